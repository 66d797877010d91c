/*
 * Renders each store sub-order as a row built from both its car and its sub-order data, and opens
 * a detail screen by sub-order id on tap. Binding pulls the Car and the OrderSub out of each
 * OrderSubIndex, formats the date range and maps the numeric status to a label. It then loads the
 * first car image with Glide and fills the price, address and attribute texts. The list is read by
 * reference and never changed here.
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

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.OrderSub;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.StoreOrderDetailActivity;

/**
 * The store's sub-orders, one row each; a tap opens the sub-order in StoreOrderDetailActivity.
 */
public class BusinessOrderAdapter extends RecyclerView.Adapter<BusinessOrderAdapter.ViewHolder> {
    /**
     * Status texts by status code 0 to 7, as StoreOrderDetailActivity shows them; 99 is cancelled.
     */
    private static final String[] STATUS = {"等待用户支付", "待接收订单", "请给用户送车", "待确认送车",
            "用户使用中", "待确认还车", "等待用户评论", "已完成"};
    private Context mContext;
    private List<OrderSubIndex> orderSubs;

    public BusinessOrderAdapter(Context mContext, List<OrderSubIndex> orderSubs) {
        this.mContext = mContext;
        this.orderSubs = orderSubs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderSubIndex orderSubIndex = orderSubs.get(position);
        Car car = orderSubIndex.getCar();
        OrderSub orderSub = orderSubIndex.getOrderSub();
        int status = orderSub.getStatus();
        holder.txtDate.setText(DateFormatter.getMDTime(orderSub.getStarttime()) + " 至 "
                + DateFormatter.getMDTime(orderSub.getEndtime()));
        // Example: status 99 gives the cancelled label, 0 to 7 index STATUS (3 gives "待确认送车"), and
        // any other value such as -1 or 8 leaves the text empty instead of throwing an index
        // error.
        holder.txtStatus.setText(status == 99 ? "已取消"
                : status >= 0 && status < STATUS.length ? STATUS[status] : "");
        // img holds comma-separated URLs and only the first is loaded; exceptions from this load,
        // such as a null img, are only printed, so binding goes on to set the texts.
        try {
            Glide.with(mContext).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(holder.imgCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textView.setText(orderSub.getOrderItemName());
        // Attributes are wrapped in bars, e.g. values a, b and c become "|a|b|c|".
        holder.txtAttr.setText("|" + car.getAuto() + "|" + car.getCapacity() + "|" + car.getTurboBoost() + "|");
        // Address and contact name are joined with no separator between them.
        holder.txtAddress.setText(orderSub.getAddress() + orderSub.getContactName());
        holder.txtTotal.setText("合计:¥ " + orderSub.getTotalPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the sub-order id is passed, under the key "order"; no other row data
                // travels with it.
                bundle.putInt("order", orderSubIndex.getOrderSubId());
                // The cast requires mContext to be an Activity; any other Context type throws
                // ClassCastException on tap.
                CommonUtil.startActivity((Activity) mContext, v, StoreOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderSubs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.txt_attr)
        TextView txtAttr;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_total)
        TextView txtTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
