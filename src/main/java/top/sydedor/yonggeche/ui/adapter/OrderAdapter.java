/*
 * Turns each OrderIndex into an item_order card. onBindViewHolder takes the first sub-order of the
 * first group as the card's face and picks the status to show, either from that sub-order or from
 * the order. A switch then sets the status text and wires the red and grey action texts through
 * ViewHolder.bind, which posts an OrderEvent carrying an action code and the id it acts on. A tap
 * on the card opens the matching detail screen.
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

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.OrderSub;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.OrderEvent;
import top.sydedor.yonggeche.ui.activity.HireDetailActivity;
import top.sydedor.yonggeche.ui.activity.RentDetailActivity;

/**
 * The user's orders, one card each, shown by their first car. orderType 0 is a self-drive (rent)
 * order, shown and opened by its sub-order; any other type is a charter (hire) order, shown and
 * opened as a whole. The action texts post an OrderEvent with OrderActivity's action codes.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderIndex> orders;

    public OrderAdapter(Context mContext, List<OrderIndex> orders) {
        this.mContext = mContext;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderIndex orderIndex = orders.get(position);
        // Needs at least one group holding at least one sub-order; an empty list at either level
        // throws IndexOutOfBoundsException here.
        final OrderSubIndex first = orderIndex.getOrderSubGroups().get(0).getOrderSubs().get(0);
        OrderSub sub = first.getOrderSub();
        final boolean rent = sub.getOrderType() == 0;
        final int orderId = sub.getOrderId();
        // Only the first sub-order's id is kept, so a rent card with several cars acts on and
        // opens this one.
        final int subOrderId = first.getOrderSubId();
        // A rent order follows its sub-order's status, as RentDetailActivity does; a hire order
        // follows the order's status, as HireDetailActivity does.
        int status = rent ? sub.getStatus() : orderIndex.getStatus();

        holder.txtOrderNum.setText("订单号: " + orderId);
        // Any exception on the cover path, such as a missing car or image, is printed, and the
        // rest of the card still binds.
        try {
            // Only the first comma-separated image of the first car is loaded.
            Glide.with(mContext).load(first.getCar().getImg().split(",")[0]).dontAnimate().centerCrop().into(holder.imgCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textView.setText(sub.getOrderItemName());
        holder.txtDate.setText(DateFormatter.getMDTime(sub.getStarttime()) + " 至 "
                + DateFormatter.getMDTime(sub.getEndtime()));
        // The count and the money come from the order as a whole, not from the sub-order shown on
        // the card.
        holder.txtTotal.setText("共" + orderIndex.getOrder().getOrderItemNum() + "辆车型 合计:¥ "
                + orderIndex.getOrder().getRealMoney());

        // Pickup, return, comment and intervention act on the sub-order, except hire pickup and
        // return (8, 9), which act on the whole order like pay and cancel.
        holder.txtRed.setVisibility(View.VISIBLE);
        holder.txtGrey.setVisibility(View.VISIBLE);
        // Both actions start visible, and each case hides whatever it does not use. For example, a
        // rent order with sub status 2 shows only the red text, posting code 3 with subOrderId. A
        // hire order with order status 2 posts code 8 with orderId instead.
        switch (status) {
            case 0:
                holder.txtStatus.setText("待支付");
                holder.bind(holder.txtRed, "去支付", 1, orderId);
                holder.bind(holder.txtGrey, "取消订单", 2, orderId);
                break;
            case 1:
                holder.txtStatus.setText("等待商家接单");
                // Status 1 waits on the merchant, so the card offers no action.
                holder.hide();
                break;
            case 2:
                holder.txtStatus.setText(rent ? "商家已接单" : "等待商家送车上门");
                holder.bind(holder.txtRed, "确认取车", rent ? 3 : 8, rent ? subOrderId : orderId);
                holder.txtGrey.setVisibility(View.GONE);
                break;
            // Status 3 means different things for the two kinds. A rent order waits on the
            // merchant with no action, while a hire order offers return (code 9) on the whole
            // order.
            case 3:
                if (rent) {
                    holder.txtStatus.setText("等待商家确认取车");
                    holder.hide();
                } else {
                    holder.txtStatus.setText("祝您用车愉快");
                    holder.bind(holder.txtRed, "确认还车", 9, orderId);
                    holder.txtGrey.setVisibility(View.GONE);
                }
                break;
            case 4:
                holder.txtStatus.setText("祝您驾驶愉快");
                // Rent return posts code 4 with the sub-order id.
                holder.bind(holder.txtRed, "确认还车", 4, subOrderId);
                holder.txtGrey.setVisibility(View.GONE);
                break;
            case 5:
                holder.txtStatus.setText("等待商家确认还车");
                holder.hide();
                break;
            // Status 6 offers intervention (code 6) for both kinds, but only rent orders also get
            // the comment action (code 5).
            case 6:
                holder.txtStatus.setText("待评价");
                holder.bind(holder.txtGrey, "平台介入", 6, subOrderId);
                if (rent) {
                    holder.bind(holder.txtRed, "评价", 5, subOrderId);
                } else {
                    holder.txtRed.setVisibility(View.GONE);
                }
                break;
            // Status 7 leaves intervention as the only action.
            case 7:
                holder.txtStatus.setText(rent ? "已评价" : "已完成");
                holder.bind(holder.txtGrey, "平台介入", 6, subOrderId);
                holder.txtRed.setVisibility(View.GONE);
                break;
            // 99 is the cancelled state and has no actions.
            case 99:
                holder.txtStatus.setText("已取消");
                holder.hide();
                break;
            // An unknown status blanks the status text and hides both actions, so a recycled card
            // shows nothing from the order it showed before.
            default:
                holder.txtStatus.setText("");
                holder.hide();
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both detail screens read the id under the key order, but rent gets the sub-order
                // id and hire gets the order id.
                bundle.putInt("order", rent ? subOrderId : orderId);
                CommonUtil.startActivity((Activity) mContext, v,
                        rent ? RentDetailActivity.class : HireDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_total)
        TextView txtTotal;
        @BindView(R.id.txt_grey)
        TextView txtGrey;
        @BindView(R.id.txt_red)
        TextView txtRed;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets an action's label and replaces its click listener. The code and id are captured as
         * finals, so the posted OrderEvent carries this bind's values even after the holder is
         * rebound for another order.
         */
        void bind(TextView action, String text, final int eventStatus, final int id) {
            action.setText(text);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderEvent event = new OrderEvent();
                    event.setOrderId(id);
                    event.setStatus(eventStatus);
                    AppService.getBus().post(event);
                }
            });
        }

        /**
         * Removes both actions, for states where the user has nothing to do.
         */
        void hide() {
            txtRed.setVisibility(View.GONE);
            txtGrey.setVisibility(View.GONE);
        }
    }
}
