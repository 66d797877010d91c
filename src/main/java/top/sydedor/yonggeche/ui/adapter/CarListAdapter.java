/*
 * Lists the series inside a CarList result and forwards a tapped series' model list to
 * CarTypeActivity, along with the series name and brand. carList.getResult() is read on every
 * count and bind, so it must be non-null whenever the RecyclerView lays out. The brand is separate
 * state set through setBrand and read only at tap time.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import top.sydedor.model.gen.pojo.CarList;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarTypeActivity;

/**
 * The series of one brand. A tap opens CarTypeActivity with the series' models, its name and the
 * brand.
 */
public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {

    private Context mContext;
    private CarList carList;
    /**
     * Null until setBrand is called; it is sent as the "brand" extra, so it must be set before
     * rows can be tapped or the extra is null.
     */
    private String mBrand;

    /**
     * mContext is cast to Activity on click, so it must be an Activity.
     */
    public CarListAdapter(Context mContext, CarList carList) {
        this.mContext = mContext;
        this.carList = carList;
    }

    /**
     * No refresh is needed, because the value is only read inside click handlers.
     */
    public void setBrand(String brand) {
        mBrand = brand;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarList.ResultBean series = carList.getResult().get(position);
        holder.text.setText(series.getName());
        holder.addOnItemClick(series);
    }

    @Override
    public int getItemCount() {
        return carList.getResult().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void addOnItemClick(final CarList.ResultBean series) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Wrapped in a new ArrayList because putParcelableArrayList takes an
                    // ArrayList, which also requires the list's elements to be Parcelable.
                    bundle.putParcelableArrayList("car_type", new ArrayList<>(series.getList()));
                    bundle.putString("car_name", series.getName());
                    bundle.putString("brand", mBrand);
                    CommonUtil.startActivity((Activity) mContext, view, CarTypeActivity.class, bundle);
                }
            });
        }
    }
}
