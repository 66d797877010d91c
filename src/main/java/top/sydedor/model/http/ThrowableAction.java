/*
 * Serves as the error callback of an rx subscription; subclasses override onThrowable for their
 * own reaction.
 */
package top.sydedor.model.http;

import android.text.TextUtils;

import rx.functions.Action1;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;

/**
 * The common error handler of a request: closes the progress dialog, shows the server's message,
 * then lets the caller react in onThrowable.
 */
public class ThrowableAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        GenUIUtil.dismissProgressDialog();
        // A body that fails to parse, or any other failure here, falls back to a fixed message,
        // and onThrowable still runs afterwards.
        try {
            String msg = HttpErrorHelper.parseMessage(throwable).getMsg();
            if (!TextUtils.isEmpty(msg)) {
                CommonUtil.showToastTip(msg);
            }
        } catch (Exception e) {
            CommonUtil.showToastTip("服务异常");
        }
        onThrowable();
    }

    /**
     * Does nothing by default; it runs last, after the dialog is closed and any message is shown.
     */
    public void onThrowable() {
    }
}
