/*
 * Lists car brands in a RecyclerView, grouped under letter headers, and opens CarListActivity for
 * the tapped brand. Each row is inflated from item_car_brand, and its views are bound by
 * ButterKnife in CarBrandViewHolder. onBindViewHolder shows the initial letter, loads the logo
 * with Glide, sets the name and attaches a click handler. The header row is shown only when a
 * brand's initial differs from the previous brand's, so the list must already be ordered by
 * initial for the groups to come out right.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import top.sydedor.model.gen.pojo.CarBrand;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarListActivity;

/**
 * Holds the caller's list directly, so later changes to that list show up only after the adapter
 * is notified.
 */
public class CarBrandAdapter extends RecyclerView.Adapter<CarBrandAdapter.CarBrandViewHolder> {

    private Context mContext;
    private List<CarBrand> brands;

    public CarBrandAdapter(Context mContext, List<CarBrand> brands) {
        this.mContext = mContext;
        this.brands = brands;
    }

    @Override
    public CarBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand, parent, false);
        return new CarBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarBrandViewHolder holder, int position) {
        CarBrand brand = brands.get(position);

        holder.txtLetter.setText(brand.getInitial());
        // Header visibility is set in every branch because recycled holders keep the previous
        // state. For initials A, A, B the headers are visible, gone, visible.
        if(position == 0){
            holder.llLetter.setVisibility(View.VISIBLE);
        }else if(brand.getInitial().equals(brands.get(position - 1).getInitial())){
            holder.llLetter.setVisibility(View.GONE);
        }else{
            holder.llLetter.setVisibility(View.VISIBLE);

        }

        Glide.with(mContext)
                .load(brand.getLogo())
                .into(holder.imgCover);

        holder.txtBrand.setText(brand.getName());

        // The listener is replaced on every bind, so a recycled row always opens the brand it
        // currently shows.
        holder.addOnItemClick(brand);

    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    class CarBrandViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_letter)
        TextView txtLetter;
        @BindView(R.id.ll_letter)
        LinearLayout llLetter;
        @BindView(R.id.img_cover)
        RoundedImageView imgCover;
        @BindView(R.id.txt_brand)
        TextView txtBrand;
        @BindView(R.id.rl_brand)
        RelativeLayout rlBrand;

        public CarBrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sends the brand id as "parent_id" and the brand name as "brand" in the bundle for
         * CarListActivity.
         */
        public void addOnItemClick(final CarBrand brand){
            rlBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("parent_id", brand.getId());
                    bundle.putString("brand", brand.getName());
                    // The adapter's context must be an Activity; any other Context makes this cast
                    // throw when a row is tapped.
                    CommonUtil.startActivity((Activity) mContext, view, CarListActivity.class, bundle);
                }
            });
        }

    }

}
