/*
 * Binds each Message to an item_message row. Title and content are shown as given, and the created
 * time becomes text through DateFormatter.generateStringByTime. There is no click handling, and
 * the list is read live on every bind and count.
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

import top.sydedor.model.gen.pojo.Message;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

/**
 * One row per message: title, time and content.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext;
    private List<Message> messages;

    public MessageAdapter(Context mContext, List<Message> messages) {
        this.mContext = mContext;
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);
        holder.txtTitle.setText(message.getTitle());
        // This uses generateStringByTime, as ServiceAdapter does, not the getMDTime used by the
        // feedback and order rows.
        holder.txtTime.setText(DateFormatter.generateStringByTime(message.getCreated()));
        holder.txtContent.setText(message.getContent());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
