/*
 * Feeds a ViewPager of recommended cars, inflating a fresh item_experience page for each position
 * instead of recycling holders. instantiateItem adds the page to the container and returns the
 * View itself as the page's key. That is why isViewFromObject compares by identity and destroyItem
 * removes that same View.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;

/**
 * Pages of recommended cars. A tap opens the car's detail with the car's type as its status.
 */
public class ExperienceAdapter extends PagerAdapter {

    private List<RecCar> cars;
    private Context mContext;

    /**
     * mContext is cast to Activity on click, so it must be an Activity.
     */
    public ExperienceAdapter(List<RecCar> cars, Context mContext) {
        this.cars = cars;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page View returned by instantiateItem, so a page matches only
        // itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final RecCar car = cars.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_experience, container, false);
        ImageView imgCover = (ImageView) view.findViewById(R.id.img_cover);
        TextView txtName = (TextView) view.findViewById(R.id.txt_name);
        TextView txtPrice = (TextView) view.findViewById(R.id.txt_price);
        // An empty or null img skips the load. Otherwise only the text before the first comma is
        // loaded; for example, "a.jpg,b.jpg" loads a.jpg.
        if (!TextUtils.isEmpty(car.getImg())) {
            Glide.with(mContext).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(imgCover);
        }
        txtName.setText(car.getBrand() + " " + car.getModel());
        // type 0 is priced per day, type 1 per four-hour package.
        txtPrice.setText("¥" + (int) car.getPrice() + (car.getType() == 0 ? "/天" : "/4小时"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("carId", car.getCarId());
                bundle.putInt("status", car.getType());
                CommonUtil.startActivity((Activity) mContext, v, CarDetailActivity.class, bundle);
            }
        });
        // PagerAdapter does not attach the returned object itself, so the page must be added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View that instantiateItem returned, so the cast always holds.
        container.removeView((View) object);
    }
}
