// Stand-in for the Weibo share SDK's WebpageObject (com.sina.weibo.sdk.api.WebpageObject): a web
// page to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;

    /**
     * The thumbnail bitmap is dropped here.
     */
    public void setThumbImage(Bitmap bitmap) {
    }
}
