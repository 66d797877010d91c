/*
 * Lays out recommended cars as item_exp cards, each with a Glide cover, brand and model, and a
 * price. The cover height comes from the itemHeight given to the constructor and is applied once
 * per holder, so all cards share it. A tap starts CarDetailActivity through CommonUtil with carId
 * and the car's type under status. The cast there needs mContext to be an Activity.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;

/**
 * One card per recommended car, its cover itemHeight pixels high; a tap opens the car's detail.
 */
public class ExpAdapter extends RecyclerView.Adapter<ExpAdapter.ViewHolder> {
    private Context mContext;
    private List<RecCar> cars;
    /**
     * Pixel height written into every card's cover layout params. It is set only in the
     * constructor.
     */
    private int itemHeight;

    public ExpAdapter(Context mContext, List<RecCar> cars, int itemHeight) {
        this.mContext = mContext;
        this.cars = cars;
        this.itemHeight = itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecCar car = cars.get(position);
        // The whole getImg value goes to Glide, without the split on commas that ExperienceAdapter
        // and OrderAdapter apply.
        Glide.with(mContext).load(car.getImg()).dontAnimate().centerCrop().into(holder.imgCover);
        holder.txtName.setText(car.getBrand() + " " + car.getModel());
        // The price is appended as it is, without the int cast that ExperienceAdapter applies.
        holder.txtPrice.setText("¥" + car.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status 0 is a self-drive rental and 1 a chartered car, as CarDetailActivity reads it.
                Bundle bundle = new Bundle();
                bundle.putInt("carId", car.getCarId());
                bundle.putInt("status", car.getType());
                // A Context that is not an Activity makes this cast throw ClassCastException at
                // tap time, not at construction.
                CommonUtil.startActivity((Activity) mContext, v, CarDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_price)
        TextView txtPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Written when the holder is created, so it overrides the height inflated from
            // item_exp. Every later rebind of this holder keeps it without setting it again.
            imgCover.getLayoutParams().height = itemHeight;
        }
    }
}
