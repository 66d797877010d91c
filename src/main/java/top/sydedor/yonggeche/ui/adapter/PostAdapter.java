/*
 * Drives a grid of locally picked photos for a post, reusing the item_edit_pic layout.
 * getItemCount caps the grid at MAX cells, so the add cell exists only while fewer than MAX paths
 * are held. onBindViewHolder treats the position equal to the path count as the add cell. A delete
 * edits the caller's list in place and rebinds the grid, while adding is left to whoever handles
 * PhotoEvent.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * The picked photos (local paths), then an add cell while fewer than nine are picked. The add
 * cell posts PhotoEvent for the hosting screen; a photo's delete mark removes it from the list.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {
    /**
     * Most photos the grid shows; once this many are picked, the add cell is dropped.
     */
    private static final int MAX = 9;
    private Context mContext;
    private List<String> paths;

    public PostAdapter(Context mContext, List<String> paths) {
        this.mContext = mContext;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean add = position == paths.size();
        holder.txtAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.imgCover.setVisibility(add ? View.GONE : View.VISIBLE);
        // All three visibilities are reset on every bind, since a recycled holder may last have
        // been the other kind of cell.
        holder.flDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppService.getBus().post(new PhotoEvent());
                }
            });
            return;
        }
        // Clears the listener a recycled add cell left on itemView, so tapping a photo posts
        // nothing.
        holder.itemView.setOnClickListener(null);
        Glide.with(mContext).load(paths.get(position)).dontAnimate().centerCrop().into(holder.imgCover);
        holder.flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reads the holder's position at tap time, so earlier deletions
                // do not change which path this removes.
                paths.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 paths give 4 cells with position 3 as the add cell, and 9 paths give 9
        // cells with no add cell.
        return paths.size() < MAX ? paths.size() + 1 : MAX;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_add)
        TextView txtAdd;
        @BindView(R.id.fl_delete)
        FrameLayout flDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
