/*
 * Groups cart entries under their store: each CartIndex becomes a card whose LinearLayout is
 * filled with one inflated row per Cart. The selected flag lives on the Cart objects themselves,
 * so the list passed in is both display data and the selection state that outside code reads. A
 * tap flips the flag, swaps the check icon and calls notifyDataSetChanged, which rebuilds every
 * card's rows from that state.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.CartIndex;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

/**
 * One card per store with a row per cart entry. Tapping a row toggles its selected flag (0 or 1),
 * which CartActivity reads when ordering or deleting.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    private Context mContext;
    private List<CartIndex> carts;

    public CartAdapter(Context mContext, List<CartIndex> carts) {
        this.mContext = mContext;
        this.carts = carts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartIndex cartIndex = carts.get(position);
        holder.txtName.setText(cartIndex.getBusinessName());
        // The entry rows are rebuilt on every bind, because holders are recycled.
        holder.llCar.removeAllViews();
        // getOrderCartVoList() must be non-null; an empty list leaves a card showing only the
        // store name.
        for (Cart cart : cartIndex.getOrderCartVoList()) {
            // Inflated against llCar so the row gets LinearLayout params, but not attached;
            // addView at the end of the loop attaches it.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_cart_car, holder.llCar, false);
            ((TextView) row.findViewById(R.id.txt_car_name)).setText(cart.getItemName());
            ((TextView) row.findViewById(R.id.txt_date)).setText(DateFormatter.getMDTime(cart.getStarttime())
                    + " 至 " + DateFormatter.getMDTime(cart.getEndtime()));
            ((TextView) row.findViewById(R.id.txt_oil)).setText(cart.getOilOption());
            ((TextView) row.findViewById(R.id.txt_price)).setText("¥ " + cart.getItemPrice());
            // The icon is worked out from selected on every bind, so it stays correct after
            // recycling.
            ImageView imgCheck = (ImageView) row.findViewById(R.id.img_check);
            imgCheck.setImageResource(cart.getSelected() == 1 ? R.mipmap.ic_check_s : R.mipmap.ic_check);
            holder.addOnCheckClick(row, imgCheck, cart);
            holder.llCar.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.ll_car)
        LinearLayout llCar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * row, imgCheck and cart are captured per row; the icon is set directly for immediate
         * feedback before the full rebind.
         */
        public void addOnCheckClick(View row, final ImageView imgCheck, final Cart cart) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 - selected turns 0 into 1 and 1 into 0; any other stored value, such as 2,
                    // becomes -1, which shows the unselected icon.
                    cart.setSelected(1 - cart.getSelected());
                    imgCheck.setImageResource(cart.getSelected() == 1 ? R.mipmap.ic_check_s : R.mipmap.ic_check);
                    // Tells the screen, which shows the total of the selection.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
