/*
 * Gets an image from the gallery or camera and hands it to uCrop for cropping. The pick methods
 * start activities with REQUEST_SELECT_PICTURE or REQUEST_SELECT_CAMERA. pickFromCamera stores the
 * capture path in static filePath, which catchCameraUri turns back into a Uri, so that call must
 * follow a camera pick in the same process.
 */
package top.sydedor.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class UCropUtil {

    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String DESTINATION_FILE_NAME = ".jpg";

    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    public static final int REQUEST_SELECT_PICTURE = 0x01;
    public static final int REQUEST_SELECT_CAMERA = 0x02;
    private static final String CAMERA_FILE_NAME = "/temp.jpeg";
    /**
     * Shared state, written by pickFromCamera and read by catchCameraUri.
     */
    private static String filePath = "";

    /**
     * 选择相册
     */
    public static void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    /**
     * 选择相机
     */
    public static void pickFromCamera(Activity activity) {
        // Without read permission (checked on API 16+) the method only requests it and opens no
        // camera, so the caller has to call again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                    "选择图片需要文件读取权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + CAMERA_FILE_NAME;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 适配Android 7.0+系统拍照
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(activity, "top.sydedor.yonggeche.fileProvider",
                        new File(filePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            }
            // The chooser lets the user pick a camera app, and the result returns with
            // REQUEST_SELECT_CAMERA.
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_SELECT_CAMERA);
        }
    }

    public static Uri catchCameraUri() {
        // Builds a file Uri from the path the last pickFromCamera stored, on every Android
        // version.
        return Uri.fromFile(new File(filePath));
    }


    public static void startCropActivity(Activity activity, @NonNull Uri uri, int baseConfig, float widthRatio,
                                         float heightRatio, int advanceConfig, int quality, boolean
                                                 hideBottomControl, boolean freeStyleCrop) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;

        destinationFileName += DESTINATION_FILE_NAME;

        // The output is always SampleCropImage.jpg in the cache directory, so each crop overwrites
        // the previous one.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));

        // baseConfig 0 keeps the source ratio and 1 forces a square. Any other value applies
        // widthRatio:heightRatio only when both are positive, so 16 and 9 give 16:9.
        switch (baseConfig) {
            case 0:
                uCrop = uCrop.useSourceImageAspectRatio();
                break;
            case 1:
                uCrop = uCrop.withAspectRatio(1, 1);
                break;
            default:
                if (widthRatio > 0 && heightRatio > 0) {
                    uCrop = uCrop.withAspectRatio(widthRatio, heightRatio);
                }
                break;
        }

        // advanceConfig 0 skips Options, which ignores quality, hideBottomControl and
        // freeStyleCrop. A value of 2 selects PNG, and any other nonzero value selects JPEG.
        if (advanceConfig != 0) {
            UCrop.Options options = new UCrop.Options();
            switch (advanceConfig) {
                case 2:
                    options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                    break;
                default:
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    break;
            }
            options.setCompressionQuality(quality);
            options.setHideBottomControls(hideBottomControl);
            options.setFreeStyleCropEnabled(freeStyleCrop);

            uCrop.withOptions(options);
        }

        uCrop.start(activity);
    }

    private static void requestPermission(final Activity activity, final String permission, final String
            tipMesasge, final int requestCode) {
        // After an earlier denial a tip dialog explains the need before asking again. Otherwise
        // the system prompt appears at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            GenUIUtil.showTipDialog(activity, tipMesasge, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
