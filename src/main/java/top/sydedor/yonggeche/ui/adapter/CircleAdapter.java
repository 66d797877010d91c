/*
 * Builds a feed of topics with an optional banner as the first item, and applies likes at once.
 * The banner exists only while bannerUrls is non-empty, so headCount() is 0 or 1 and every topic
 * index is shifted by it. Topic rows load the avatar and image grid and open the topic on tap. A
 * like tap updates the Topic in place, refreshes that row and posts a ZanEvent with the topic's id
 * and its new state.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.ui.widget.BannerLayout;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.event.ZanEvent;
import top.sydedor.yonggeche.ui.activity.TopicActivity;

/**
 * The banner header (only once banners are set), then one card per topic. A card opens TopicActivity; its like button flips
 * the like at once and posts ZanEvent for the hosting fragment to send.
 */
public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: when present, the banner is at position 0 and every other position is a topic.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_TOPIC = 1;
    private Context mContext;
    private List<Topic> topics;
    /**
     * Owned by the adapter so setBanners can replace its content without touching the caller's
     * list; empty means no header.
     */
    private List<String> bannerUrls = new ArrayList<>();

    public CircleAdapter(Context mContext, List<Topic> topics) {
        this.mContext = mContext;
        this.topics = topics;
    }

    /**
     * Copies only each banner's img URL and refreshes everything, because adding or removing the
     * header shifts every topic position by one; an empty list removes the header.
     */
    public void setBanners(List<Banner> banners) {
        bannerUrls.clear();
        for (Banner banner : banners) {
            bannerUrls.add(banner.getImg());
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with banners set and 3 topics the count is 4, position 0 is the banner and position
     * 2 shows topics.get(1).
     */
    private int headCount() {
        return bannerUrls.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headCount() ? TYPE_BANNER : TYPE_TOPIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            // Every created banner gets a Glide-based image loader, so BannerLayout needs only the
            // URLs.
            BannerLayout banner = (BannerLayout) LayoutInflater.from(mContext).inflate(R.layout.item_circle_banner, parent, false);
            banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).centerCrop().into(imageView);
                }
            });
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the
            // banner needs no bound fields.
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        return new TopicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position < headCount()) {
            ((BannerLayout) viewHolder.itemView).setViewUrls(bannerUrls);
            return;
        }
        final TopicHolder holder = (TopicHolder) viewHolder;
        // Subtracting headCount() turns an adapter position into a topic index; it subtracts 1
        // when a banner is present and 0 otherwise.
        final Topic topic = topics.get(position - headCount());
        if (!TextUtils.isEmpty(topic.getAvatar())) {
            Glide.with(mContext).load(topic.getAvatar()).dontAnimate().centerCrop().into(holder.imgAvatar);
        } else {
            // Set explicitly so a recycled holder does not keep the previous author's avatar.
            holder.imgAvatar.setImageResource(R.mipmap.ic_default_icon);
        }
        holder.txtName.setText(topic.getNickname());
        holder.txtTime.setText(DateFormatter.generateStringByTime(topic.getCreated()));
        holder.txtContent.setText(topic.getContent());
        // The grid's adapter is set again on every bind, before its data is set.
        holder.nine.setAdapter(new NineImgAdapter());
        if (!TextUtils.isEmpty(topic.getImgs())) {
            holder.nine.setVisibility(View.VISIBLE);
            // imgs is comma-separated, so "a.jpg,b.jpg" yields a list of two URLs for the grid.
            holder.nine.setImagesData(Arrays.asList(topic.getImgs().split(",")));
        } else {
            // GONE rather than empty, so a topic without images takes no space.
            holder.nine.setVisibility(View.GONE);
        }
        holder.txtComment.setText("评论" + topic.getCommentNum());
        holder.txtZan.setText("点赞" + topic.getUpNum());
        holder.imgZan.setImageResource(topic.getUp() == 1 ? R.mipmap.ic_zan_s : R.mipmap.ic_zan);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("topic", topic);
                CommonUtil.startActivity((Activity) mContext, v, TopicActivity.class, bundle);
            }
        });
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sUid 0 is treated as not logged in: nothing changes and no event is sent.
                if (GenApplication.sUid == 0) {
                    CommonUtil.showToastTip("您还未登录，请登录后继续使用");
                    return;
                }
                // The flag is flipped first, then the count moves with the new state: up 0 with
                // upNum 5 becomes up 1 and 6, and a second tap returns it to 0 and 5.
                topic.setUp(1 - topic.getUp());
                topic.setUpNum(topic.getUpNum() + (topic.getUp() == 1 ? 1 : -1));
                // Uses the holder's current position rather than the one it was bound at, since
                // the banner header can shift positions after binding.
                notifyItemChanged(holder.getAdapterPosition());
                ZanEvent event = new ZanEvent();
                event.setId(topic.getId());
                event.setZan(topic.getUp() == 1);
                // Posted after the local update, so the event's zan flag matches what the row now
                // shows.
                AppService.getBus().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Topics plus the optional header.
        return topics.size() + headCount();
    }

    class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.nine)
        NineGridImageView nine;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.txt_zan)
        TextView txtZan;

        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
