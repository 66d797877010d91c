/*
 * Lets the user write a post with optional photos and publish it. Photos are added one at a time:
 * a PhotoEvent on the app bus opens the album, and each successful result appends a local path to
 * pathes, which the grid adapter shows directly. On submit, text alone is posted at once. With
 * photos, the presenter fetches storage credentials and calls uploadImg, which uploads the photo
 * at uploadIndex, records its URL and asks for credentials again until every photo is uploaded; it
 * then posts the text with the comma-joined URLs. uploadIndex, urls and pathes are the state
 * shared across these callbacks.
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
import top.sydedor.yonggeche.ui.mvpview.PostMvpView;
import top.sydedor.yonggeche.ui.presenter.PostPresenter;
import top.sydedor.yonggeche.ui.widget.MyCropImageUtil;

/**
 * 发布动态以及帖子
 */
public class PostActivity extends BaseActivity<PostMvpView, PostPresenter> implements PostMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.edit)
    EditText edit;
    private PostAdapter adapter;
    private MyCropImageUtil mCropImageUtil;
    /**
     * The adapter holds this same list instance, so adding here and notifying the adapter is
     * enough to show a new photo. Nothing in this class clears it, so the paths remain after a
     * failed publish.
     */
    private List<String> pathes = new ArrayList<>();
    /**
     * Filled in upload order, so its order matches pathes.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_post;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; without this, selectPic never receives a
        // PhotoEvent.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("发布圈子");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        adapter = new PostAdapter(this, pathes);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new GridItemDecoration(6));
        mCropImageUtil = new MyCropImageUtil(this);
        button.setOnClickListener(this);
    }

    @Override
    protected PostMvpView obtainMvpView() {
        return this;
    }

    /**
     * 上传图片
     * @param aliOss
     */
    @Override
    public void uploadImg(final AliOss aliOss) {
        // A null result or an empty access id counts as unusable credentials and ends the upload
        // with a tip.
        if (aliOss != null && !TextUtils.isEmpty(aliOss.getAccessid())) {
            String endpoint = aliOss.getEndpoint();
            // Each call builds a new client from the temporary credentials just fetched, one fetch
            // per photo.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(), aliOss.getAccesskey(), aliOss.getToken());
            OSS oss = new OSSClient(this, endpoint, credentialProvider);
            // 构造上传请求
            final String picKey = "yonggeche " + "/" + System.currentTimeMillis() + ".jpg";
            // Uploads the photo at uploadIndex, so onClick must have reset uploadIndex and the
            // index must be below pathes.size().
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
                    // Only service errors reach the user here. Local errors such as network
                    // failures are only printed, and the code below stops the upload in either
                    // case.
                    if (serviceException != null) {
                        CommonUtil.showToastTip("服务异常");
                    }
                }
            });
            // 等待任务完成
            task.waitUntilFinished();
            // waitUntilFinished blocks the calling thread until the upload ends, and getResult
            // then throws if it failed. The URL below is therefore built only for a finished,
            // successful upload.
            try {
                task.getResult();
            } catch (ClientException | ServiceException e) {
                // 上传失败的图片不发出，再次发布时从第一张重新上传
                GenUIUtil.dismissProgressDialog();
                return;
            }
            // The public URL built from bucket and key is what gets stored, not the local path.
            String url = oss.presignPublicObjectURL(aliOss.getBucketName(), picKey);
            urls.add(url);
            uploadIndex++;
            // With three photos, the first upload leaves uploadIndex at 1 < 3, so new credentials
            // are fetched and this method runs again for the second photo. After the third, the
            // index is 3, which leads to posting.
            if (uploadIndex < pathes.size()) {
                mPresenter.fetchAliOss();
            } else {
                String content = edit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) content = "";
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < urls.size(); j++) {
                    builder.append(urls.get(j) + ",");
                }
                // Every URL is followed by a comma, so the last character is dropped: urls a and b
                // build a,b, which becomes a,b. urls holds at least one entry here, so the string
                // is never empty when cut.
                String imgs = builder.toString().substring(0, builder.toString().length() - 1);
                mPresenter.postTopic(content, imgs);
            }
        } else {
            showTipMessage("文件服务器异常");
            GenUIUtil.dropProgressDialog();
        }
    }
    @Override
    public void postSucceed() {
        // Ends the dialog shown for a post with photos; a text-only post shows no dialog in this
        // class.
        GenUIUtil.dismissProgressDialog();
        CommonUtil.showToastTip("发帖成功");
        finish();
    }

    @Override
    protected PostPresenter obtainPresenter() {
        mPresenter = new PostPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        final String info = edit.getText().toString().trim();
        // The text is required even when photos are chosen.
        if (TextUtils.isEmpty(info)) {
            CommonUtil.showToastTip("请输入内容");
            return;
        }
        // Without photos the post goes out straight away with an empty image list and no progress
        // dialog.
        if (pathes.size() < 1) {
            mPresenter.postTopic(info, "");
        } else {
            GenUIUtil.showProgressDialog(this, "发布帖子。。。");
            // Reset before each publish so a retry after a failed upload starts from the first
            // photo with no URLs left over.
            uploadIndex = 0;
            urls.clear();
            mPresenter.fetchAliOss();
        }
    }

    /**
     * 选择或者获取图片
     */
    @Subscribe
    public void selectPic(PhotoEvent event) {
        // Runtime permission checks apply only from API 23 upward, so older versions open the
        // album directly. Request code 555 must match the one checked in
        // onRequestPermissionsResult.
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
        // Cancelled or failed picks add nothing. Any OK result, whatever its request code, goes to
        // the crop helper, and the path it returns is appended.
        if (Activity.RESULT_OK == resultCode) {
            String path = mCropImageUtil.onResult(false, requestCode, resultCode, data);
            pathes.add(path);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops holding this activity.
        AppService.getBus().unregister(this);
    }

    /**
     * Index into pathes of the photo being uploaded; onClick resets it and uploadImg advances it.
     */
    int uploadIndex = 0;
}
