/*
 * Shows one topic post passed in through the launch intent, pages in its comments, and lets the
 * user comment, like, share or delete it. initViews reads the parcelled Topic once and caches its
 * id, comment count, like count and like flag in fields. It then fills the header views and asks
 * the presenter for comment page 0. The presenter answers through the TopicMvpView callbacks
 * initComment, commentSuccess and deleteSuccess. mPage, the comments list and the counters are
 * shared between the click handlers and those callbacks, which keeps the screen in step with what
 * has been requested.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Comment;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.util.GenUIUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.adapter.CommentAdapter;
import top.sydedor.yonggeche.ui.adapter.NineImgAdapter;
import top.sydedor.yonggeche.ui.mvpview.TopicMvpView;
import top.sydedor.yonggeche.ui.presenter.TopicPresenter;
import top.sydedor.yonggeche.ui.widget.KeyboardChangeListener;

public class TopicActivity extends BaseActivity<TopicMvpView, TopicPresenter> implements TopicMvpView {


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
    @BindView(R.id.txt_zan)
    TextView txtZan;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Post received in the intent extra "topic"; the share methods read its id again later to
     * build the post link.
     */
    Topic topic;
    /**
     * Post id cached from topic; every presenter request in this class passes it.
     */
    int id;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.un_rlHead)
    RelativeLayout unRlHead;
    /**
     * Zero-based comment page last requested; initComment clears the list only when this is 0, so
     * resetting it to 0 makes the next result replace the list instead of appending.
     */
    private int mPage = 0;
    private List<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Local counters shown in the labels after the first render; up is 1 when the current user has
     * liked the post and 0 otherwise.
     */
    private int commentNum;
    private int zanNum;
    private int up;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_topic;
    }

    IWXAPI api;

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("圈子详情");
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // Requires the launch intent to carry extras with a "topic" Parcelable; if it is absent,
        // topic is null and the next line throws.
        topic = getIntent().getExtras().getParcelable("topic");
        id = topic.getId();
        commentNum = topic.getCommentNum();
        zanNum = topic.getUpNum();
        up = topic.getUp();
        if (!TextUtils.isEmpty(topic.getAvatar())) {
            Glide.with(this).load(topic.getAvatar()).dontAnimate().centerCrop().into(imgAvatar);
        } else {
            Glide.with(this).load("http://img.carshare.example/avatar/1506677878890.jpg").dontAnimate().centerCrop().into(imgAvatar);
        }
        // The delete button appears only when the post's uid matches the logged-in uid in
        // GenApplication.sUid.
        if (topic.getUid() == GenApplication.sUid) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, so initComment changes it in place and then
        // notifies the adapter.
        adapter = new CommentAdapter(this, comments);
        recycler.setAdapter(adapter);

        txtContent.setText(topic.getContent());
        nine.setAdapter(new NineImgAdapter());
        // Image URLs are comma separated; for example "a.jpg,b.jpg" gives two grid cells, and an
        // empty value hides the grid.
        if (!TextUtils.isEmpty(topic.getImgs())) {
            List<String> imgs = new ArrayList<>();
            String[] urls = topic.getImgs().split(",");
            for (int i = 0; i < urls.length; i++) {
                imgs.add(urls[i]);
            }
            nine.setImagesData(imgs);

        } else {
            nine.setVisibility(View.GONE);
        }
        txtComment.setText("评论" + topic.getCommentNum());
        txtZan.setText("点赞" + topic.getUpNum());

        txtName.setText(topic.getNickname());
        txtTime.setText(DateFormatter.generateStringByTime(topic.getCreated()));
        if (topic.getUp() == 1) {
            imgZan.setImageResource(R.mipmap.ic_zan_s);
        } else {
            imgZan.setImageResource(R.mipmap.ic_zan);
        }


        // Loads the first page; the result arrives in initComment with mPage still 0, which
        // replaces the list.
        mPresenter.getComments(id, mPage);
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断用户是否滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The child's height minus the viewport height is the largest scroll offset,
                    // so equality means the bottom was reached; for example, 2000 px of content in
                    // an 800 px view triggers at scrollY 1200, and each arrival at the bottom
                    // requests one more page.
                    onLoadMore();// 加载更多
                }
            }
        });

        // While the soft keyboard is up, the send button takes the like icon's place; hiding the
        // keyboard restores the icon.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    txtSend.setVisibility(View.VISIBLE);
                    imgZan.setVisibility(View.GONE);

                } else {
                    txtSend.setVisibility(View.GONE);
                    imgZan.setVisibility(View.VISIBLE);
                }

            }

        });

        txtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only text counts as empty and shows the toast
                // instead of posting.
                String info = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    // The field is cleared and the list reloaded only in commentSuccess, after the
                    // presenter reports success; here the code only hides the keyboard.
                    mPresenter.comment(id, info);
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    CommonUtil.showToastTip("评论内容不能为空");
                }
            }
        });

        // Routes like taps to this activity's onClick(View), which only handles this view.
        imgZan.setOnClickListener(this);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareSheet.show();
            }
        });
        // Builds shareSheet before any tap can reach the share listener above, so the field is set
        // when show() runs.
        initShareSheet();
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion goes ahead only after the dialog is confirmed; deleteSuccess then
                // closes this screen.
                GenUIUtil.showTipDialog(TopicActivity.this, "确认删除这条帖子吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.delete(id);
                        GenUIUtil.dismissTipDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        GenUIUtil.dismissTipDialog();
                    }
                });
            }
        });


    }

    /**
     * Sends the post's web link, titled and thumbnailed with the app logo, through the WeChat API
     * created in initViews; isSession true targets a chat and false targets the timeline.
     */
    private void shareWX(boolean isSession) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://h5.carshare.example/topics/" + topic.getId();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "用个车-车里的故事";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);

    }

    /**
     * Installs the Weibo SDK with the app key and scopes on every call, registers a share handler,
     * then shares the same post link as a webpage object.
     */
    private void shareWb() {
        WbSdk.install(this,
                new AuthInfo(this, "WEIBO_APP_KEY", "http://www.carshare.example",
                        "email,direct_messages_read,direct_messages_write,"
                                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                                + "follow_app_official_microblog," + "invitation_write"));
        WbShareHandler shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // 初始化微博的分享消息，这里分享网页
        WeiboMultiMessage message = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.actionUrl = "http://h5.carshare.example/topics/" + topic.getId();
        // Gives each shared object a freshly generated identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "用个车-车里的故事";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        mediaObject.setThumbImage(thumb);
        message.mediaObject = mediaObject;

        shareHandler.shareMessage(message, false);

    }



    BottomSheet shareSheet;

    /**
     * Inflates the share layout and wires its three entries; each one shares and then dismisses
     * the sheet. The sheet is assigned last, but the listeners only read it when tapped, so by
     * then it is set.
     */
    private void initShareSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_share, null);

        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout llFriend = (LinearLayout) view.findViewById(R.id.ll_friends);
        LinearLayout llSina = (LinearLayout) view.findViewById(R.id.ll_sina);
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWX(true);
                shareSheet.dismiss();
            }
        });
        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWX(false);
                shareSheet.dismiss();
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWb();
                shareSheet.dismiss();
            }
        });

        shareSheet = new BottomSheet.Builder(this)
                .setCustomView(view)
                .setTitle("分享到")
                .build();
    }


    @Override
    protected TopicMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected TopicPresenter obtainPresenter() {
        // Creates one presenter per activity instance and stores it in mPresenter, which every
        // request here goes through.
        mPresenter = new TopicPresenter();
        return mPresenter;
    }

    /**
     * Toggles the like right away: the icon and count change before the presenter's zan or unZan
     * call completes. For example, with up 0 and zanNum 5 the label shows 6 and up becomes 1.
     */
    @Override
    public void onClick(View view) {
        if (up == 1) {
            imgZan.setImageResource(R.mipmap.ic_zan);
            mPresenter.unZan(id);
            zanNum--;

        } else {
            imgZan.setImageResource(R.mipmap.ic_zan_s);
            mPresenter.zan(id);
            zanNum++;
        }

        txtZan.setText("点赞" + zanNum);
        // 1 - up flips between 0 and 1, which relies on up only ever holding those two values.
        up = 1 - up;
    }


    /**
     * Increments before requesting, so after the initial page 0 the pages requested are 1, 2 and
     * so on.
     */
    public void onLoadMore() {
        ++mPage;
        mPresenter.getComments(id, mPage);

    }

    /**
     * Page 0 replaces the whole list; later pages append in arrival order.
     */
    @Override
    public void initComment(List<Comment> commentList) {
        if (mPage == 0) {
            comments.clear();
        }
        comments.addAll(commentList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets to page 0 so the reload replaces the list with the first page. The comment count is
     * raised locally rather than fetched again.
     */
    @Override
    public void commentSuccess() {
        edit.setText("");
        mPage = 0;
        mPresenter.getComments(id, mPage);
        commentNum++;
        txtComment.setText("评论" + commentNum);
    }


    /**
     * Shows a tip and closes the screen, since the post no longer exists.
     */
    @Override
    public void deleteSuccess() {
        showTipMessage("删除成功");
        finish();
    }
}
