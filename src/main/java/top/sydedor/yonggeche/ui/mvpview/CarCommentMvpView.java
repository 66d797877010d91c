/*
 * Single callback that hands the implementer a list of CarComment entries to show.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.ui.base.MvpView;

public interface CarCommentMvpView extends MvpView {
    void initList(List<CarComment> commentList);
}
