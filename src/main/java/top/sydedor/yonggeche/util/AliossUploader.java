package top.sydedor.yonggeche.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import top.sydedor.model.gen.pojo.AliOss;

/**
 * Uploads a local file to the object store with the temporary credentials in an AliOss, the
 * way the profile screen does it.
 */
public class AliossUploader {

    private static final AliossUploader INSTANCE = new AliossUploader();

    public static AliossUploader of() {
        return INSTANCE;
    }

    /**
     * Stores the file at path under a new key; the listener hears, on a worker thread, the
     * file's public URL or the reason of the failure.
     */
    public void upload(Context context, final AliOss aliOss, String path, final OnAliUploadListener listener) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(),
                aliOss.getAccesskey(), aliOss.getToken());
        final OSS oss = new OSSClient(context.getApplicationContext(), aliOss.getEndpoint(), credentialProvider);
        // The current time in milliseconds gives each upload its own key.
        final String picKey = "yonggeche /" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, path);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                listener.onSuccess(oss.presignPublicObjectURL(aliOss.getBucketName(), picKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                listener.onFailed(serviceException != null ? "服务异常" : "图片上传失败");
            }
        });
    }

    public interface OnAliUploadListener {
        void onSuccess(String url);

        void onFailed(String error);
    }
}
