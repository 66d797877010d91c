/*
 * Shows a RecyclerView list of hired order items, where each OrderSubIndex pairs an OrderSub with
 * its Car. onCreateViewHolder inflates a row, and onBindViewHolder copies the order times,
 * options, address, contact and car details into it. It also chooses which rows are visible from
 * the order status and attaches click handlers that open the comment screen or the phone dialer.
 * The handlers use the adapter's mContext, which must be an Activity for the comment click to
 * work.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import top.sydedor.yonggeche.ui.activity.CommentActivity;

public class HireDetailAdapter extends RecyclerView.Adapter<HireDetailAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept as given, not copied; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<OrderSubIndex> orderSubs;


    public HireDetailAdapter(Context mContext, List<OrderSubIndex> orderSubs) {
        this.mContext = mContext;
        this.orderSubs = orderSubs;
    }

    @Override
    public HireDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hire_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HireDetailAdapter.ViewHolder holder, int position) {
        // The position must lie inside orderSubs, and the car and order sub are used below without
        // null checks.
        OrderSubIndex orderSubIndex = orderSubs.get(position);
        Car car = orderSubIndex.getCar();
        OrderSub orderSub = orderSubIndex.getOrderSub();
        holder.txtInsurance.setText(orderSub.getInsuranceOption());
        holder.txtOil.setText(orderSub.getOilOption());
        // The start and end times are each shown twice: a month-and-day text and a
        // weekday-and-time text, both from DateFormatter.
        holder.txtDateStart.setText(DateFormatter.getMonthandDay(orderSub.getStarttime()));
        holder.txtTimeStart.setText(DateFormatter.getWeekandTime(orderSub.getStarttime()));
        holder.txtDateEnd.setText(DateFormatter.getMonthandDay(orderSub.getEndtime()));
        holder.txtTimeEnd.setText(DateFormatter.getWeekandTime(orderSub.getEndtime()));
        // The address and the contact name are joined with no separator between them.
        holder.txtAddress.setText(orderSub.getAddress() + orderSub.getContactName());
        holder.txtContact.setText(orderSub.getContact());

        // The cover is the first comma-separated entry of the car's image string, so "a.jpg,b.jpg"
        // loads "a.jpg". Any exception here is only printed, and binding carries on.
        try {
            Glide.with(mContext).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(holder.imgCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textView.setText(orderSub.getOrderItemName());
        // The three car attributes are framed and separated by bars, so values A, 2.0 and T give
        // "|A|2.0|T|".
        holder.txtAttr.setText("|" + car.getAuto() + "|" + car.getCapacity() + "|" + car.getTurboBoost() + "|");
        // Both branches set the visibility because holders are reused, and a row would otherwise
        // keep the comment row state of an earlier order. Only status 6 shows it.
        if (orderSub.getStatus() == 6) {
            holder.rlComment.setVisibility(View.VISIBLE);
        } else {
            holder.rlComment.setVisibility(View.GONE);
        }
        // The contact row is hidden only for status 0 and status 99; every other status shows it.
        if (orderSub.getStatus() != 0 && orderSub.getStatus() != 99) {
            holder.rlContact.setVisibility(View.VISIBLE);
        } else {
            holder.rlContact.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind, so a reused holder acts on the current row's
        // order id and phone number.
        holder.onCommentClick(orderSubIndex.getOrderSubId());
        holder.onDialClick(orderSub.getContact());
    }

    @Override
    public int getItemCount() {
        return orderSubs.size();
    }

    /**
     * The holder is an inner class so its click handlers can reach the adapter's mContext.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.txt_attr)
        TextView txtAttr;
        @BindView(R.id.txt_date_start)
        TextView txtDateStart;
        @BindView(R.id.txt_time_start)
        TextView txtTimeStart;
        @BindView(R.id.txt_date_end)
        TextView txtDateEnd;
        @BindView(R.id.txt_time_end)
        TextView txtTimeEnd;
        @BindView(R.id.txt_my_address)
        TextView txtMyAddress;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_insurance)
        TextView txtInsurance;
        @BindView(R.id.txt_oil)
        TextView txtOil;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.txt_contact)
        TextView txtContact;
        @BindView(R.id.rl_contact)
        RelativeLayout rlContact;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, which assigns
            // them directly; because of that, the fields must not be private.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each call replaces the row's earlier listener. The id travels under the key "order", and
         * the cast throws ClassCastException if the adapter was built with a Context that is not
         * an Activity.
         */
        public void onCommentClick(int orderSubId) {
            rlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("order", orderSubId);
                    CommonUtil.startActivity((Activity) mContext, v, CommentActivity.class, bundle);
                }
            });
        }

        /**
         * A null or empty contact makes the click do nothing. Otherwise ACTION_DIAL opens the
         * dialer with the number filled in and does not place the call.
         */
        public void onDialClick(String contact) {
            rlContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(contact)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
