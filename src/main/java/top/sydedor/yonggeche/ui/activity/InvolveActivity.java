/*
 * Lets the user file a complaint about one sub-order with text and optional photos. A PhotoEvent
 * from the bus opens the album, after a camera permission request on API 23 and above, and each
 * cropped result's path is appended to pathes, which the grid shows. Submitting text without
 * photos sends feedback at once. With photos, submitting asks the presenter for OSS credentials,
 * which arrive in uploadImg; that method uploads the photo at uploadIndex, stores its URL and asks
 * for credentials again until all are done, then sends the feedback with the comma-joined URLs.
 * The bus registration made in initViews is undone in onDestroy.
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
import top.sydedor.yonggeche.ui.adapter.PostAdapter;
import top.sydedor.yonggeche.ui.mvpview.InvolveMvpView;
import top.sydedor.yonggeche.ui.presenter.InvolvePresenter;
import top.sydedor.yonggeche.ui.widget.MyCropImageUtil;

public class InvolveActivity extends BaseActivity<InvolveMvpView, InvolvePresenter> implements InvolveMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MyCropImageUtil mCropImageUtil;

    private PostAdapter adapter;
    /**
     * Shared with the grid adapter. Photos are uploaded in this order, and urls follows the same
     * order.
     */
    private List<String> pathes = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    private int subOrderId = 0;

    /**
     * Saved at submit because uploadImg sends it only after the last photo is uploaded.
     */
    String content;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_involve;
    }

    @Override
    protected void initViews() {
        // Registering here lets selectPic receive PhotoEvent. onDestroy unregisters it.
        AppService.getBus().register(this);

        // The sub-order id passed by HireDetailActivity under the "order" key.
        subOrderId = getIntent().getExtras().getInt("order");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText("平台介入");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        adapter = new PostAdapter(this, pathes);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new GridItemDecoration(6));

        mCropImageUtil = new MyCropImageUtil(this);

        button.setOnClickListener(this);

    }

    @Override
    protected InvolveMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected InvolvePresenter obtainPresenter() {
        mPresenter = new InvolvePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        content = edit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CommonUtil.showToastTip("请输入内容");
        } else {
            // Text without photos is sent at once with an empty image string.
            if (pathes.size() < 1) {
                mPresenter.feedback(content, "", subOrderId);
            } else {
                // Each submit restarts from the first photo, so nothing from an earlier attempt
                // remains in urls.
                uploadIndex = 0;
                urls.clear();
                GenUIUtil.showProgressDialog(this, "发送反馈...");

                mPresenter.fetchAliOss();
            }

        }
    }

    @Subscribe
    public void selectPic(PhotoEvent event) {
        // From API 23 the camera permission must be granted at runtime. When it is requested, the
        // answer opens the album, not this call.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},555);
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
        // Cancelled or failed picks add nothing. Each successful result adds one path, so the same
        // photo picked twice appears twice.
        if (Activity.RESULT_OK == resultCode) {
            String path = mCropImageUtil.onResult(false, requestCode, resultCode, data);
            pathes.add(path);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Index into pathes of the photo being uploaded. uploadImg advances it after each success.
     */
    int uploadIndex = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppService.getBus().unregister(this);
    }

    @Override
    public void uploadImg(AliOss aliOss) {
        String endpoint = aliOss.getEndpoint();

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(), aliOss.getAccesskey(), aliOss.getToken());

        OSS oss = new OSSClient(this, endpoint, credentialProvider);

        // The key comes from the current time in milliseconds, so photos uploaded at different
        // times get different names.
        String picKey = "yonggeche /" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, pathes.get(uploadIndex));
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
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

        // Blocks until the put finishes, so the URLs are added in the same order as pathes. A
        // failed upload stops there, and the next submit uploads every photo again.
        task.waitUntilFinished();
        try {
            // getResult throws when the put failed. The progress dialog is then closed and no
            // feedback is sent.
            task.getResult();
        } catch (ClientException | ServiceException e) {
            GenUIUtil.dismissProgressDialog();
            showTipMessage("图片上传失败");
            return;
        }

        // Builds the public URL from the bucket and key that were just uploaded.
        String url = oss.presignPublicObjectURL(aliOss.getBucketName(), picKey);

        urls.add(url);

        uploadIndex++;

        // While photos remain, fetching credentials again brings the flow back into this method
        // for the next index.
        if (uploadIndex < pathes.size()) {
            mPresenter.fetchAliOss();
        } else {
            StringBuilder image = new StringBuilder();
            for (int j = 0; j < urls.size(); j++) {
                image.append(urls.get(j) + ",");
            }

            // Drops the trailing comma. For example, URLs a and b give "a,b," and then "a,b". urls
            // is never empty here, because this branch runs only after at least one upload.
            String imgs = image.toString().substring(0, image.toString().length() - 1);

            GenUIUtil.dismissProgressDialog();

            mPresenter.feedback(content, imgs, subOrderId);
        }
    }
}
