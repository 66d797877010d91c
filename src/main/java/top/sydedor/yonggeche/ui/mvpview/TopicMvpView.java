/*
 * View callbacks that show Comment lists and confirm a deletion or a posted comment.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Comment;
import top.sydedor.ui.base.MvpView;

public interface TopicMvpView extends MvpView {

    void initComment(List<Comment> comments);

    void deleteSuccess();

    void commentSuccess();
}
