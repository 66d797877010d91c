/*
 * Drives the profile screen as the signed-in customer and checks each edit against what the server
 * then holds. The name, gender and phone are checked first. Gender is changed in a dialog, and the
 * nickname through ModifyNameActivity, whose result the test hands back itself. The avatar is
 * picked from the album, cropped square by uCrop's screen and uploaded, or refused by the object
 * store. Server state is read through me(), which blocks on the HTTP API. waitFor polls it because
 * the screen changes before the save arrives. Results go back with receiveResult in start order,
 * so each getNextStartedActivityForResult takes the request the previous result caused.
 */
package top.sydedor.yonggeche.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.ModifyNameActivity;
import top.sydedor.yonggeche.ui.activity.ProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile page: what it shows, and the gender, nickname and avatar edits the server then holds.
 */
public class ProfileTest extends AppTest {

    @Test
    public void genderAndNicknameAreEdited() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals("王小明", text(profile, R.id.txt_name));
        assertEquals("男", text(profile, R.id.txt_gender));
        assertEquals(AccountTest.CUSTOMER, text(profile, R.id.txt_phone));
        tap(profile, R.id.rl_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        assertEquals("女", text(profile, R.id.txt_gender));
        // The screen shows the new gender before the server stores it, so the saved value is
        // polled; 1 is the value the female choice must store.
        waitFor(() -> me().getGender() == 1);

        tap(profile, R.id.rl_name);
        // peek leaves the started request queued, and its intent is kept so the name screen's
        // result can be routed back to the profile below.
        ShadowActivity.IntentForResult request = shadowOf(profile).peekNextStartedActivityForResult();
        ModifyNameActivity name = next(profile, ModifyNameActivity.class);
        type(name, R.id.edit_name, "小明同学");
        tap(name, R.id.button);
        // The confirm button finishes the name screen, but its result is not delivered by itself,
        // so the next step relays its code and intent to the profile.
        assertTrue(name.isFinishing());
        // receiveResult pairs the result with the request by its intent, which is why the intent
        // peeked earlier is passed back here.
        shadowOf(profile).receiveResult(request.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明同学", text(profile, R.id.txt_name));
        waitFor(() -> "小明同学".equals(me().getNickname()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop reads the photo's pixels to crop it
    public void avatarFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        ProfileActivity profile = openProfile();
        // Kept from before the change so the wait below can tell when the upload has replaced it.
        String seedAvatar = me().getAvatar();
        tap(profile, R.id.rl_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The album hands back a photo.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The fixture photo is copied into the app's cache so the pick result can hand over a file
        // Uri the app can open, as an album would.
        byte[] photo = Files.readAllBytes(Paths.get("stubs/img/topic-1.jpg"));
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), photo);
        // Returning the pick is what makes the profile start uCrop, so the next started activity
        // must be the crop request.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // uCrop's own screen crops it square and hands back where it wrote the result.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup() runs the cropper's lifecycle up to resumed, so it loads the photo from the input
        // Uri in the crop intent as it would on a device.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Its crop action shows once the photo is loaded and laid out.
        waitFor(() -> ((Toolbar) cropper.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_crop).isVisible());
        shadowOf(cropper).clickMenuItem(R.id.menu_crop);
        // The crop is written in the background, so the test polls until the cropper finishes
        // itself instead of asserting at once.
        waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        // UCrop.getOutput reads the output Uri from the result; the file holds the exact bytes the
        // app is expected to upload.
        byte[] square = Files.readAllBytes(Paths.get(UCrop.getOutput(cropped).getPath()));
        Bitmap bitmap = BitmapFactory.decodeByteArray(square, 0, square.length);
        // Equal sides show the crop kept a square ratio.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // Passing the original crop intent back lets the profile match the result to its request
        // and start the upload.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        waitFor(() -> !seedAvatar.equals(me().getAvatar()));
        // The saved avatar is a URL the test server serves; its body must equal the cropped file
        // byte for byte.
        try (InputStream in = new URL(me().getAvatar()).openStream()) {
            // One byte larger than the expected file, so a longer body still shows up: with a
            // 5000-byte crop the buffer holds 5001 and a 5001-byte body fails the comparison.
            byte[] served = new byte[square.length + 1];
            int n = 0;
            // read may return fewer bytes than asked; the loop ends at end of stream (-1) or once
            // the buffer is full, when it asks for 0 bytes and gets 0.
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
                n += r;
            }
            // copyOf trims to the n bytes read, so a shorter body also fails.
            assertTrue(Arrays.equals(square, Arrays.copyOf(served, n)));
        }
    }

    @Test
    public void avatarTheStoreRefusesIsNotSaved() throws Exception {
        ProfileActivity profile = openProfile();
        String seedAvatar = me().getAvatar();
        tap(profile, R.id.rl_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), Files.readAllBytes(Paths.get("stubs/img/topic-1.jpg")));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // uCrop hands back where it wrote the cropped photo; the object store refuses it.
        server.refuseNextUpload();
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // No cropper runs here: a result holding only EXTRA_OUTPUT_URI points at the picked file,
        // and the app reads it as the cropped photo.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picked)));
        // The armed refusal is spent once the upload has been tried, so this waits for the attempt
        // to end.
        waitFor(() -> !server.refusesUpload());
        // Both the model helper's fetch and the HTTP API must still give the seed avatar, so
        // nothing was saved after the refusal.
        assertEquals(seedAvatar, ModelHelper.fetchUser().getAvatar());
        assertEquals(seedAvatar, me().getAvatar());
    }

    /**
     * Signs in as AccountTest.CUSTOMER and taps the avatar on the Mine tab, which opens the
     * profile.
     */
    private ProfileActivity openProfile() throws Exception {
        MainActivity main = (MainActivity) signIn(AccountTest.CUSTOMER);
        AccountTest.mineTab(main).findViewById(R.id.img_avatar).performClick();
        return next(main, ProfileActivity.class);
    }

    /**
     * Fetches user 1 and blocks on the first emission, so assertions see the server's record and
     * not the screen's.
     */
    private static User me() {
        return AppService.getHttpApi().fetchUserProfile(1).toBlocking().first();
    }
}
