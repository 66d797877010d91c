/*
 * Turns a failed request into an ErrorInfo: an HTTP error has its body parsed as JSON with the
 * app's Gson, and anything else gets a fixed fallback message with code 0.
 */
package top.sydedor.model.http;

import java.io.IOException;

import okio.BufferedSource;
import retrofit2.HttpException;
import top.sydedor.core.AppService;

/**
 * Reads the server's error body {code, msg} out of a failed request.
 */
public class HttpErrorHelper {

    public static ErrorInfo parseMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                // Reads a copy of the body, so that callers may parse the same error again.
                BufferedSource source = ((HttpException) throwable).response().errorBody().source();
                // Buffers the whole body first, because the read below sees only bytes already in
                // the buffer.
                source.request(Long.MAX_VALUE);
                return AppService.getGson().fromJson(source.buffer().clone().readUtf8(), ErrorInfo.class);
            } catch (IOException ignored) {
            }
        }
        // Reached for any throwable that is not an HttpException, and when buffering throws
        // IOException; code stays 0.
        ErrorInfo info = new ErrorInfo();
        info.msg = "网络异常";
        return info;
    }

    public static class ErrorInfo {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
