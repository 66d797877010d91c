/*
 * Shows the local photo paths picked for a comment in cells, plus one trailing add cell. All cells
 * use the same layout, and visibility switches each one between image and add text. The count is
 * always paths.size() + 1, so an empty list shows only the add cell.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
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
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.PhotoEvent;

/**
 * The picked photos by local path, followed by an add cell that posts a PhotoEvent.
 */
public class CommentCarAdapter extends RecyclerView.Adapter<CommentCarAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; after the owner changes it and notifies, the add cell moves to the new
     * last position.
     */
    private List<String> paths;

    public CommentCarAdapter(Context mContext, List<String> paths) {
        this.mContext = mContext;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The last cell is the add cell; both branches set visibility because holders are reused.
        if (position == paths.size()) {
            holder.img.setVisibility(View.GONE);
            holder.txtAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only signals a request; picking photos and filling paths is left to
                    // subscribers.
                    AppService.getBus().post(new PhotoEvent());
                }
            });
        } else {
            holder.txtAdd.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(paths.get(position)).dontAnimate().centerCrop().into(holder.img);
            // Cleared so a recycled holder that was the add cell does not post PhotoEvent when it
            // shows a photo.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 paths give 4 cells, with positions 0 to 2 as photos and 3 as the add cell.
        return paths.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_add)
        TextView txtAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
