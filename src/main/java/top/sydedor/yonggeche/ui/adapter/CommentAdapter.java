/*
 * Fills one row per Comment from a list held by reference. Binding only sets text and images and
 * adds no click handling. The avatar falls back to a bundled default icon when its URL is empty.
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

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import top.sydedor.model.gen.pojo.Comment;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

/**
 * One row per topic comment: author, time and text.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read on each bind and count; the owner must notify the adapter after changing it.
     */
    private List<Comment> comments;

    public CommentAdapter(Context mContext, List<Comment> comments) {
        this.mContext = mContext;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.txtName.setText(comment.getNickname());
        // The created value is turned into display text by DateFormatter.generateStringByTime, the
        // same helper the topic feed uses.
        holder.txtTime.setText(DateFormatter.generateStringByTime(comment.getCreated()));
        holder.txtContent.setText(comment.getContent());
        // TextUtils.isEmpty is true for both null and "", so either case uses the default icon.
        if (!TextUtils.isEmpty(comment.getAvatar())) {
            Glide.with(mContext).load(comment.getAvatar()).dontAnimate().centerCrop().into(holder.imgAvatar);
        } else {
            // Setting the default explicitly keeps a recycled holder from showing the previous
            // comment's avatar.
            holder.imgAvatar.setImageResource(R.mipmap.ic_default_icon);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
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
