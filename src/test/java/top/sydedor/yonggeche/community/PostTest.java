/*
 * Covers posting a topic from the community tab's write button. Signed out, the button only leads
 * to login. Signed in, it opens PostActivity, where photos are picked by answering the album
 * request with a file Uri and text is typed. The result is checked in the feed and through the
 * API, and each uploaded image is fetched from its URL and compared byte for byte with the file
 * picked. write() and pick() are the shared steps, and pick always taps the grid's last cell, the
 * add cell. CircleTest's account and its circleTab, row and text helpers are reused.
 */
package top.sydedor.yonggeche.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.LauncherActivity;
import top.sydedor.yonggeche.ui.activity.LoginActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.PostActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.sydedor.yonggeche.community.CircleTest.CUSTOMER;
import static top.sydedor.yonggeche.community.CircleTest.circleTab;
import static top.sydedor.yonggeche.community.CircleTest.row;

/**
 * Posting a topic from the community tab's write button: text and album photos, uploaded to the
 * server replacement's object store, then posted.
 */
public class PostTest extends AppTest {

    @Test
    public void topicWithPhotosIsPostedAndHeadsTheFeed() throws Exception {
        signIn(CUSTOMER);
        // The app started again, signed in.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start(LauncherActivity.class)).getNextStartedActivity()).setup();
        // The launcher's next started activity is the intent that builds a fresh MainActivity,
        // reached with the session already signed in.
        PostActivity post = write(home.get());
        assertEquals("发布圈子", text(post, R.id.txt_title));
        // The photo bytes are kept to compare with what the object store later serves.
        byte[][] photos = {read("stubs/img/topic-1.jpg"), read("stubs/img/car-gl8.jpg")};
        pick(post, photo(post, "a.jpg", photos[0]));
        pick(post, photo(post, "b.jpg", photos[1]));
        // Two picked photos plus the add cell make 3 grid items.
        assertEquals(3, ((RecyclerView) post.findViewById(R.id.recycler)).getAdapter().getItemCount());
        tap(post, R.id.button);
        // Empty text is refused before any upload.
        assertEquals("请输入内容", toast());
        type(post, R.id.edit, "千岛湖自驾");
        tap(post, R.id.button);
        waitFor(() -> "发帖成功".equals(toast()));
        assertTrue(post.isFinishing());
        // getTopics(1, 0, 1) returns just the newest topic, which must be the one just posted.
        Topic mine = AppService.getHttpApi().getTopics(1, 0, 1).toBlocking().first().get(0);
        assertEquals("千岛湖自驾", mine.getContent());
        // getImgs is a comma-joined list of URLs, here in the order the photos were picked.
        String[] urls = mine.getImgs().split(",");
        assertEquals(2, urls.length);
        assertArrayEquals(photos[0], fetch(urls[0]));
        assertArrayEquals(photos[1], fetch(urls[1]));

        // Back on the feed, the new topic comes first.
        home.pause().resume();
        // Row 1 is checked because row 0 is the banner row.
        RecyclerView feed = circleTab(home.get());
        waitFor(() -> row(feed, 1) != null && "千岛湖自驾".equals(CircleTest.text(row(feed, 1), R.id.txt_content)));
    }

    @Test
    public void writingSignedOutOpensLogin() throws Exception {
        // Without signing in, the launcher still leads to MainActivity.
        MainActivity main = next(start(LauncherActivity.class), MainActivity.class);
        circleTab(main);
        tap(main, R.id.btn_write_circle);
        assertEquals("您还未登录，请登录后继续使用", toast());
        next(main, LoginActivity.class);
    }

    @Test
    public void failedUploadIsNotPostedAndFailedPostIsRetried() throws Exception {
        // One photo and some text are staged; the photo file is then deleted so that the upload
        // fails.
        PostActivity post = write((MainActivity) signIn(CUSTOMER));
        byte[] bytes = read("stubs/img/topic-2.jpg");
        File photo = photo(post, "c.jpg", bytes);
        pick(post, photo);
        type(post, R.id.edit, "再试一次");
        // The photo is gone when it is to be uploaded: nothing is posted.
        assertTrue(photo.delete());
        tap(post, R.id.button);
        // The latest dialog after the tap is the progress dialog, and its closing marks the end of
        // the attempt.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertFalse(post.isFinishing());
        // Seed topic 1002 is still the newest, so nothing was posted.
        assertEquals(1002, AppService.getHttpApi().getTopics(1, 0, 1).toBlocking().first().get(0).getId());

        // The photo is back, but the session ended elsewhere: the upload works, the post is refused.
        Files.write(photo.toPath(), bytes);
        // The server ends uid 1's session without the app being told, so the upload passes but the
        // post is refused.
        AppService.getHttpApi().logout(1, 0).toBlocking().first();
        tap(post, R.id.button);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The screen stays open with its text and photo, so the same post can be tried again.
        assertFalse(post.isFinishing());

        // Signed in again, the same screen posts the topic with its one photo.
        signIn(CUSTOMER);
        // The same activity is reused after signing in again, so the retry uses the text and photo
        // kept from before.
        tap(post, R.id.button);
        waitFor(() -> "发帖成功".equals(toast()));
        Topic mine = AppService.getHttpApi().getTopics(1, 0, 1).toBlocking().first().get(0);
        assertEquals("再试一次", mine.getContent());
        // With one photo, getImgs is a single URL with no comma.
        assertArrayEquals(bytes, fetch(mine.getImgs()));
    }

    @Test
    public void albumOpensWhenTheCameraIsRefused() throws Exception {
        PostActivity post = write((MainActivity) signIn(CUSTOMER));
        // The camera permission is denied in advance, so tapping the add cell has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = (RecyclerView) post.findViewById(R.id.recycler);
        waitFor(() -> row(grid, 0) != null);
        // With no photo picked yet, cell 0 is the add cell.
        row(grid, 0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(post).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric does not deliver the answer to a permission request, so the callback is
        // invoked directly with a denial.
        post.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial the screen opens the album with ACTION_PICK instead of the camera.
        assertEquals(Intent.ACTION_PICK, shadowOf(post).getNextStartedActivityForResult().intent.getAction());
    }

    /** The community tab's write button, signed in. */
    private PostActivity write(MainActivity main) throws Exception {
        // The tab is opened first so its write button is on screen to tap.
        circleTab(main);
        tap(main, R.id.btn_write_circle);
        return next(main, PostActivity.class);
    }

    /** Taps the grid's add cell and picks the file from the album. */
    private void pick(PostActivity post, File file) throws Exception {
        RecyclerView grid = (RecyclerView) post.findViewById(R.id.recycler);
        // The add cell is always the last item, after every photo picked so far.
        int add = grid.getAdapter().getItemCount() - 1;
        waitFor(() -> row(grid, add) != null);
        row(grid, add).performClick();
        Intent album = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album request is answered with RESULT_OK and the file's Uri, as a picked image would
        // come back.
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File photo(Activity activity, String name, byte[] data) throws Exception {
        // Writes into the activity's cache directory; a second call with the same name overwrites
        // the file.
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static byte[] read(String path) throws Exception {
        // The path is relative to the working directory the tests run from.
        return Files.readAllBytes(Paths.get(path));
    }

    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[8192];
            // Copies the stream in 8 KB chunks until read reports no more bytes, then returns the
            // whole body.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
