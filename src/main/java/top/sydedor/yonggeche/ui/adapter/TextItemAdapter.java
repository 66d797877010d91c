/*
 * Lists sheet items as single text rows in a RecyclerView. Binding shows only the item's
 * description and attaches a click listener that posts the bound SheetItem object itself on the
 * shared event bus, so whichever subscriber listens for SheetItem receives the chosen item. The
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.SheetItem;
import top.sydedor.yonggeche.R;

/**
 * One text row per sheet item; a tap posts the item on the bus for the hosting screen's select().
 */
public class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.ViewHolder> {
    private Context mContext;
    private List<SheetItem> items;

    public TextItemAdapter(Context mContext, List<SheetItem> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's item; rebinding a recycled row replaces
        // the listener, so a tap always posts the item currently shown.
        final SheetItem item = items.get(position);
        holder.text.setText(item.getDes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object is posted without a wrapper event, so subscribers are matched on
                // SheetItem's own type.
                AppService.getBus().post(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
