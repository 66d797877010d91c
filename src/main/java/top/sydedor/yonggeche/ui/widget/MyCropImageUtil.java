package top.sydedor.yonggeche.ui.widget;

import android.app.Activity;
import android.content.Intent;

import top.sydedor.util.CommonUtil;
import top.sydedor.util.UCropUtil;

/**
 * Picks a photo from the album for a screen, which hands each result to onResult and gets the
 * photo's file path back. Photos are used as picked, not cropped.
 */
public class MyCropImageUtil {

    private final Activity mActivity;

    public MyCropImageUtil(Activity activity) {
        mActivity = activity;
    }

    public void openAlbums() {
        UCropUtil.pickFromGallery(mActivity);
    }

    /**
     * The file path of the photo picked by openAlbums, or null for any other result. crop is
     * false at every caller: no crop step follows the pick.
     */
    public String onResult(boolean crop, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != UCropUtil.REQUEST_SELECT_PICTURE) {
            return null;
        }
        return CommonUtil.getPath(mActivity, data.getData());
    }
}
