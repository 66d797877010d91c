/*
 * Drives the community tab under Robolectric, signed in as the customer account. It checks the
 * feed, likes, topic detail, comments, deletion and sharing on screen, then reads the server's
 * data back through AppService's HTTP API. Each test signs in and reaches the feed through feed(),
 * which clicks the tab and waits for the banner row and the first topic row. It opens a topic with
 * open(), which clicks a row and takes the started TopicActivity. Rows are found by adapter
 * position with row(), which gives null for a position with no bound holder, so shown() scrolls
 * first. Data set up through the API is posted before the feed loads, so the first page already
 * holds it.
 */
package top.sydedor.yonggeche.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Comment;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.ui.widget.BannerLayout;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.GalleryActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.TopicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community tab as customer 13800000001 (uid 1): the feed, likes, a topic's detail and
 * comments, deleting and sharing. Seed topics, newest first: 1002 (uid 1), 1001 (uid 4, liked by
 * uids 1 and 2, two photos, two comments), 1003 (the store's, no like).
 */
public class CircleTest extends AppTest {
    /**
     * Phone number that the tests sign in with; PostTest imports it too. The API calls below pass
     * uid 1, the uid the class comment gives this account.
     */
    static final String CUSTOMER = "13800000001";

    @Test
    public void feedShowsBannersPagesAndRefreshes() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        // Twenty topics by uid 1, posted before the feed loads, fill the first page of 20 and push
        // the three seed topics to the second page.
        for (int k = 1; k <= 20; k++) {
            AppService.getHttpApi().postTopic(1, "第" + k + "帖", "").toBlocking().first();
        }
        RecyclerView feed = feed(main);
        // The community banners (position 1), then the first page of 20 topics.
        assertEquals(2, ((ViewPager) ((BannerLayout) row(feed, 0)).getChildAt(0)).getAdapter().getCount());
        // 21 items are the banner row at position 0 plus a full page of 20 topics; the seed topics
        // are not loaded yet.
        assertEquals(21, feed.getAdapter().getItemCount());
        // The feed is newest first, so the last topic posted sits right below the banners.
        assertEquals("第20帖", text(row(feed, 1), R.id.txt_content));

        // Scrolling toward the end makes the feed ask for its next page; idleFor lets the smooth
        // scroll's queued frames run on the paused main looper.
        feed.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page brings the three seed topics, so the count is 21 + 3 = 24.
        waitFor(() -> feed.getAdapter().getItemCount() == 24);
        // Position 23 is the last row, the oldest seed topic 1003, the store's.
        assertEquals("本店新到两台奔驰E级，欢迎预订～", text(shown(feed, 23), R.id.txt_content));

        // Pulled down at the top, the feed reloads its first page.
        AppService.getHttpApi().postTopic(1, "新帖", "").toBlocking().first();
        // The feed is brought back to its top and laid out, because the pull below only refreshes
        // from the top.
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The feed's parent is the pull-to-refresh container, so the touches go to it rather than
        // to the list.
        ViewGroup swipe = (ViewGroup) feed.getParent();
        // All events share one timestamp. A down at y=50 is followed by moves in 40px steps up to
        // y=1000 and then an up there, a drag far past the distance that arms a refresh.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1000; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Robolectric draws no frame, so the spinner's animation, whose end starts the refresh, is
        // ended as the last frame would end it.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected on View, so reflection needs setAccessible before invoking
        // it.
        end.setAccessible(true);
        // The spinner is whichever of the container's first two children is not the feed, so child
        // 0 is tested to pick the index.
        end.invoke(swipe.getChildAt(swipe.getChildAt(0) == feed ? 1 : 0));
        // After the reload the list again holds the banners and one page of 20: now 21 posts by
        // uid 1 plus 3 seed topics make 24 topics, but only the newest 20 show, with the new post
        // first, so the count drops back to 21.
        waitFor(() -> feed.getAdapter().getItemCount() == 21 && row(feed, 1) != null
                && "新帖".equals(text(row(feed, 1), R.id.txt_content)));
    }

    @Test
    public void likeFromFeedAndDetailIsKeptPerUser() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        RecyclerView feed = feed(main);
        // Seed order after the banner is 1002, 1001, 1003, so position 3 is the store's topic
        // 1003, with no like.
        View store = shown(feed, 3);
        assertEquals("点赞0", text(store, R.id.txt_zan));
        tap(store, R.id.ll_zan);
        // The count and icon are checked with no wait, so the list row changes before the server
        // is asked again.
        assertEquals("点赞1", text(shown(feed, 3), R.id.txt_zan));
        assertEquals(R.mipmap.ic_zan_s, icon(shown(feed, 3), R.id.img_zan));
        // getUp is the like flag for the uid that asks, so polling uid 1's view waits for the
        // server to record the like. Uid 4's flag staying 0 shows the like is kept per user, while
        // getUpNum is one shared count.
        waitFor(() -> topic(1, 1003).getUp() == 1);
        assertEquals(1, topic(1, 1003).getUpNum());
        assertEquals(0, topic(4, 1003).getUp());

        // The detail of a topic the user liked takes the like back.
        TopicActivity detail = open(main, feed, 2);
        // Position 2 is topic 1001, which uid 1 already likes, so the detail opens with the filled
        // icon.
        assertEquals(R.mipmap.ic_zan_s, icon(detail.getWindow().getDecorView(), R.id.img_zan));
        tap(detail, R.id.img_zan);
        // Tapping takes the like back: the count goes from 2 to 1 and the icon returns to the
        // empty one.
        assertEquals("点赞1", text(detail, R.id.txt_zan));
        assertEquals(R.mipmap.ic_zan, icon(detail.getWindow().getDecorView(), R.id.img_zan));
        waitFor(() -> topic(1, 1001).getUp() == 0);
        // Only uid 1's like is removed; uid 2's stays, which leaves the shared count at 1.
        assertEquals(1, topic(2, 1001).getUp());
        assertEquals(1, topic(1, 1001).getUpNum());
    }

    @Test
    public void topicShowsItsDetailPhotosAndPagedComments() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        for (int k = 1; k <= 20; k++) {
            // Twenty comments by uid 1 on topic 1001, added to its two seeded ones, make 22, which
            // spans two pages of 20.
            AppService.getHttpApi().sendComment(1001, 1, "评论" + k).toBlocking().first();
        }
        TopicActivity detail = open(main, feed(main), 2);
        assertEquals("圈子详情", text(detail, R.id.txt_title));
        assertEquals("李华", text(detail, R.id.txt_name));
        // The time is relative, so only its ending is checked; the exact day count depends on when
        // the test runs.
        assertTrue(text(detail, R.id.txt_time).endsWith("天前"));
        assertEquals("周末开着GL8带全家去千岛湖，车况很好，推荐！", text(detail, R.id.txt_content));
        // 22 comments are the 2 seeded plus the 20 just sent; the 2 likes are from uids 1 and 2.
        assertEquals("评论22", text(detail, R.id.txt_comment));
        assertEquals("点赞2", text(detail, R.id.txt_zan));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recycler);
        waitFor(() -> comments.getAdapter().getItemCount() == 20);
        // Comments are newest first, so the last one sent heads the first page.
        assertEquals("评论20", text(row(comments, 0), R.id.txt_content));

        // Scrolled to the bottom, the next page of comments comes.
        NestedScrollView scroll = (NestedScrollView) detail.findViewById(R.id.scroll);
        // Waits until the last row of the first page is bound, so the scroll child's measured
        // height includes all 20 rows.
        waitFor(() -> row(comments, 19) != null);
        // Scrolling to the child's height minus the viewport's height puts the view at its very
        // bottom, where the next page is asked for.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // The second page brings the 2 seeded comments: 20 + 2 = 22, with the oldest seed comment
        // in the last row.
        waitFor(() -> comments.getAdapter().getItemCount() == 22);
        waitFor(() -> row(comments, 21) != null);
        assertEquals("千岛湖真的很美！", text(row(comments, 21), R.id.txt_content));

        ViewGroup nine = (ViewGroup) detail.findViewById(R.id.nine);
        // Topic 1001 has two photos, so the photo grid holds two image views.
        assertEquals(2, nine.getChildCount());
        nine.getChildAt(1).performClick();
        // Clicking the second photo opens the gallery on it, so the tip reads 2 of 2.
        GalleryActivity gallery = next(detail, GalleryActivity.class);
        assertEquals("2/2", text(gallery, R.id.txt_tip));
    }

    @Test
    public void commentIsSentWhileKeyboardIsUp() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        // Position 3 is topic 1003, which has no comments yet.
        TopicActivity detail = open(main, feed(main), 3);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recycler);
        assertEquals("评论0", text(detail, R.id.txt_comment));
        assertEquals(View.GONE, detail.findViewById(R.id.txt_send).getVisibility());
        // The user taps the input and the keyboard covers half the screen.
        View edit = detail.findViewById(R.id.edit);
        // Robolectric shows no keyboard, so it is mimicked. Focus is set both on the view and in
        // the shadow activity, the display height is halved, and a global layout is dispatched so
        // the screen's layout checks run against the smaller display.
        edit.requestFocus();
        shadowOf(detail).setCurrentFocus(edit);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(ShadowDisplay.getDefaultDisplay().getHeight() / 2);
        detail.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        // With the keyboard up, the send button replaces the like icon.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_send).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.img_zan).getVisibility());

        tap(detail, R.id.txt_send);
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("评论内容不能为空", toast());
        type(detail, R.id.edit, "好车好故事");
        tap(detail, R.id.txt_send);
        waitFor(() -> "评论1".equals(text(detail, R.id.txt_comment)) && row(comments, 0) != null);
        assertEquals("好车好故事", text(row(comments, 0), R.id.txt_content));
        // The input is cleared after a successful send.
        assertEquals("", text(detail, R.id.edit));
        // Reads the topic's comments back from the server to prove exactly the one comment was
        // stored.
        List<Comment> held = AppService.getHttpApi().getComments(1003, 1, 0, 20).toBlocking().first();
        assertEquals(1, held.size());
        assertEquals("好车好故事", held.get(0).getContent());
    }

    @Test
    public void ownTopicIsDeletedAfterConfirmation() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        RecyclerView feed = feed(main);
        // Topic 1001 at position 2 belongs to uid 4, so its detail hides the delete button.
        assertEquals(View.GONE, open(main, feed, 2).findViewById(R.id.btn_delete).getVisibility());
        // Position 1 is topic 1002, uid 1's own.
        TopicActivity mine = open(main, feed, 1);
        tap(mine, R.id.btn_delete);
        // The latest dialog is the confirmation the delete button raised.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除这条帖子吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // A successful delete closes the detail screen.
        assertTrue(mine.isFinishing());
        // With only two topics left, one page of 20 covers them all, so no topic there may be
        // 1002.
        for (Topic t : AppService.getHttpApi().getTopics(1, 0, 20).toBlocking().first()) {
            assertTrue(t.getId() != 1002);
        }
    }

    @Test
    public void topicIsSharedFromTheSheet() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        TopicActivity detail = open(main, feed(main), 2);
        // Each target gets its own sheet, because tapping a target dismisses the sheet.
        for (int target : new int[]{R.id.ll_wechat, R.id.ll_friends, R.id.ll_sina}) {
            tap(detail, R.id.btn_share);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            tap(sheet.getWindow().getDecorView(), target);
            assertFalse(sheet.isShowing());
        }
        // No WeChat is installed: its SDK opens nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The community tab once its banners and first page have come. */
    private RecyclerView feed(MainActivity main) throws Exception {
        // Waits until the banner row and the first topic row are both bound, so callers can read
        // rows at once.
        RecyclerView feed = circleTab(main);
        waitFor(() -> row(feed, 0) instanceof BannerLayout && row(feed, 1) != null);
        return feed;
    }

    /** Opens the community tab and returns its list. */
    static RecyclerView circleTab(MainActivity main) {
        // Idling the main looper lets the tab switch finish, so the fragment tagged "2" has a view
        // to search.
        main.findViewById(R.id.tab_circle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        return (RecyclerView) tab.findViewById(R.id.rv_circle);
    }

    /** Taps the feed's row and opens the topic screen it asks for. */
    private TopicActivity open(MainActivity main, RecyclerView feed, int position) throws Exception {
        // shown() scrolls the row into place first, because a row that is not bound cannot be
        // clicked.
        shown(feed, position).performClick();
        return next(main, TopicActivity.class);
    }

    /**
     * Looks up a topic among the first 20 returned for the given uid, because the like flag getUp
     * depends on which uid asks. Throws AssertionError when the id is not on that page.
     */
    private static Topic topic(int uid, int id) {
        for (Topic t : AppService.getHttpApi().getTopics(uid, 0, 20).toBlocking().first()) {
            if (t.getId() == id) {
                return t;
            }
        }
        throw new AssertionError("no topic " + id);
    }

    /** The row once the list is scrolled to it. */
    private View shown(RecyclerView list, int position) throws Exception {
        // Scrolls first, then waits until the position has a bound holder, because row() returns
        // null for rows that are off screen or not laid out yet.
        list.scrollToPosition(position);
        waitFor(() -> row(list, position) != null);
        return row(list, position);
    }

    static View row(RecyclerView recycler, int position) {
        // findViewHolderForAdapterPosition gives null when no holder is bound to the position, and
        // callers poll on that null.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View root, int id) {
        // Robolectric's shadow records the resource a drawable was built from, so icons can be
        // compared by their R.mipmap ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
