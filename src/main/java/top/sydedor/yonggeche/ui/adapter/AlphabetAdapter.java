/*
 * Binds a list of letter strings to single-text rows and turns each tap into a bus event that
 * carries the row's index. The list is kept by reference, so the caller must notify the adapter
 * after changing it. Binding reads letters.get(position) and hands the same position to the
 * holder's click setup, which posts a new event on every tap.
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
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.SelectAlphaEvent;

/**
 * The letter index beside the brand list. A tap posts the letter's position as a SelectAlphaEvent.
 */
public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; its size is the item count and its order fixes the positions
     * sent in events.
     */
    private List<String> letters;

    public AlphabetAdapter(Context mContext, List<String> letters) {
        this.mContext = mContext;
        this.letters = letters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_letter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(letters.get(position));
        // The listener is set again on every bind, so a recycled holder posts its new position
        // rather than the one it was first bound to.
        holder.addOnItemClick(position);
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured at bind time; if the list changes and the row is not rebound, a
         * tap posts the old index.
         */
        public void addOnItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh event is built per tap, so two taps never post the same instance.
                    SelectAlphaEvent event = new SelectAlphaEvent();
                    event.setPosition(position);
                    AppService.getBus().post(event);
                }
            });
        }
    }
}
