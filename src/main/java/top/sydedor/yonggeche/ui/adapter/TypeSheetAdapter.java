/*
 * Shows a fixed array of strings as text rows in a RecyclerView. A tap wraps the row's string in a
 * ChooseTypeEvent and posts it on the shared event bus, so the hosting screen learns which text
 * was chosen without holding a reference to the adapter. The row count is the array length, and
 * the array is held as passed.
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

import top.sydedor.core.AppService;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.ChooseTypeEvent;

/**
 * One row per text; a tap posts ChooseTypeEvent with the text for the hosting screen.
 */
public class TypeSheetAdapter extends RecyclerView.Adapter<TypeSheetAdapter.ViewHolder> {
    private Context mContext;
    private String[] texts;

    public TypeSheetAdapter(Context mContext, String[] texts) {
        this.mContext = mContext;
        this.texts = texts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener created below captures this row's text; each bind replaces the
        // previous row's listener.
        final String text = texts[position];
        holder.text.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new event is built per tap, so subscribers match on ChooseTypeEvent rather
                // than on String.
                AppService.getBus().post(new ChooseTypeEvent(text));
            }
        });
    }

    @Override
    public int getItemCount() {
        return texts.length;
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
