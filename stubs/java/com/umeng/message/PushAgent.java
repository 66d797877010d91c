// Stand-in for Umeng push's PushAgent (com.umeng.message.PushAgent): registers at once with a
// local device token (delivered to the callback on the main looper) and keeps the message
// handler, which getMessageHandler hands to a test.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = "local-" + UUID.randomUUID().toString().replace("-", "");
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * onFailure is never called, while the SDK calls it when registration fails.
     */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }
}
