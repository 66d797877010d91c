/*
 * Shows and edits the signed-in user's profile. The cached User from ModelHelper fills the avatar,
 * phone, nickname and gender views, and tapping a row opens a bottom sheet or another activity.
 * Every edit takes the same path: fetch the cached User, change one field, cache it again, then
 * send nickname, gender and avatar together through the presenter's modifyProfile. An avatar
 * change runs from the camera-permission check through the photo sheet and CropImageUtil to
 * onActivityResult, which stores the file path and asks the presenter for OSS credentials;
 * uploadImg then receives those credentials, uploads the file and saves the resulting URL.
 * initViews must run before any click handling, because it creates pSheet, gSheet and
 * mCropImageUtil.
 */
package top.sydedor.yonggeche.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.constant.GenConstant;
import top.sydedor.yonggeche.ui.mvpview.ProfileMvpView;
import top.sydedor.yonggeche.ui.presenter.ProfilePresenter;
import top.sydedor.yonggeche.ui.widget.CropImageUtil;

public class ProfileActivity extends BaseActivity<ProfileMvpView, ProfilePresenter> implements ProfileMvpView {

    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_gender)
    TextView txtGender;
    @BindView(R.id.txt_phone)
    TextView txtPhone;

    /**
     * pSheet offers camera or album and gSheet offers the two genders; both are built in initViews
     * and closed by their own option handlers.
     */
    private BottomSheet pSheet, gSheet;
    /**
     * The request code that onRequestPermissionsResult matches to recognise the answer to the
     * camera request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;
    private CropImageUtil mCropImageUtil;
    /**
     * Local file path of the chosen image, set in onActivityResult before fetchAliOss and read
     * later by uploadImg as the upload source.
     */
    private String path;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViews() {

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText("个人资料");

        // The cached User is read once to fill the views; each later edit fetches it again instead
        // of keeping this instance.
        User user = ModelHelper.fetchUser();

        txtPhone.setText(user.getPhone());

        // A null or empty avatar falls back to the default avatar, so imgAvatar is loaded in both
        // cases.
        if (!TextUtils.isEmpty(user.getAvatar())){
            Glide.with(ProfileActivity.this)
                    .load(user.getAvatar())
                    .dontAnimate()
                    .centerCrop()
                    .into(imgAvatar);
        }else {
            Glide.with(ProfileActivity.this)
                    .load(GenConstant.DEFAULT_AVATAR)
                    .dontAnimate()
                    .centerCrop()
                    .into(imgAvatar);
        }

        // Only gender code 1 shows female; any other value, including the 2 that the male option
        // stores, shows male.
        if (user.getGender() == 1){
            txtGender.setText("女");
        }else {
            txtGender.setText("男");
        }
        
        txtName.setText(user.getNickname());

        // All four rows share this activity as listener, and onClick tells them apart by view id.
        rlAvatar.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlPwd.setOnClickListener(this);

        initPhotoSheet();
        initGenderSheet();
    }

    private void initPhotoSheet(){
        View pView = LayoutInflater.from(this).inflate(R.layout.sheet_photo, null);
        TextView photo = (TextView) pView.findViewById(R.id.photo);
        TextView album = (TextView) pView.findViewById(R.id.album);

        // One CropImageUtil serves the whole screen: the sheet options start capture with it, and
        // onActivityResult and onRequestPermissionsResult use the same instance.
        mCropImageUtil = new CropImageUtil(this);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropImageUtil.openCamera();
                pSheet.dismiss();
            }
        });

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropImageUtil.openAlbums();
                pSheet.dismiss();
            }
        });

        pSheet = new BottomSheet.Builder(this)
                .setTitle("修改头像")//主标题
                .setCustomView(pView)
                .build();
    }

    private void initGenderSheet(){
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_gender, null);
        TextView male = (TextView) gView.findViewById(R.id.male);
        TextView female = (TextView) gView.findViewById(R.id.female);

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetching the user again picks up any name or avatar change made since initViews,
                // so modifyProfile always receives the full current profile and not just the
                // gender.
                User user = ModelHelper.fetchUser();
                user.setGender(2);
                ModelHelper.cacheUser(user);
                mPresenter.modifyProfile(user.getNickname(), user.getGender(), user.getAvatar());
                txtGender.setText("男");
                gSheet.dismiss();
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = ModelHelper.fetchUser();
                user.setGender(1);
                ModelHelper.cacheUser(user);
                mPresenter.modifyProfile(user.getNickname(), user.getGender(), user.getAvatar());
                txtGender.setText("女");
                gSheet.dismiss();
            }
        });

        gSheet = new BottomSheet.Builder(this)
                .setTitle("选择性别")//主标题
                .setCustomView(gView)
                .build();

    }

    @Override
    protected ProfileMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ProfilePresenter obtainPresenter() {
        // The presenter is also kept in mPresenter because the listeners and result handlers call
        // it directly.
        mPresenter = new ProfilePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_avatar:
                // From API 23 the camera permission must be granted at runtime; on older versions
                // the install-time grant applies, so the sheet opens at once.
                if (Build.VERSION.SDK_INT > 22) {
                    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    // When the camera permission is missing, only the request is made here; the
                    // answer opens the sheet, or the album when the camera is refused.
                    if (camera != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }else
                        pSheet.show();
                }else
                    pSheet.show();
                break;
            case R.id.rl_gender:
                gSheet.show();
                break;
            case R.id.rl_name:
                Intent intent = new Intent(ProfileActivity.this, ModifyNameActivity.class);
                // Request code 333 marks the nickname edit, which onActivityResult separates from
                // the image results.
                startActivityForResult(intent, 333);
                break;
            case R.id.rl_pwd:
                CommonUtil.startActivity(this, v, ModifyPwdActivity.class, null);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array, as when the request is cancelled, counts as refusal, so
            // the user can still choose an image from the album.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pSheet.show();
            } else {
                mCropImageUtil.openAlbums();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both the nickname and the image flows.
        if (resultCode == RESULT_OK){
            if (requestCode == 333){
                // The new nickname arrives in the "nickname" extra of the returned intent.
                String name = data.getExtras().getString("nickname");
                User user = ModelHelper.fetchUser();
                user.setNickname(name);
                ModelHelper.cacheUser(user);
                mPresenter.modifyProfile(user.getNickname(), user.getGender(), user.getAvatar());
                txtName.setText(name);
            }else {

                // Every request code other than 333 goes to CropImageUtil; the path is set and
                // credentials requested only when it yields a uri.
                mCropImageUtil.onResult(false, requestCode, resultCode, data);
                Uri uri = mCropImageUtil.getUri();
                if (uri != null){
                    path = CommonUtil.getPath(this, uri);

                    // The upload does not start here. The presenter first fetches OSS credentials,
                    // which come back as the AliOss given to uploadImg.
                    mPresenter.fetchAliOss();
                }
            }
        }
    }

    @Override
    public void uploadImg(AliOss aliOss) {

        String endpoint = aliOss.getEndpoint();
        // Temporary credentials made of the access id, access key and token from the AliOss object
        // sign the upload.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(), aliOss.getAccesskey(), aliOss.getToken());
        OSS oss = new OSSClient(this, endpoint, credentialProvider);

        // The current millisecond time makes each key distinct, so a time of 1500000000000 gives
        // the key "yonggeche /1500000000000.jpg" and an older avatar object is never overwritten.
        String picKey = "yonggeche /"+System.currentTimeMillis()+".jpg";
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, path);

        //上传文件
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // Success needs no handling in the callback, because the code after waitUntilFinished
            // does that work.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            }

            // A failure only logs a client error or shows a toast for a service error; the catch
            // around getResult then ends uploadImg.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    CommonUtil.showToastTip("服务异常");
                }
            }
        });

        // Blocks until the upload callback has run, so the URL and profile update below always
        // follow the upload attempt; they run only when onSuccess fired.
        task.waitUntilFinished();
        try {
            // getResult throws the upload's ClientException or ServiceException; returning leaves
            // the cached avatar, the view and the server profile unchanged.
            task.getResult();
        } catch (ClientException | ServiceException e) {
            return;
        }
        // The public URL of the uploaded key becomes the new avatar value, cached and sent to the
        // server.
        String url = oss.presignPublicObjectURL(aliOss.getBucketName(), picKey);
        User user = ModelHelper.fetchUser();
        user.setAvatar(url);
        ModelHelper.cacheUser(user);

        // Reloading from the new URL lets the screen show the uploaded image without a restart.
        Glide.with(ProfileActivity.this)
                .load(user.getAvatar())
                .dontAnimate()
                .centerCrop()
                .into(imgAvatar);

        // As with the other edits, nickname and gender are sent again along with the new avatar
        // URL.
        mPresenter.modifyProfile(user.getNickname(), user.getGender(), user.getAvatar());
    }
}
