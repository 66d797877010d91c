/*
 * Binds each Feedback to an item_feedback row: its content, its created time formatted by
 * DateFormatter.getMDTime, and a reply line. Rows have no click handling. The list is read on
 * every bind and count, so callers change it and notify to refresh.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.model.gen.pojo.Feedback;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

/**
 * The user's intervention requests with their time and, once there is one, the platform's reply.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    private Context mContext;
    private List<Feedback> feedbacks;

    public FeedbackAdapter(Context mContext, List<Feedback> feedbacks) {
        this.mContext = mContext;
        this.feedbacks = feedbacks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Feedback feedback = feedbacks.get(position);
        holder.txtContent.setText(feedback.getContent());
        holder.txtTime.setText(DateFormatter.getMDTime(feedback.getCreated()));
        // An empty or null reply shows the waiting-for-platform text; otherwise the reply follows
        // the platform-reply label. Either way the line is overwritten on every bind, so a
        // recycled row never keeps an earlier reply.
        holder.txtReply.setText(TextUtils.isEmpty(feedback.getReply()) ? "等待平台处理" : "平台回复: " + feedback.getReply());
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_reply)
        TextView txtReply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
