/*
 * Lets the user rate a sub-order with stars, text, an anonymity flag and optional photos, then
 * submits the comment through the presenter. A PhotoEvent from the bus opens the album, asking for
 * camera permission first on API 23 and above. Each picked photo path is appended to pathes, and
 * the grid adapter displays that same list. On submit with photos, onClick resets the upload state
 * and asks the presenter for storage credentials. uploadImg then handles one photo per call and
 * loops back through the presenter until every photo has a URL, then sends the comment with the
 * URLs joined by commas.
 */
package top.sydedor.yonggeche.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.GridItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.PhotoEvent;
import top.sydedor.yonggeche.ui.adapter.CommentCarAdapter;
import top.sydedor.yonggeche.ui.mvpview.CommentMvpView;
import top.sydedor.yonggeche.ui.presenter.CommentPresenter;
import top.sydedor.yonggeche.ui.widget.MyCropImageUtil;

public class CommentActivity extends BaseActivity<CommentMvpView, CommentPresenter> implements CommentMvpView {
    /**
     * Local paths of picked photos, in pick order; the adapter was given this same list object, so
     * additions appear after notifyDataSetChanged.
     */
    private List<String> pathes = new ArrayList<>();
    /**
     * Public URLs of uploaded photos, filled in the same order as pathes; onClick clears it on
     * each submit so stale URLs are never sent.
     */
    private List<String> urls = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CommentCarAdapter adapter;
    private MyCropImageUtil mCropImageUtil;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.button)
    Button button;
    /**
     * Starts at 5, but onClick overwrites it from the rating bar and truncates fractional stars:
     * 3.5 becomes 3.
     */
    int rate = 5;
    /**
     * Anonymity flag, always 0 or 1, flipped by the check image.
     */
    int anony = 0;
    String content = "";
    int subOrderId = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        // Needs the launching intent to carry extras; an absent "order" key yields 0 from getInt.
        subOrderId = getIntent().getExtras().getInt("order");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("评价");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        adapter = new CommentCarAdapter(this, pathes);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new GridItemDecoration(6));

        mCropImageUtil = new MyCropImageUtil(this);


        // Submit clicks go to this activity's onClick.
        button.setOnClickListener(this);
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (anony == 0) {
                    imgCheck.setImageResource(R.mipmap.ic_check_s);
                } else {
                    imgCheck.setImageResource(R.mipmap.ic_check);

                }
                // The icon is chosen from the value before flipping, so going from 0 to 1 shows
                // the checked icon.
                anony = 1 - anony;
            }
        });
    }

    @Override
    protected CommentMvpView obtainMvpView() {
        return this;
    }

    /**
     * Index in pathes of the photo the next uploadImg call sends; onClick resets it to 0.
     */
    int uploadIndex = 0;

    /**
     * Called with new credentials for each photo. It uploads pathes.get(uploadIndex) and then
     * either asks for credentials for the next photo or sends the comment. A failed upload stops
     * there, and the next submit uploads every photo again.
     */
    @Override
    public void uploadImg(AliOss aliOss) {
        String endpoint = aliOss.getEndpoint();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(),
                aliOss.getAccesskey(), aliOss.getToken());
        OSS oss = new OSSClient(this, endpoint, credentialProvider);
        String picKey = "yonggeche /" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, pathes.get(uploadIndex));
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            }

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
        // Blocks until the put completes so the outcome can be read right here; getResult rethrows
        // the failure the callback has already logged or toasted.
        task.waitUntilFinished();
        try {
            task.getResult();
        } catch (ClientException | ServiceException e) {
            GenUIUtil.dismissProgressDialog();
            showTipMessage("图片上传失败");
            return;
        }
        // Builds the public URL for the key just written, so urls stays in step with the upload
        // order.
        String url = oss.presignPublicObjectURL(aliOss.getBucketName(), picKey);
        urls.add(url);
        uploadIndex++;
        // Example: with 3 photos, uploadIndex is 1 after the first upload, so new credentials are
        // requested; after the third upload it is 3 and the comment is sent.
        if (uploadIndex < pathes.size()) {
            mPresenter.fetchAliOss();
        } else {
            String content = edit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < urls.size(); j++) {
                builder.append(urls.get(j) + ",");
            }
            // Drops the trailing comma: "a,b," becomes "a,b". This branch runs only after at least
            // one upload, so the builder is never empty here.
            String imgs = builder.toString().substring(0,builder.toString().length()-1);
            mPresenter.commentOrder(subOrderId, rate, anony, imgs, content);
        }
    }

    @Override
    public void commentSuccess() {
        // Closes the dialog opened by onClick; on the no-photo path none was shown.
        GenUIUtil.dismissProgressDialog();
        showTipMessage("发布成功");
        finish();
    }

    @Override
    protected CommentPresenter obtainPresenter() {
        mPresenter = new CommentPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Text is required; photos without text show a tip and do not submit.
        content = edit.getText().toString().trim();
        rate = (int) rating.getRating();
        if (TextUtils.isEmpty(content)) {
            CommonUtil.showToastTip("请输入内容");
        } else if (pathes.size() < 1) {
            // With no photos, imgs is null and no progress dialog is shown.
            mPresenter.commentOrder(subOrderId, rate, anony, null, content);
        } else {
            // Starting from the first photo with empty urls keeps each URL aligned with its photo
            // on a retry.
            uploadIndex = 0;
            urls.clear();
            GenUIUtil.showProgressDialog(this, "发表评论...");
            mPresenter.fetchAliOss();
        }
    }

    @Subscribe
    public void selectPic(PhotoEvent event) {
        // Runtime permission is needed from API 23 on. When it has not been granted yet, this call
        // only requests it (code 555); the answer opens the album.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 555);
            } else {
                mCropImageUtil.openAlbums();
            }
        } else {
            mCropImageUtil.openAlbums();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tap that asked for the camera goes on: the album needs no camera, so it opens
        // whatever the answer.
        if (requestCode == 555) {
            mCropImageUtil.openAlbums();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks add nothing; only a successful result appends the returned path and
        // refreshes the grid.
        if (Activity.RESULT_OK == resultCode) {

            String path = mCropImageUtil.onResult(false, requestCode, resultCode, data);
            pathes.add(path);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews so the bus stops delivering PhotoEvents to a
        // destroyed activity.
        AppService.getBus().unregister(this);
    }
}
