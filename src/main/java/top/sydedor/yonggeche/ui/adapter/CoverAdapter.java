/*
 * Shows a list of image URLs in a RecyclerView, one item_cover row per URL, and loads each URL
 * into the row's SquareImageView with Glide. The URL list is kept as given, and its size is the
 * item count.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.widget.SquareImageView;

public class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverViewHolder> {

    private Context mContext;
    private List<String> urls;

    public CoverAdapter(Context mContext, List<String> urls) {
        this.mContext = mContext;
        this.urls = urls;
    }

    @Override
    public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cover, parent, false);
        return new CoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoverViewHolder holder, int position) {

        // Glide handles request replacement on a recycled ImageView, so each bind just starts a
        // new load for the URL at this position.
        Glide.with(mContext)
                .load(urls.get(position))
                .into(holder.imgCover);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    /**
     * Its only view field is filled by ButterKnife from the inflated item_cover row.
     */
    class CoverViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_cover)
        SquareImageView imgCover;
        public CoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
