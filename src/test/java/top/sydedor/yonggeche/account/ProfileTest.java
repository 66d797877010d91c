package top.sydedor.yonggeche.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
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
        waitFor(() -> me().getGender() == 1);

        tap(profile, R.id.rl_name);
        ShadowActivity.IntentForResult request = shadowOf(profile).peekNextStartedActivityForResult();
        ModifyNameActivity name = next(profile, ModifyNameActivity.class);
        type(name, R.id.edit_name, "小明同学");
        tap(name, R.id.button);
        assertTrue(name.isFinishing());
        shadowOf(profile).receiveResult(request.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明同学", text(profile, R.id.txt_name));
        waitFor(() -> "小明同学".equals(me().getNickname()));
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        ProfileActivity profile = openProfile();
        String seedAvatar = me().getAvatar();
        tap(profile, R.id.rl_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The album hands back a photo.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        byte[] photo = Files.readAllBytes(Paths.get("stubs/img/topic-1.jpg"));
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), photo);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The cropper writes the square image where it was told to.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(Paths.get(out.getPath()), photo);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        waitFor(() -> !seedAvatar.equals(me().getAvatar()));
        try (InputStream in = new URL(me().getAvatar()).openStream()) {
            byte[] served = new byte[photo.length + 1];
            int n = 0;
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
                n += r;
            }
            assertTrue(Arrays.equals(photo, Arrays.copyOf(served, n)));
        }
    }

    private ProfileActivity openProfile() throws Exception {
        MainActivity main = (MainActivity) signIn(AccountTest.CUSTOMER);
        AccountTest.mineTab(main).findViewById(R.id.img_avatar).performClick();
        return next(main, ProfileActivity.class);
    }

    private static User me() {
        return AppService.getHttpApi().fetchUserProfile(1).toBlocking().first();
    }
}
