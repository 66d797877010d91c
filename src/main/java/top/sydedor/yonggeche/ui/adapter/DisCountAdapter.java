/*
 * Displays coupons as "满X减Y" rows with two separate actions per row. The whole row opens the
 * editor with the coupon and a status flag, while the delete text reports the coupon id over the
 * app bus. Both listeners capture the coupon bound at that moment and are replaced on every bind.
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

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.DeleteCouponEvent;
import top.sydedor.yonggeche.ui.activity.EditCouponActivity;

/**
 * The store's coupons ("spend X, get Y off"). A tap opens the coupon in EditCouponActivity, and
 * the delete text posts a DeleteCouponEvent for DiscountActivity.
 */
public class DisCountAdapter extends RecyclerView.Adapter<DisCountAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read by reference on each bind and count.
     */
    private List<Coupon> coupons;

    public DisCountAdapter(Context mContext, List<Coupon> coupons) {
        this.mContext = mContext;
        this.coupons = coupons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Coupon coupon = coupons.get(position);
        // Example: beyond 100 and money 20 give "满100减20"; the values are printed in their default
        // string form.
        holder.txtCoupon.setText("满" + coupon.getBeyond() + "减" + coupon.getMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("status", true);
                bundle.putParcelable("coupon", coupon);
                // The cast requires mContext to be an Activity.
                CommonUtil.startActivity((Activity) mContext, v, EditCouponActivity.class, bundle);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCouponEvent event = new DeleteCouponEvent();
                // Only the id is sent; the row stays until the owner changes the list and notifies
                // the adapter.
                event.setCouponId(coupon.getId());
                AppService.getBus().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_coupon)
        TextView txtCoupon;
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
