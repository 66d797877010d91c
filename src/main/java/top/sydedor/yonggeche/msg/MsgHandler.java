/*
 * Handles custom push messages by parsing the JSON body with Gson into a Message, then opening
 * DialogActivity with it under the GenConstant.MESSAGE key. Ordinary notifications are still built
 * by the parent handler, unchanged.
 */
package top.sydedor.yonggeche.msg;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import top.sydedor.model.gen.pojo.Message;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.constant.GenConstant;
import top.sydedor.yonggeche.ui.activity.DialogActivity;

public class MsgHandler extends UmengMessageHandler {
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        Log.d("######", uMessage.custom);
        Gson gson = new Gson();
        Message message = gson.fromJson(uMessage.custom, Message.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(GenConstant.MESSAGE, message);
        // Launches from the application context rather than the given context, so
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity outside an activity context.
        Intent intent = new Intent(GenApplication.sApplication, DialogActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GenApplication.sApplication.startActivity(intent);
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        return super.getNotification(context, uMessage);
    }
}
