/*
 * Binds each RecStore to an item_store row with a rounded cover, the name and the location. A bind
 * loads the cover, sets the texts, and then has the holder attach a click listener that captures
 * the store's business id. A tap starts StoreDetailActivity through CommonUtil with that id under
 * storeId. Rows are read from the list on every bind.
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

import top.sydedor.model.gen.pojo.RecStore;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.StoreDetailActivity;

/**
 * Recommended store rows. A tap opens the store's detail.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    private Context mContext;
    private List<RecStore> stores;

    /**
     * mContext is cast to Activity on click, so it must be an Activity.
     */
    public StoreAdapter(Context mContext, List<RecStore> stores) {
        this.mContext = mContext;
        this.stores = stores;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecStore store = stores.get(position);
        // imgs is comma-separated and only the first image is shown.
        if (!TextUtils.isEmpty(store.getImgs())) {
            Glide.with(mContext).load(store.getImgs().split(",")[0]).dontAnimate().centerCrop().into(holder.imgCover);
        }
        holder.txtName.setText(store.getName());
        holder.txtAddress.setText(store.getLocation());
        // The listener is replaced on each bind, so the id it carries always matches the store now
        // shown.
        holder.addOnItemClick(store.getBusinessId());
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        RoundedImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_address)
        TextView txtAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * storeId is the store's business id, captured as final so the listener keeps the value
         * from this bind.
         */
        public void addOnItemClick(final int storeId) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("storeId", storeId);
                    CommonUtil.startActivity((Activity) mContext, view, StoreDetailActivity.class, bundle);
                }
            });
        }
    }
}
