/*
 * Lays out car cards and opens the detail screen for a car on tap, with one type flag steering
 * both the price text and the status extra passed on. The fields are protected so that
 * CollectionAdapter can reuse this binding and add its own delete action. Each bind loads the
 * first image, the name, the attributes and the price for the current type, then sets the click
 * listener with the car's id.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;

/**
 * Car cards. type 0 shows the day rent, 1 the two charter packages; a tap opens the car's detail
 * with the same type as its status.
 */
public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

    protected Context mContext;
    protected List<Car> cars;
    /**
     * 0 selects the per-day price and any other value selects the two-package text; the same value
     * is sent to the detail screen as "status".
     */
    protected int type;

    /**
     * mContext is cast to Activity on click, so it must be an Activity.
     */
    public CarAdapter(Context mContext, List<Car> cars, int type) {
        this.mContext = mContext;
        this.cars = cars;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Car car = cars.get(position);
        // img is comma-separated and only the first image is shown.
        if (!TextUtils.isEmpty(car.getImg())) {
            Glide.with(mContext).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(holder.imgCover);
        }
        holder.txtName.setText(car.getBrand() + " " + car.getModel());
        holder.txtAttr.setText("|" + car.getAuto() + "|" + car.getCapacity() + "|" + car.getTurboBoost() + "|");
        if (type == 0) {
            // The price is cast to int, which truncates, so a rent price of 199.9 shows as
            // "¥199/天".
            holder.txtPrice.setText("¥" + (int) car.getRentPrice() + "/天");
        } else {
            // Example: halfPrice 120.0 and dayPrice 200.5 give "¥120(4小时/50公里)  ¥200(8小时/100公里)",
            // with two spaces between the packages.
            holder.txtPrice.setText("¥" + (int) car.getHalfPrice() + "(4小时/50公里)  ¥" + (int) car.getDayPrice() + "(8小时/100公里)");
        }
        // Only the id is captured, and rebinding replaces the listener, so a recycled card opens
        // the car it currently shows.
        holder.addOnItemClick(car.getId());
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        RoundedImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_attr)
        TextView txtAttr;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        /**
         * Not touched by this class; CollectionAdapter makes it visible and sets its click.
         */
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void addOnItemClick(final int carId) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("carId", carId);
                    // type is read from the adapter field at click time, not captured at bind.
                    bundle.putInt("status", type);
                    CommonUtil.startActivity((Activity) mContext, view, CarDetailActivity.class, bundle);
                }
            });
        }
    }
}
