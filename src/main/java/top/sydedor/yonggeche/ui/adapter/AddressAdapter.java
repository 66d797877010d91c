/*
 * Shows each address with its name, phone, the joined full address and a check icon for the
 * default, and wires three actions on each row. The row never changes data itself: setting the
 * default and deleting only post an event on the app bus. The list shown is the one passed in, so
 * it reflects changes only once its owner edits that list and notifies the adapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.AddressEvent;
import top.sydedor.yonggeche.ui.activity.EditAddressActivity;

/**
 * One row per address. Setting the default and deleting go to AddressActivity as AddressEvent;
 * editing opens EditAddressActivity in edit mode with the address.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Must be an Activity, because the edit action casts it to start the next screen.
     */
    private Context mContext;
    /**
     * Kept by reference, not copied; the adapter reads it directly for every bind and count.
     */
    private List<Address> addresses;

    public AddressAdapter(Context mContext, List<Address> addresses) {
        this.mContext = mContext;
        this.addresses = addresses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Address address = addresses.get(position);
        holder.txtName.setText(address.getName());
        holder.txtPhone.setText(address.getPhone());
        // The four parts are joined with no separator, in province, city, area, street order.
        holder.txtAddress.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        // beDefault 1 marks the default address and shows the checked icon; any other value shows
        // the empty one.
        holder.imgDefault.setImageResource(address.getBeDefault() == 1 ? R.mipmap.ic_check_s : R.mipmap.ic_check);
        holder.llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address that is already the default posts nothing.
                if (address.getBeDefault() != 1) {
                    AppService.getBus().post(new AddressEvent(address.getId(), true));
                }
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete posts the event on the first tap; the adapter asks for no confirmation.
                AppService.getBus().post(new AddressEvent(address.getId(), false));
            }
        });
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("status", true);
                bundle.putParcelable("address", address);
                // The bundle goes with the clicked view to CommonUtil.startActivity, which opens
                // EditAddressActivity.
                CommonUtil.startActivity((Activity) mContext, v, EditAddressActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_phone)
        TextView txtPhone;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.ll_default)
        LinearLayout llDefault;
        @BindView(R.id.img_default)
        ImageView imgDefault;
        @BindView(R.id.txt_edit)
        TextView txtEdit;
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view's children; without this call they stay
            // null.
            ButterKnife.bind(this, itemView);
        }
    }
}
