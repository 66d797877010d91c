/*
 * Drives the store-certification screen: on open it asks the presenter for the current review
 * status, and initStatus chooses between the form, a waiting notice and a rejection notice. A
 * licence photo is taken or picked through a bottom sheet, with a camera permission check on API
 * 23 and above. Its local path is kept in path, the presenter fetches upload credentials, and
 * uploadImg sends the file and stores the returned address in mUrl, which the form later submits.
 * The address parts come from PCDAddressSelector, and submission checks every field in a fixed
 * order before calling mPresenter.auth; submitSuccess then closes the screen.
 */
package top.sydedor.yonggeche.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.StoreAuth;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.util.UCropUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.alert.PCDAddressSelector;
import top.sydedor.yonggeche.ui.mvpview.JoinMvpView;
import top.sydedor.yonggeche.ui.presenter.JoinPresenter;
import top.sydedor.yonggeche.util.AliossUploader;

/**
 * Acts as its own MVP view and as the shared click listener for the delete icon and the main
 * button, both of which are dispatched in onClick.
 */
public class JoinActivity extends BaseActivity<JoinMvpView,JoinPresenter> implements JoinMvpView{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_store_name)
    EditText editStoreName;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.img_pic)
    RoundedImageView imgPic;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.ll_auth)
    NestedScrollView llAuth;
    @BindView(R.id.txt_waiting)
    TextView txtWaiting;


    /**
     * Camera/album chooser built in initPhotoSheet. The add-icon listener is attached before
     * initPhotoSheet runs, but it only shows the sheet on a later tap, when the sheet already
     * exists.
     */
    private BottomSheet pSheet;
    private PCDAddressSelector selector;
    /**
     * Address of the uploaded licence image. Empty means none, which blocks submission and makes a
     * tap on the thumbnail do nothing; it is set on upload success and emptied by the delete
     * dialog.
     */
    private String mUrl="";

    /**
     * Local file path of the last picked or captured image, set in onActivityResult and read when
     * uploadImg starts the upload.
     */
    String path;
    /**
     * Last status from initStatus: 0 waiting, 1 approved, 2 rejected, -1 form shown. onClick uses
     * 2 to decide whether the button reopens the form or submits it.
     */
    private int authStatus;

    /**
     * Filled together by the selector callback. An empty province therefore means no address has
     * been picked yet.
     */
    String province = "";
    String city = "";
    String area = "";

    /**
     * Request code sent with the camera permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0x22b;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_join;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("商家认证");
        // The progress dialog stays up until initStatus gets the status or the request fails.
        GenUIUtil.showProgressDialog(this,"");
        // The answer arrives in initStatus, which lays out the screen by status.
        mPresenter.authStatus();

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions start at API 23; on older releases the camera permission is
                // granted at install, so the sheet opens directly.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(JoinActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {

                        // The sheet is then opened from onRequestPermissionsResult rather than
                        // here.
                        ActivityCompat.requestPermissions(JoinActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);

                    }else {
                        pSheet.show();
                    }

                } else {

                    pSheet.show();
                }
            }
        });

        button.setOnClickListener(this);
        imgDelete.setOnClickListener(this);

        initPhotoSheet();
        // Limits the licence number to ASCII letters and digits; any other character typed or
        // pasted is filtered out.
        editNum.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                String in = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                return in.toCharArray();
            }
        });
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen viewer only after an image has been uploaded, passing its
                // address under the "gallery" key.
                if(!TextUtils.isEmpty(mUrl)){
                    Bundle bundle = new Bundle();
                    bundle.putString("gallery",mUrl);
                    CommonUtil.startActivity(JoinActivity.this,imgPic,GalleryActivity.class,bundle);
                }

            }
        });

        selector = new PCDAddressSelector(this, new PCDAddressSelector.OnLocationPickedListener() {
            @Override
            public void onLocationPicked(String provinceName, String cityName, String areaName) {
                province = provinceName;
                city = cityName;
                area = areaName;
                // The names are joined without separators for display, e.g. picks A, B and C show
                // as ABC; auth still receives the three parts separately.
                txtAddress.setText(province + city + area);
            }
        });


        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selector.show();
            }
        });


    }

    /**
     * Either choice dismisses the sheet and starts a pick whose result returns to onActivityResult
     * with request code 2 for the camera or 1 for the gallery.
     */
    private void initPhotoSheet(){
        View pView= LayoutInflater.from(this).inflate(R.layout.sheet_photo,null);
        TextView photo =(TextView) pView.findViewById(R.id.photo);
        TextView album = (TextView)pView.findViewById(R.id.album);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCropUtil.pickFromCamera(JoinActivity.this);
                pSheet.dismiss();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCropUtil.pickFromGallery(JoinActivity.this);
                pSheet.dismiss();
            }
        });

        pSheet = new BottomSheet.Builder(this).setTitle("上传许可证").setCustomView(pView).build();
    }

    @Override
    protected JoinMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected JoinPresenter obtainPresenter() {
        mPresenter =new JoinPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_delete:
                // Confirming hides the thumbnail and delete icon, shows the add icon again and
                // empties mUrl, so the next submit asks for a licence again. Cancelling only
                // closes the dialog.
                GenUIUtil.showTipDialog(this, "删除这张图片？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        imgPic.setVisibility(View.GONE);
                        mUrl ="";
                        imgDelete.setVisibility(View.GONE);
                        imgAdd.setVisibility(View.VISIBLE);
                        GenUIUtil.dismissTipDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        GenUIUtil.dismissTipDialog();
                    }
                });
                break;
            case R.id.button:
                // After a rejection, the first press only reopens the form and sets authStatus to
                // -1, so the next press validates and submits. Traced: status 2, press, form shown
                // with status -1; press again, fields are checked.
                if(authStatus == 2){
                    llAuth.setVisibility(View.VISIBLE);
                    txtWaiting.setVisibility(View.GONE);
                    button.setText("确定");
                    authStatus = -1;
                }else{
                    String name = editStoreName.getText().toString().trim();
                    String permit = editNum.getText().toString().trim();
                    String legalPersonName = editName.getText().toString().trim();
                    String legalPersonIdcard = editId.getText().toString().trim();
                    String detailAddress = editDetail.getText().toString().trim();
                    // Checks stop at the first problem, so each press shows one message, and the
                    // emptiness checks run before the ID-card format check. For example, an empty
                    // store name together with a malformed ID reports only the store name.
                    if(TextUtils.isEmpty(name)){
                        CommonUtil.showToastTip("请输入店铺名称");

                    }else if(TextUtils.isEmpty(permit)){
                        CommonUtil.showToastTip("请输入许可证号码");

                    }else if(TextUtils.isEmpty(legalPersonName)){
                        CommonUtil.showToastTip("请输入法人代表姓名");

                    }else if(TextUtils.isEmpty(legalPersonIdcard)){
                        CommonUtil.showToastTip("请输入法人身份证号");

                    }else if(TextUtils.isEmpty(province)){
                        showTipMessage("请选择地址");

                    }else if(TextUtils.isEmpty(detailAddress)){
                        showTipMessage("请输入具体地址");

                    }else if(TextUtils.isEmpty(mUrl)){
                        CommonUtil.showToastTip("请上传许可证副本");

                    }else if(!CommonUtil.isIdCard(legalPersonIdcard)){
                        showTipMessage("身份证号码不正确");

                    }else {
                        mPresenter.auth(name,permit,mUrl,legalPersonName,legalPersonIdcard,province,city,area,detailAddress);
                    }

                }


                break;
        }
    }

    /**
     * Callback for authStatus(). It dismisses the progress dialog opened in initViews, then shows
     * or hides the form, notice and button by status; a status outside 0, 1, 2 and -1 changes no
     * views.
     */
    @Override
    public void initStatus(StoreAuth storeAuth) {
        GenUIUtil.dismissProgressDialog();
        authStatus = storeAuth.getStatus();
        switch (authStatus){
            case 1:
                txtWaiting.setVisibility(View.GONE);
                CommonUtil.showToastTip("审核通过");

                break;
            case 0:
                llAuth.setVisibility(View.GONE);
                txtWaiting.setVisibility(View.VISIBLE);
                button.setVisibility(View.INVISIBLE);
                break;
            case 2:
                llAuth.setVisibility(View.GONE);
                txtWaiting.setVisibility(View.VISIBLE);
                // Appends the server's reason to the rejection text only when one was sent.
                if(TextUtils.isEmpty(storeAuth.getReason())){
                    txtWaiting.setText("审核不通过");
                }else{
                    txtWaiting.setText("审核不通过: "+storeAuth.getReason());
                }
                button.setVisibility(View.VISIBLE);
                button.setText("重新提交审核");
                break;
            case -1:
                llAuth.setVisibility(View.VISIBLE);
                txtWaiting.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture does nothing.
        if (RESULT_OK == resultCode) {
            Uri selectedUri = null;
            // 2: photo taken with the camera, 1: picked from the gallery
            if (requestCode == 2) {
                selectedUri = UCropUtil.catchCameraUri();
            } else if (requestCode == 1) {
                selectedUri = data.getData();
            }
            // path has to be set before fetchAliOss, because uploadImg reads it once the
            // credentials arrive.
            if (selectedUri != null) {
                path= CommonUtil.getPath(this,selectedUri);
                mPresenter.fetchAliOss();
            } else {
                showTipMessage("图片丢失");

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tap that asked for the camera goes on: allowed, the sheet opens; refused, the
        // gallery, which needs no camera.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pSheet.show();
            } else {
                UCropUtil.pickFromGallery(this);
            }
        }
    }

    /**
     * Called by the presenter with upload credentials after fetchAliOss. It uploads the file at
     * path and, on success, shows the image from the returned address.
     */
    @Override
    public void uploadImg(AliOss aliOss) {
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(String url) {
                // The camera's temporary file is removed once it has been uploaded; a gallery pick
                // is kept. path is cleared only if that file was still there.
                File file = new File(path);
                if(file.exists() && path.equals(UCropUtil.catchCameraUri().getPath())){
                    file.delete();
                    path = "";
                }
                mUrl =url;

                // View changes and the Glide load are posted so that they run on the UI thread,
                // whichever thread reports success.
                imgPic.post(new Runnable() {
                    @Override
                    public void run() {
                        imgPic.setVisibility(View.VISIBLE);
                        imgDelete.setVisibility(View.VISIBLE);
                        imgAdd.setVisibility(View.INVISIBLE);
                        Glide.with(JoinActivity.this)
                                .load(mUrl)
                                .animate(new ViewPropertyAnimation.Animator() {
                                    @Override
                                    public void animate(View view) {
                                        // Fades the loaded image to full opacity over 200 ms.
                                        view.animate().alpha(1.0f).setDuration(200).start();
                                    }
                                })
                                .into(imgPic);
                    }
                });

            }

            @Override
            public void onFailed(final String error) {
                // Posted for the same reason as the success path: the tip is shown on the UI
                // thread.
                toolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        showTipMessage(error);
                    }
                });

            }
        });
    }

    /**
     * Called once auth succeeds; a toast confirms it and closing returns to the previous screen.
     */
    @Override
    public void submitSuccess() {
        CommonUtil.showToastTip("审核提交成功");
        finish();
    }
}
