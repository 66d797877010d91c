// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message.UmengMessageHandler): nothing
// is pushed to the device; a message arrives when a test calls dealWithCustomMessage on the
// handler the app set (PushAgent.getMessageHandler).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    /**
     * The stand-in builds no notification of its own.
     */
    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
