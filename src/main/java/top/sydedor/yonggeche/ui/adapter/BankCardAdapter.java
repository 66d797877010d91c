/*
 * Shows bank cards as fixed-height rows and reports a delete request by card id over the app bus,
 * leaving the removal to whichever subscriber handles the event. The height is forced once per
 * created view, and each bind copies the card fields into three text views. The delete listener
 * captures the bound card, so the id it sends matches what the row shows.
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
import top.sydedor.yonggeche.model.event.DeleteCardEvent;

/**
 * Card-shaped rows of the given height; the delete text posts a DeleteCardEvent for
 * CardListActivity.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {
    private Context mContext;
    private List<BankCard> cards;
    /**
     * Pixel height applied to every row's layout params; it overrides whatever height
     * item_bank_card declares.
     */
    private int itemHeight;

    public BankCardAdapter(Context mContext, List<BankCard> cards, int itemHeight) {
        this.mContext = mContext;
        this.cards = cards;
        this.itemHeight = itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card, parent, false);
        // Inflating with the parent, without attaching, gives the view layout params from that
        // parent, so getLayoutParams() is non-null here and the height can be set before the row
        // is measured.
        view.getLayoutParams().height = itemHeight;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BankCard card = cards.get(position);
        holder.txtChannel.setText(card.getChannel());
        holder.txtName.setText(card.getName());
        holder.txtNumber.setText(card.getNum());
        // A new listener per bind replaces the one from the holder's previous card, so a recycled
        // row sends the id of the card it now shows.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCardEvent event = new DeleteCardEvent();
                // Only the id is sent; the subscriber has to find or remove the card in its own
                // list.
                event.setCardId(card.getId());
                AppService.getBus().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_channel)
        TextView txtChannel;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
