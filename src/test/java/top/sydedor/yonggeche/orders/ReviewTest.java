/*
 * Tests what the customer does after a rental ends: commenting on finished rent 605 with a rating,
 * text and photo, and asking the platform to intervene on charter 612. The tests reach each form
 * from the 未完成 tab and use addPhoto() to answer the album. A photo that fails to upload must stop
 * the submission, and a refused comment must not upload its photo twice. Results are checked on
 * the server through the store's comment list, sub-order 705's status and the customer's feedback
 * count.
 */
package top.sydedor.yonggeche.orders;

import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CommentActivity;
import top.sydedor.yonggeche.ui.activity.FeedbackListActivity;
import top.sydedor.yonggeche.ui.activity.HireDetailActivity;
import top.sydedor.yonggeche.ui.activity.InvolveActivity;
import top.sydedor.yonggeche.ui.activity.OrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * After the rental: the comment with photos (rent 605, sub-order 705, store 101) and the request
 * for the platform to intervene (charter 612, sub-order 713), with the feedback list.
 */
public class ReviewTest extends OrderScreens {

    /** 评价 on the finished rental's row. */
    private CommentActivity comment() throws Exception {
        OrderActivity orders = orders();
        // Finished rental 605 still appears under 未完成, and its txt_red action opens the comment
        // screen.
        tap(row(list(orders, 2), 605), R.id.txt_red);
        return next(orders, CommentActivity.class);
    }

    @Test
    public void commentWithRatingAnonymityAndPhotoShowsInStoreComments() throws Exception {
        CommentActivity comment = comment();
        RatingBar rating = (RatingBar) comment.findViewById(R.id.rating);
        // The rating bar must be editable, not an indicator, for setRating to stand for the user's
        // choice.
        assertFalse(rating.isIndicator());
        rating.setRating(4);
        // img_check sets anonymity, so the stored comment carries 匿名用户 in place of the customer's
        // nickname.
        tap(comment, R.id.img_check);
        type(comment, R.id.edit, "车很干净，取车很快");
        addPhoto(comment, PHOTO);
        tap(comment, R.id.button);
        waitFor(comment::isFinishing);
        assertEquals("发布成功", toast());
        // Submitting moves sub-order 705 from 6 to 7. The store's list returns the new comment
        // first.
        assertEquals(7, subStatus(705));
        CarComment stored = api().getCommentList(101, UID, 0, 20).toBlocking().first().get(0);
        assertEquals("车很干净，取车很快", stored.getContent());
        assertEquals("匿名用户", stored.getNickname());
        // getImgs() holds a URL that is fetched over HTTP. The content length must equal the
        // file's length, so the whole file was uploaded.
        HttpURLConnection img = (HttpURLConnection) new URL(stored.getImgs()).openConnection();
        assertEquals(200, img.getResponseCode());
        assertEquals(PHOTO.length(), img.getContentLength());
    }

    @Test
    public void failedPhotoUploadIsNotSubmitted() throws Exception {
        CommentActivity comment = comment();
        type(comment, R.id.edit, "照片");
        // The missing file makes the upload fail. The screen stays open and 705 keeps status 6.
        addPhoto(comment, new File("stubs/img/missing.jpg"));
        tap(comment, R.id.button);
        waitFor(() -> "图片上传失败".equals(toast()));
        assertFalse(comment.isFinishing());
        assertEquals(6, subStatus(705));
    }

    @Test
    public void commentRefusedForItsRatingGoesOutAgainWithItsPhotoOnce() throws Exception {
        CommentActivity comment = comment();
        RatingBar rating = (RatingBar) comment.findViewById(R.id.rating);
        rating.setRating(0);
        type(comment, R.id.edit, "车很干净");
        addPhoto(comment, PHOTO);
        // A rating of 0 is refused after the photo was added. The second submit must reuse that
        // upload, so the stored imgs list splits into exactly one entry.
        tap(comment, R.id.button);
        waitFor(() -> "请选择评分".equals(toast()));
        rating.setRating(4);
        tap(comment, R.id.button);
        waitFor(comment::isFinishing);
        CarComment stored = api().getCommentList(101, UID, 0, 20).toBlocking().first().get(0);
        assertEquals(1, stored.getImgs().split(",").length);
    }

    @Test
    public void interventionWithAFailedPhotoUploadIsNotSent() throws Exception {
        OrderActivity orders = orders();
        row(list(orders, 2), 612).performClick();
        HireDetailActivity hire = next(orders, HireDetailActivity.class);
        waitFor(() -> "待评价".equals(text(hire, R.id.txt_status)));
        tap(hire, R.id.rl_inter);
        InvolveActivity involve = next(hire, InvolveActivity.class);
        // The feedback count is taken before submitting and must be the same after the failed
        // upload.
        int before = api().getFeedbacks(UID, 0, 20).toBlocking().first().size();
        type(involve, R.id.edit, "司机迟到了一小时");
        addPhoto(involve, new File("stubs/img/missing.jpg"));
        tap(involve, R.id.button);
        waitFor(() -> "图片上传失败".equals(toast()));
        assertEquals(before, api().getFeedbacks(UID, 0, 20).toBlocking().first().size());
    }

    @Test
    public void interventionOnCharterShowsInFeedbackList() throws Exception {
        OrderActivity orders = orders();
        row(list(orders, 2), 612).performClick();
        HireDetailActivity hire = next(orders, HireDetailActivity.class);
        waitFor(() -> "待评价".equals(text(hire, R.id.txt_status)));
        tap(hire, R.id.rl_inter);
        InvolveActivity involve = next(hire, InvolveActivity.class);
        type(involve, R.id.edit, "司机迟到了一小时");
        addPhoto(involve, PHOTO);
        tap(involve, R.id.button);
        waitFor(() -> "提交成功，请等待后续处理".equals(toast()));
        // The platform's answer comes as a push whose confirm opens the feedback list.
        push("{\"title\":\"您的反馈已处理\",\"targetType\":111,\"targetId\":\"\"}");
        tap(dialog(), R.id.confirm);
        FeedbackListActivity feedbacks = next(hire, FeedbackListActivity.class);
        RecyclerView list = (RecyclerView) feedbacks.findViewById(R.id.recycler);
        // The list holds two feedbacks, with the one just submitted at position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("司机迟到了一小时", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.txt_content)).getText().toString());
    }
}
