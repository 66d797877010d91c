// Stand-in for the Weibo share SDK's WbSdk (com.sina.weibo.sdk.WbSdk): installs nothing.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
