package top.sydedor.yonggeche.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import top.sydedor.util.UCropUtil;

/**
 * Takes a photo or picks one from the album, then has it cropped square; the screen hands each
 * result to onResult and reads the cropped image from getUri().
 */
public class CropImageUtil {

    private final Activity mActivity;
    private Uri mUri;

    public CropImageUtil(Activity activity) {
        mActivity = activity;
    }

    public void openCamera() {
        UCropUtil.pickFromCamera(mActivity);
    }

    public void openAlbums() {
        UCropUtil.pickFromGallery(mActivity);
    }

    /**
     * A photo taken or picked goes on to be cropped (freely shaped when freeStyleCrop); the crop's
     * result becomes getUri(), which is null after any other result.
     */
    public void onResult(boolean freeStyleCrop, int requestCode, int resultCode, Intent data) {
        mUri = null;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source = null;
        if (requestCode == UCropUtil.REQUEST_SELECT_PICTURE && data != null) {
            source = data.getData();
        } else if (requestCode == UCropUtil.REQUEST_SELECT_CAMERA) {
            source = UCropUtil.catchCameraUri();
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            mUri = UCrop.getOutput(data);
        }
        if (source != null) {
            UCropUtil.startCropActivity(mActivity, source, 1, 1, 1, 1, 90, false, freeStyleCrop);
        }
    }

    public Uri getUri() {
        return mUri;
    }
}
