/*
 * Shows car comments in a RecyclerView, one item_car_comment row per entry. For each comment,
 * onBindViewHolder sets the nickname, a formatted creation time and the text. It loads the avatar
 * with Glide and fills a NineGridImageView from a comma-separated image string. Every visible
 * element is reset on each bind, because ViewHolder instances are recycled between comments.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

public class CarCommentAdapter extends RecyclerView.Adapter<CarCommentAdapter.ViewHolder> {

    private Context mContext;
    private List<CarComment> comments;

    public CarCommentAdapter(Context mContext, List<CarComment> comments) {
        this.mContext = mContext;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarComment comment = comments.get(position);
        holder.txtName.setText(comment.getNickname());
        // The raw created value is passed to DateFormatter to produce the time text.
        holder.txtTime.setText(DateFormatter.generateStringByTime(comment.getCreated()));
        holder.txtContent.setText(comment.getContent());
        // The avatar is only requested when a URL is present. Otherwise the avatar of the comment
        // this holder showed before is cleared.
        if(!TextUtils.isEmpty(comment.getAvatar())){
            Glide.with(mContext)
                    .load(comment.getAvatar())
                    .dontAnimate()
                    .centerCrop()
                    .into(holder.imgAvatar);
        }else{
            Glide.clear(holder.imgAvatar);
        }

        // A fresh NineImgAdapter is attached on every bind, so no image adapter state carries over
        // between recycled rows.
        holder.nine.setAdapter(new NineImgAdapter());

        if(!TextUtils.isEmpty(comment.getImgs())){
            List<String> imgs = new ArrayList<>();

            // The image field is split on commas: "a.jpg,b.jpg" gives two entries, in the same
            // order, for the grid.
            String[] urls = comment.getImgs().split(",");
            for (int i = 0; i < urls.length; i++) {
                imgs.add(urls[i]);
            }
            holder.nine.setVisibility(View.VISIBLE);
            holder.nine.setImagesData(imgs);
        }else{
            // Comments without images hide the grid, so a recycled row does not keep showing the
            // images of an earlier comment.
            holder.nine.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.un_rlHead)
        RelativeLayout unRlHead;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.nine)
        NineGridImageView nine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
