/*
 * Connects Glide to the nine-grid image view. Each cell's URL is center-cropped into its
 * ImageView, and a tap hands the whole URL list to GalleryActivity so the gallery can page through
 * every image.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.List;

import top.sydedor.yonggeche.ui.activity.GalleryActivity;

/**
 * Loads each URL of a nine-image grid; a tap opens the gallery on that image.
 */
public class NineImgAdapter extends NineGridImageViewAdapter<String> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().centerCrop().into(imageView);
    }

    @Override
    protected void onItemImageClick(Context context, int index, List<String> list) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // The list is joined with commas and sent with the tapped index. For example, [a, b, c]
        // tapped at 1 sends gallery "a,b,c" and current 1.
        intent.putExtra("gallery", TextUtils.join(",", list));
        intent.putExtra("current", index);
        context.startActivity(intent);
    }
}
