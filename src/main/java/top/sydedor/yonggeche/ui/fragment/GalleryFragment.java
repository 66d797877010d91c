/*
 * Shows one gallery image: setImgUrl must be called before the view is created, since onCreateView
 * loads whatever imgUrl holds at that moment, using Glide tied to this fragment.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import top.sydedor.yonggeche.R;

/**
 * One full-screen image of the gallery, loaded from the url set before the page is shown.
 */
public class GalleryFragment extends Fragment {

    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is itself the ImageView, hence the cast.
        ImageView img = (ImageView) inflater.inflate(R.layout.frag_gallery, container, false);
        Glide.with(this).load(imgUrl).into(img);
        return img;
    }
}
