/*
 * Robolectric tests for two forms reached from the Mine tab of MainActivity: the driver
 * qualification form (QualifyActivity) and the merchant application form (JoinActivity). Each test
 * signs in with a seeded account, taps the submit button over and over so the checks fire one by
 * one in form order, and fills in each field as its toast names it. The licence photo comes from
 * the gallery or the camera, and the form submits only after it is uploaded. The tests then read
 * the status back from the HTTP API and reopen the screen to see the waiting state. The static
 * helpers mine and dialog are package-visible because ServiceTest reuses them.
 */
package top.sydedor.yonggeche.qualify;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import top.sydedor.core.AppService;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.GalleryActivity;
import top.sydedor.yonggeche.ui.activity.JoinActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.QualifyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine → driver qualification and merchant application: the status the server holds, the form with
 * its pickers and checks, the photo uploaded to the object store, and the waiting state after it.
 */
public class QualifyTest extends AppTest {
    /**
     * Paths.get resolves this relative path against the working directory, so the tests must run
     * from the module root or the stub image is not found.
     */
    static final String PHOTO = "stubs/img/topic-1.jpg";

    /**
     * Uid 3 holds a rejected driver application, so the screen first shows the rejection reason
     * instead of the form.
     */
    @Test
    public void rejectedDriverResubmitsWithGalleryPhotoAndWaits() throws Exception {
        MainActivity main = (MainActivity) signIn("13800000003");
        QualifyActivity qualify = open(main, R.id.img_friend, QualifyActivity.class);
        // The status arrives asynchronously, so the test polls for it; until then the form stays
        // hidden.
        waitFor(() -> text(qualify, R.id.txt_waiting).equals("审核不通过: 驾驶证照片不清晰，请重新上传"));
        assertEquals(View.GONE, qualify.findViewById(R.id.ll_auth).getVisibility());
        assertEquals("重新提交审核", text(qualify, R.id.button));
        // While the form is hidden, the button reveals it instead of submitting, which is why the
        // next tap is the first real submit.
        tap(qualify, R.id.button);
        assertEquals(View.VISIBLE, qualify.findViewById(R.id.ll_auth).getVisibility());

        // The checks in the form's order, the ID number's format last.
        tap(qualify, R.id.button);
        assertEquals("请输入姓名", toast());
        type(qualify, R.id.edit_name, "张伟");
        tap(qualify, R.id.button);
        assertEquals("请输入身份证号", toast());
        // Fourteen digits pass the "not empty" check here but fail the format check at the end,
        // once every other field is filled.
        type(qualify, R.id.edit_id, "33010219920505");
        tap(qualify, R.id.button);
        assertEquals("请选择驾照初领日期", toast());
        tap(qualify, R.id.txt_date);
        // The date picker appears as a PopupWindow, not a Dialog, so the button is found by its
        // text; confirming keeps the preselected date.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        // One or two digits are allowed for month and day, so a date like 2024-3-5 also passes.
        assertTrue(text(qualify, R.id.txt_date).matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        tap(qualify, R.id.button);
        assertEquals("请选择准驾车型", toast());
        tap(qualify, R.id.txt_type);
        RecyclerView types = (RecyclerView) dialog().findViewById(R.id.recycler);
        // The type list binds its rows after the dialog appears, so the test waits for row 3
        // before clicking it.
        waitFor(() -> types.findViewHolderForAdapterPosition(3) != null);
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("B2", text(qualify, R.id.txt_type));
        tap(qualify, R.id.button);
        assertEquals("请输入驾驶证档案编号", toast());
        type(qualify, R.id.edit_num, "330102199205053456");
        tap(qualify, R.id.button);
        assertEquals("请上传驾驶证副本", toast());

        // The licence photo from the gallery is uploaded, and the user's own file is kept.
        tap(qualify, R.id.img_add);
        // The sheet's album entry starts ACTION_PICK for a result instead of opening the camera.
        dialog().findViewById(R.id.album).performClick();
        Intent pick = shadowOf(qualify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(qualify.getCacheDir(), "licence.jpg");
        // The stub image is copied into the cache so the returned file Uri points at a real,
        // readable file.
        Files.write(picked.toPath(), Files.readAllBytes(Paths.get(PHOTO)));
        // receiveResult delivers the pick to the activity's onActivityResult, as the system would
        // after the user chooses.
        shadowOf(qualify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The thumbnail only appears once the upload has finished, so its visibility marks the end
        // of the upload.
        waitFor(() -> qualify.findViewById(R.id.img_pic).getVisibility() == View.VISIBLE);
        // A file the user picked is never deleted after upload; compare the camera case, where the
        // temporary file is removed.
        assertTrue(picked.exists());
        tap(qualify, R.id.img_pic);
        Intent gallery = shadowOf(qualify).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Tapping the thumbnail opens GalleryActivity with the image reference in the "gallery"
        // extra.
        assertTrue(gallery.getStringExtra("gallery").endsWith(".jpg"));

        tap(qualify, R.id.button);
        // With every field and the photo present, only the 14-digit ID is left to fail; the driver
        // form words this error differently from the merchant form.
        assertEquals("请输入正确的身份证号", toast());
        type(qualify, R.id.edit_id, "330102199205053456");
        tap(qualify, R.id.button);
        // The submission is asynchronous, so the test polls the toast and does not read it once.
        waitFor(() -> "审核提交成功".equals(toast()));
        assertTrue(qualify.isFinishing());
        // The status is read from the API, not the screen, to prove the server stored the new
        // application.
        assertEquals(0, AppService.getHttpApi().userAuthStatus(3).toBlocking().first().getStatus());

        // Opened again, the screen shows the review under way and no button.
        QualifyActivity again = open(main, R.id.img_friend, QualifyActivity.class);
        waitFor(() -> again.findViewById(R.id.txt_waiting).getVisibility() == View.VISIBLE);
        assertEquals("资料审核中，请耐心等待", text(again, R.id.txt_waiting));
        // The button is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void customerAppliesAsMerchantWithCameraPhotoAndWaits() throws Exception {
        // Uid 4 is an approved driver with no merchant application yet.
        MainActivity main = (MainActivity) signIn("13800000004");
        // An approved driver: once the profile is in, the qualification badge no longer opens the form.
        View mine = mine(main);
        waitFor(() -> !mine.findViewById(R.id.img_friend).isEnabled());
        JoinActivity join = open(main, R.id.img_merchant, JoinActivity.class);
        // The merchant screen shows a ProgressDialog while it loads the status; visibility is
        // checked only after it closes.
        waitFor(() -> !spinning());
        assertEquals(View.VISIBLE, join.findViewById(R.id.ll_auth).getVisibility());
        assertEquals(View.GONE, join.findViewById(R.id.txt_waiting).getVisibility());

        tap(join, R.id.button);
        assertEquals("请输入店铺名称", toast());
        type(join, R.id.edit_store_name, "小华租车");
        tap(join, R.id.button);
        assertEquals("请输入许可证号码", toast());
        type(join, R.id.edit_num, "91330100MA24444444");
        tap(join, R.id.button);
        assertEquals("请输入法人代表姓名", toast());
        type(join, R.id.edit_name, "李华");
        tap(join, R.id.button);
        assertEquals("请输入法人身份证号", toast());
        // Ten digits satisfy the presence check; the format check rejects them only after the
        // photo is in.
        type(join, R.id.edit_id, "3301041988");
        tap(join, R.id.button);
        assertEquals("请选择地址", toast());
        tap(join, R.id.rl_address);
        // Confirming the region dialog without changing it keeps its default province, city and
        // district.
        tap(dialog(), R.id.txt_confirm);
        assertEquals("浙江省杭州市上城区", text(join, R.id.txt_address));
        tap(join, R.id.button);
        assertEquals("请输入具体地址", toast());
        type(join, R.id.edit_detail, "解放路100号");
        tap(join, R.id.button);
        assertEquals("请上传许可证副本", toast());

        // The camera writes its photo where it was told to; after the upload that temporary file is gone.
        tap(join, R.id.img_add);
        dialog().findViewById(R.id.photo).performClick();
        // The camera is launched through a chooser, so the capture intent sits inside its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(join).getNextStartedActivityForResult().intent;
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's file provider names the external storage root "external".
        File shot = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        // No camera runs under Robolectric, so the test writes the image to the output file the
        // capture intent named.
        Files.write(shot.toPath(), Files.readAllBytes(Paths.get(PHOTO)));
        // The data is null because a capture returns its photo through the EXTRA_OUTPUT file, not
        // the result intent.
        shadowOf(join).receiveResult(chooser, Activity.RESULT_OK, null);
        waitFor(() -> join.findViewById(R.id.img_pic).getVisibility() == View.VISIBLE);
        // The screen deletes the camera's temporary file after the upload, unlike a file picked
        // from the gallery.
        assertFalse(shot.exists());

        tap(join, R.id.button);
        assertEquals("身份证号码不正确", toast());
        type(join, R.id.edit_id, "330104198808086789");
        tap(join, R.id.button);
        waitFor(() -> "审核提交成功".equals(toast()));
        assertTrue(join.isFinishing());
        // Uid 4's store application status is now 0, which the reopened screen below shows as the
        // waiting state.
        assertEquals(0, AppService.getHttpApi().storeAuthStatus(4).toBlocking().first().getStatus());

        JoinActivity again = open(main, R.id.img_merchant, JoinActivity.class);
        waitFor(() -> again.findViewById(R.id.txt_waiting).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_auth).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void cameraAskedOnAddThenSheetIfAllowedOrGalleryIfRefused() throws Exception {
        // The permission is denied before sign-in so the add tap must request it instead of
        // opening the sheet directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = (MainActivity) signIn("13800000004");
        JoinActivity join = open(main, R.id.img_merchant, JoinActivity.class);
        waitFor(() -> !spinning());
        tap(join, R.id.img_add);
        ShadowActivity.PermissionsRequest asked = shadowOf(join).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests, so the test calls the callback itself
        // with the grant.
        join.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // With the grant, the photo sheet opens, as in the flow without a permission prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialog().findViewById(R.id.photo).performClick();
        Intent chooser = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Refused, the gallery opens; the user's own photo stays after its upload.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With the permission denied again, the add tap asks once more; the callback reuses the
        // earlier request's code and permissions.
        tap(join, R.id.img_add);
        join.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a refusal, the gallery is started straight away, with no sheet.
        Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(join.getCacheDir(), "licence.jpg");
        Files.write(picked.toPath(), Files.readAllBytes(Paths.get(PHOTO)));
        shadowOf(join).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> join.findViewById(R.id.img_pic).getVisibility() == View.VISIBLE);
        assertTrue(picked.exists());
    }

    @Test
    public void failedStatusRequestLeavesNoSpinner() throws Exception {
        MainActivity main = (MainActivity) signIn("13800000003");
        // The Mine tab is shown while the session is still valid, so its fragment and entries
        // already exist when the screen is opened.
        mine(main);
        // The session ends on the server, so the status requests are refused.
        AppService.getHttpApi().logout(3, 0).toBlocking().first();
        QualifyActivity qualify = open(main, R.id.img_friend, QualifyActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // On the refused status request, the progress dialog must be dismissed and not left
        // spinning over the screen.
        assertFalse(spinning());
        qualify.finish();
        // Recorded toasts are cleared so the second wait cannot pass on the first screen's toast.
        ShadowToast.reset();
        open(main, R.id.img_merchant, JoinActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(spinning());
    }

    /** Taps the Mine tab's entry and starts the screen it opens. */
    private <T extends Activity> T open(MainActivity main, int entry, Class<T> cls) throws Exception {
        mine(main).findViewById(entry).performClick();
        return next(main, cls);
    }

    /**
     * The main looper is idled so the tab switch's fragment transaction commits; "3" is the tag of
     * the Mine tab's fragment.
     */
    static View mine(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /**
     * This returns the most recent dialog, whether or not it is still showing; it fails with a
     * NullPointerException if no dialog was ever shown.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * getShownDialogs also lists dialogs that were later dismissed, so isShowing is checked for
     * each one.
     */
    private static boolean spinning() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // the assert below fails on ambiguous labels rather than clicking the wrong one.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        // Idling runs the work the click posted, such as closing the popup and updating the field.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
