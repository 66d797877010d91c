/*
 * Edits the store's profile through a form loaded by the presenter, a region picker and a photo
 * uploaded to Alibaba Cloud OSS. initProfile copies the loaded store into the fields and into
 * shared state: avatar, province, city, area, lng and lat. A photo picked by camera or album goes
 * through CropImageUtil. onActivityResult keeps its file path and requests upload credentials, and
 * uploadImg then puts the file and swaps the new URL into avatar. The save button checks the form,
 * fills in missing coordinates and sends everything to updateProfile, and updateSuccess then
 * closes the page.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.alert.PCDAddressSelector;
import top.sydedor.yonggeche.ui.mvpview.StoreProfileMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreProfilePresenter;
import top.sydedor.yonggeche.ui.widget.CropImageUtil;

public class StoreProfileActivity extends BaseActivity<StoreProfileMvpView, StoreProfilePresenter> implements StoreProfileMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.edit_strategy)
    EditText editStrategy;
    @BindView(R.id.edit_intro)
    EditText editIntro;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    /**
     * Built by initPhotoSheet inside initViews; the avatar row shows it, and each choice in it
     * dismisses it.
     */
    private BottomSheet sheet;
    private CropImageUtil mCropImageUtil;
    private PCDAddressSelector selector;
    /**
     * Local file of the last cropped photo. It is written in onActivityResult before credentials
     * are requested and read when uploadImg builds the put.
     */
    String path;
    /**
     * These start empty so the save check can tell that no region has been chosen; the picker or a
     * loaded profile fills them.
     */
    String province = "", city = "", area = "";
    /**
     * Stays empty until a profile with an image loads or an upload succeeds. Saving is refused
     * while it is empty.
     */
    String avatar = "";
    /**
     * Both start at 0, and a save replaces any value below 10 with the application-wide one.
     */
    double lng, lat;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_profile;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("商家信息");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mPresenter.getProfile();
        button.setOnClickListener(this);
        // Each pick replaces all three parts and the label together, so after a pick the label
        // matches what will be saved.
        selector = new PCDAddressSelector(this, new PCDAddressSelector.OnLocationPickedListener() {
            @Override
            public void onLocationPicked(String provinceName, String cityName, String areaName) {
                province = provinceName;
                city = cityName;
                area = areaName;
                txtAddress.setText(province + city + area);
            }
        });
        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selector.show();
            }
        });
        //图片选择器
        initPhotoSheet();
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.show();
            }
        });
    }

    @Override
    protected StoreProfileMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreProfilePresenter obtainPresenter() {
        mPresenter = new StoreProfilePresenter();
        return mPresenter;
    }

    /**
     * Fields are checked in a fixed order, and the first empty one shows its message and stops the
     * save. For example, a filled name with no province shows the city prompt. Only province is
     * checked among the three region parts, and the avatar is checked first of all.
     */
    @Override
    public void onClick(View v) {
        String name = editName.getText().toString().trim();
        String address = editDetail.getText().toString().trim();
        String location = editLocation.getText().toString().trim();
        String strategy = editStrategy.getText().toString().trim();
        String intro = editIntro.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(avatar)) {
            showTipMessage("请选择头像");
            return;
        } else if (TextUtils.isEmpty(name)) {
            showTipMessage("请输入店铺名称");
            return;
        } else if (TextUtils.isEmpty(province)) {
            showTipMessage("请选择城市");
            return;
        } else if (TextUtils.isEmpty(address)) {
            showTipMessage("请输入具体地址");
            return;
        } else if (TextUtils.isEmpty(location)) {
            showTipMessage("请输入取车点");
            return;
        } else if (TextUtils.isEmpty(strategy)) {
            showTipMessage("请输入配送策略");
            return;
        } else if (TextUtils.isEmpty(intro)) {
            showTipMessage("请输入店铺介绍");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            showTipMessage("请输入联系方式");
            return;
        }
        // Example: a store saved without coordinates loads lng 0.0, which is below 10, so
        // GenApplication.sLng is sent instead; lat is handled the same way on its own.
        if (lng < 10) {
            lng = GenApplication.sLng;
        }
        if (lat < 10) {
            lat = GenApplication.sLat;
        }
        mPresenter.updateProfile(name, avatar, intro, location, strategy, province, city, area, address, lng, lat,phone);
    }

    @Override
    public void initProfile(Store store) {
        // imgs is a comma list of photos: the first is shown, and the whole list is kept for saving.
        avatar = TextUtils.isEmpty(store.getImgs()) ? "" : store.getImgs();
        Glide.with(this).load(avatar.split(",")[0]).dontAnimate().centerCrop().into(imgAvatar);
        editName.setText(store.getName());
        // These come straight from the store. A null one counts as empty in the save check, so the
        // region must then be picked again before saving.
        province = store.getProvince();
        city = store.getCity();
        area = store.getArea();
        editDetail.setText(store.getAddress());
        editLocation.setText(store.getLocation());
        editStrategy.setText(store.getDeliverStrategy());
        editIntro.setText(store.getIntro());
        txtAddress.setText(province + city + area);
        if (!TextUtils.isEmpty(store.getContact())) {
            editPhone.setText(store.getContact());
        }
        lng = store.getLng();
        lat = store.getLat();

    }

    private void initPhotoSheet() {
        View pView = LayoutInflater.from(this).inflate(R.layout.sheet_photo, null);
        TextView photo = (TextView) pView.findViewById(R.id.photo);
        TextView album = (TextView) pView.findViewById(R.id.album);
        // One CropImageUtil serves both camera and album, and onActivityResult later reads its
        // result.
        mCropImageUtil = new CropImageUtil(this);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropImageUtil.openCamera();
                sheet.dismiss();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropImageUtil.openAlbums();
                sheet.dismiss();
            }
        });
        // The listeners above read sheet only when clicked, so building it last is enough.
        sheet = new BottomSheet.Builder(this).setTitle("修改头像").setCustomView(pView).build();
    }

    @Override
    public void updateSuccess() {
        showTipMessage("修改成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without touching path or avatar.
        if (resultCode == RESULT_OK) {
            mCropImageUtil.onResult(false, requestCode, resultCode, data);
            // Read after onResult has handled the request; a null URI means there is nothing to
            // upload.
            Uri uri = mCropImageUtil.getUri();
            if (null != uri) {
                path = CommonUtil.getPath(this, uri);
                // Credentials are fetched for each upload and come back through uploadImg.
                mPresenter.fetchAliOss();
            }
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;

    /**
     * Builds a new client from the STS id, key and token each time. It puts the file at path under
     * a key made from the current time in milliseconds, so each upload gets its own object.
     */
    @Override
    public void uploadImg(AliOss aliOss) {
        String endpoint = aliOss.getEndpoint();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(), aliOss.getAccesskey(), aliOss.getToken());
        OSS oss = new OSSClient(this, endpoint, credentialProvider);
        final String picKey = "yonggeche /" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, path);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built from bucket and key. It replaces the shown (first) photo of the
                // list sent on the next save; a failed put changes nothing.
                final String url = oss.presignPublicObjectURL(aliOss.getBucketName(), picKey);
                // Posting to the avatar view runs the field write and the image load on the UI
                // thread rather than on the thread that runs this callback.
                imgAvatar.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: avatar a.jpg,b.jpg has first entry a.jpg of length 5, so the
                        // rest, ,b.jpg, is kept and avatar becomes url,b.jpg. An empty avatar
                        // splits into one empty entry, so it becomes just url.
                        avatar = url + avatar.substring(avatar.split(",")[0].length());
                        Glide.with(StoreProfileActivity.this).load(url).dontAnimate().centerCrop().into(imgAvatar);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A client error is only logged and a service error only shows a toast, so avatar
                // and the shown photo stay as they were.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    CommonUtil.showToastTip("服务异常");
                }
            }
        });
    }
}
