/*
 * Lists bank cards as single text rows in a RecyclerView. Binding writes the channel and the
 * number, separated by a space, into the row, and attaches a click listener that posts the bound
 * BankCard object itself on the shared event bus, so a subscriber registered for BankCard receives
 * the chosen card. The adapter holds the caller's list reference, so later changes to that list
 * appear only after a notify call.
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
import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.yonggeche.R;

/**
 * One text row per withdrawal account; a tap posts the card on the bus for WithdrawActivity.
 */
public class TextCardAdapter extends RecyclerView.Adapter<TextCardAdapter.ViewHolder> {
    private Context mContext;
    private List<BankCard> cards;

    public TextCardAdapter(Context mContext, List<BankCard> cards) {
        this.mContext = mContext;
        this.cards = cards;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can capture this position's card; a recycled row gets a
        // fresh listener on its next bind.
        final BankCard card = cards.get(position);
        holder.text.setText(card.getChannel() + " " + card.getNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppService.getBus().post(card);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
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
