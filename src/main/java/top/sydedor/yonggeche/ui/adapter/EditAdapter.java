/*
 * Photo cells and the trailing add cell share one layout and differ only in which children are
 * visible. Every bind therefore sets all three visibilities before wiring clicks. The adapter
 * holds the caller's list object itself, and the delete tap edits that list in place before
 * reporting. Every user action leaves as a bus event, and the adapter keeps no other state.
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
import top.sydedor.model.gen.pojo.Images;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.EditCarPicEvent;
import top.sydedor.yonggeche.model.event.PhotoEvent;

/**
 * The car's photos, then an add cell. Tapping a photo picks it as the cover, its delete mark
 * removes it from the list, and the add cell asks for a new photo; the screen hears each through
 * the app bus.
 */
public class EditAdapter extends RecyclerView.Adapter<EditAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Same list object the caller passed in. A delete removes from it directly, so the caller's
     * list shrinks too.
     */
    private List<Images> images;

    public EditAdapter(Context mContext, List<Images> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position after the last photo is the add cell.
        boolean add = position == images.size();
        // A recycled holder may last have shown the other kind of cell, so all three visibilities
        // are reset on every bind rather than only the ones that differ from the layout.
        holder.txtAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.imgCover.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.flDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppService.getBus().post(new PhotoEvent());
                }
            });
            // Returning here keeps the add cell from reading images.get(images.size()), which
            // would be out of range.
            return;
        }
        final Images image = images.get(position);
        Glide.with(mContext).load(image.getLink()).dontAnimate().centerCrop().into(holder.imgCover);
        // The listener is replaced on each bind, so the captured image is always the one now
        // shown. A holder that was the add cell stops posting PhotoEvent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(true, image.getLink());
            }
        });
        holder.flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed before the post, so the screen already sees the list without it.
                images.remove(image);
                // Rebinds the whole grid, because every photo after the removed one and the add
                // cell each move up one position.
                notifyDataSetChanged();
                post(false, image.getLink());
            }
        });
    }

    /**
     * Builds one EditCarPicEvent for the photo at url. select true means the photo was tapped to
     * become the cover; false means it was just deleted.
     */
    private void post(boolean select, String url) {
        EditCarPicEvent event = new EditCarPicEvent();
        event.setSelect(select);
        event.setUrl(url);
        AppService.getBus().post(event);
    }

    @Override
    public int getItemCount() {
        // Always one more than the photo count, so even an empty list shows the add cell. For
        // example, 2 photos give 3 items, and position 2 is the add cell.
        return images.size() + 1;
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
