/*
 * Shows the signed-in user's profile page and routes taps from it to other screens. Each resume or
 * pull-to-refresh asks MinePresenter for the profile. The presenter answers through the
 * MineMvpView callbacks: setUpUserProfile fills the avatar, name, counts, balance and role badges
 * and caches the user, and autoProgress drives the refresh spinner. The store entry goes through
 * transToStorePage and onFirstSetBusinessId to choose between the join screen and the store
 * screen. Logout resets the in-memory and stored session fields before returning to MainActivity.
 * Views come from ButterKnife bindings, and the presenter is kept in mPresenter, which the
 * callbacks share.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import jp.wasabeef.blurry.Blurry;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.AboutActivity;
import top.sydedor.yonggeche.ui.activity.AddressActivity;
import top.sydedor.yonggeche.ui.activity.BalanceActivity;
import top.sydedor.yonggeche.ui.activity.CartActivity;
import top.sydedor.yonggeche.ui.activity.CollectionActivity;
import top.sydedor.yonggeche.ui.activity.FeedbackActivity;
import top.sydedor.yonggeche.ui.activity.JoinActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.OrderActivity;
import top.sydedor.yonggeche.ui.activity.PayPwdActivity;
import top.sydedor.yonggeche.ui.activity.ProfileActivity;
import top.sydedor.yonggeche.ui.activity.QualifyActivity;
import top.sydedor.yonggeche.ui.activity.QuestionActivity;
import top.sydedor.yonggeche.ui.activity.ServiceActivity;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.mvpview.MineMvpView;
import top.sydedor.yonggeche.ui.presenter.MinePresenter;

public class MineFragment extends BaseFragment<MineMvpView, MinePresenter>
        implements MineMvpView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.img_blur)
    ImageView imgBlur;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.img_friend)
    ImageView imgFriend;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.img_merchant)
    ImageView imgMerchant;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_payPwd)
    RelativeLayout rlPayPwd;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_collection)
    TextView txtCollection;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_order)
    TextView txtOrder;


    @Override
    protected int getContentViewId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initViews() {
        // Both entries are black, so the refresh spinner stays a single colour throughout.
        swipe.setColorSchemeResources(R.color.black, R.color.black);
        swipe.setOnRefreshListener(this);

        // Every view gets this fragment as its listener, and onClick tells the sources apart by
        // view id.
        button.setOnClickListener(this);
        rlService.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlJoin.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        imgFriend.setOnClickListener(this);
        imgMerchant.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        imgAvatar.setOnClickListener(this);
        imgFriend.setOnClickListener(this);
        imgMerchant.setOnClickListener(this);
        imgCart.setOnClickListener(this);
        rlPayPwd.setOnClickListener(this);
    }

    @Override
    protected MineMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MinePresenter obtainPresenter() {
        // mPresenter is set here as well as returned.
        mPresenter = new MinePresenter();
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means changes made in the screens opened from here show up
        // once the user comes back.
        mPresenter.fetchUserProfile();
    }

    @Override
    public void setUpUserProfile(User userProfile) {
        // A null or empty avatar URL falls back to the bundled default icon, because
        // TextUtils.isEmpty treats both the same.
        if (!TextUtils.isEmpty(userProfile.getAvatar())) {
            setUpAvatar(userProfile.getAvatar());
        } else {
            setUpAvatar(R.mipmap.ic_default_icon);
        }
        txtName.setText(userProfile.getNickname());
        // Counts are turned into strings because TextView.setText(int) would read a bare int as a
        // string resource id.
        txtCollection.setText(String.valueOf(userProfile.getCollectCount()));
        txtOrder.setText(String.valueOf(userProfile.getOrderCount()));
        // The balance appears after the yuan sign exactly as getBalance renders it, with no
        // rounding or formatting here.
        txtMoney.setText("¥" + userProfile.getBalance());
        // Gender 1 picks the female icon. Every other value, including 0, shows the male icon.
        if (userProfile.getGender() == 1) {
            imgGender.setImageResource(R.mipmap.ic_female);
        } else {
            imgGender.setImageResource(R.mipmap.ic_male);
        }
        // Caching here keeps ModelHelper.fetchUser current, and onClick reads it for the store
        // entry's role check.
        ModelHelper.cacheUser(userProfile);
        // The role picks the two badges: the friend badge is authed for roles 1 and 3, and the
        // merchant badge for roles 2 and 3. An authed badge's view is disabled, so it ignores
        // taps. Any role value outside 0 to 3 leaves both badges as they were.
        switch (userProfile.getRole()) {
            case 0:
                imgFriend.setImageResource(R.mipmap.ic_unauth_friend);
                imgMerchant.setImageResource(R.mipmap.ic_unauth_merchant);
                imgFriend.setEnabled(true);
                imgMerchant.setEnabled(true);
                break;
            case 1:
                imgFriend.setImageResource(R.mipmap.ic_authed_friend);
                imgMerchant.setImageResource(R.mipmap.ic_unauth_merchant);
                imgFriend.setEnabled(false);
                imgMerchant.setEnabled(true);
                break;
            case 2:
                imgFriend.setImageResource(R.mipmap.ic_unauth_friend);
                imgMerchant.setImageResource(R.mipmap.ic_authed_merchant);
                imgFriend.setEnabled(true);
                imgMerchant.setEnabled(false);
                // Roles with the authed merchant badge (2 and 3) also ask the presenter for the
                // business id.
                mPresenter.fetchBusinessId();
                break;
            case 3:
                imgFriend.setImageResource(R.mipmap.ic_authed_friend);
                imgMerchant.setImageResource(R.mipmap.ic_authed_merchant);
                imgFriend.setEnabled(false);
                imgMerchant.setEnabled(false);
                mPresenter.fetchBusinessId();
            default:
                break;
        }
    }

    @Override
    public void transToStorePage(User user) {
        // Cached first, so the role check in onClick sees the fresh role on the next tap.
        ModelHelper.cacheUser(user);
        // Role 2 or higher hands over to the presenter's firstSetBusinessId. Roles 0 and 1 are
        // sent to the join screen instead.
        if (user.getRole() > 1) {
            mPresenter.firstSetBusinessId();
        } else {
            CommonUtil.startActivity(getActivity(), rlJoin, JoinActivity.class, null);
        }
    }

    @Override
    public void logOutSuccess() {
        // The in-memory session is cleared first and the persisted copies after, so no later read
        // finds a stale uid or store id.
        GenApplication.clear();
        GenApplication.sUid = 0;
        GenApplication.storeId = 0;
        AppService.getPreferencesHelper().saveConfig("role", 0);
        // sUid was zeroed just above, so this stores 0.
        AppService.getPreferencesHelper().saveConfig("uid", GenApplication.sUid);
        AppService.getPreferencesHelper().saveConfig("storeId", 0);
        // time_stamp is written as a long zero, while the other keys get int zeros.
        AppService.getPreferencesHelper().saveConfig("time_stamp", 0L);
        AppService.getPreferencesHelper().saveConfig("role", 0);
        // Returns to MainActivity only after every session field has been reset.
        CommonUtil.startActivity(getActivity(), button, MainActivity.class, null);
    }

    @Override
    public void onFirstSetBusinessId() {
        // Persists GenApplication.storeId under the storeId key, the same key logOutSuccess resets
        // to 0, then opens the store page.
        AppService.getPreferencesHelper().saveConfig("storeId", GenApplication.storeId);
        CommonUtil.startActivity(getActivity(), rlJoin, StoreMainActivity.class, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cart:
                CommonUtil.startActivity(getActivity(), v, CartActivity.class, null);
                break;
            case R.id.button:
                // Logout asks for confirmation first. Both listeners call dropProgressDialog, but
                // only the first one goes on to call the presenter's logout.
                GenUIUtil.showTipDialog(getContext(), "退出登录", "确认退出登录吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GenUIUtil.dropProgressDialog();
                        mPresenter.logout();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GenUIUtil.dropProgressDialog();
                    }
                });
                break;
            case R.id.rl_service:
                CommonUtil.startActivity(getActivity(), v, ServiceActivity.class, null);
                break;
            case R.id.rl_question:
                CommonUtil.startActivity(getActivity(), v, QuestionActivity.class, null);
                break;
            case R.id.rl_about:
                CommonUtil.startActivity(getActivity(), v, AboutActivity.class, null);
                break;
            case R.id.rl_feedback:
                CommonUtil.startActivity(getActivity(), v, FeedbackActivity.class, null);
                break;
            case R.id.rl_join:
                // Uses the cached role. Merchants whose store id is known open the store directly,
                // and others ask the presenter, as the cached role may lag the server.
                if (ModelHelper.fetchUser().getRole() > 1 && GenApplication.storeId != 0) {
                    CommonUtil.startActivity(getActivity(), v, StoreMainActivity.class, null);
                } else {
                    mPresenter.transToStorePage();
                }
                break;
            case R.id.rl_money:
                CommonUtil.startActivity(getActivity(), v, BalanceActivity.class, null);
                break;
            case R.id.rl_order:
                CommonUtil.startActivity(getActivity(), v, OrderActivity.class, null);
                break;
            case R.id.rl_collection:
                CommonUtil.startActivity(getActivity(), v, CollectionActivity.class, null);
                break;
            case R.id.img_friend:
                CommonUtil.startActivity(getActivity(), v, QualifyActivity.class, null);
                break;
            case R.id.img_merchant:
                CommonUtil.startActivity(getActivity(), v, JoinActivity.class, null);
                break;
            case R.id.rl_address:
                CommonUtil.startActivity(getActivity(), v, AddressActivity.class, null);
                break;
            case R.id.img_avatar:
                // The avatar tap passes an extra "avatar" argument to the helper, unlike every
                // other target here.
                CommonUtil.startActivity(getActivity(), v, ProfileActivity.class, null,
                        "avatar");
                break;
            case R.id.rl_payPwd:
                CommonUtil.startActivity(getActivity(), v, PayPwdActivity.class, null);
            default:
                break;
        }
    }

    /**
     * Loads the same URL twice. A centre-cropped copy goes into the avatar, and a plain copy goes
     * into imgBlur, which is then blurred in place as the backdrop.
     */
    private void setUpAvatar(String imgUrl) {
        Glide.with(getContext()).load(imgUrl).centerCrop().into(imgAvatar);
        Glide.with(getContext()).load(imgUrl).into(new GlideDrawableImageViewTarget(imgBlur) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // super sets the new drawable first, so the capture below reads the new image
                // rather than the previous one.
                super.onResourceReady(resource, animation);
                // Blurs at radius 8 on a half-size sample and tints the result with black at alpha
                // 143 of 255, about 56 percent. The result is written back into the same view.
                Blurry.with(getContext())
                        .radius(8)
                        .sampling(2)
                        .color(Color.argb(143, 0, 0, 0))
                        .capture(imgBlur)
                        .into(imgBlur);
            }
        });
    }


    /**
     * Performs the same two-step load as the URL version, but for a drawable resource id.
     * setUpUserProfile uses it for the default icon.
     */
    private void setUpAvatar(int imgRes) {
        Glide.with(getContext()).load(imgRes).centerCrop().into(imgAvatar);
        Glide.with(getContext()).load(imgRes).into(new GlideDrawableImageViewTarget(imgBlur) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                Blurry.with(getContext())
                        .radius(8)
                        .sampling(2)
                        .color(Color.argb(143, 0, 0, 0))
                        .capture(imgBlur)
                        .into(imgBlur);
            }
        });
    }


    // 刷新复用
    @Override
    public void onRefresh() {
        mPresenter.fetchUserProfile();
    }

    @Override
    public void autoProgress(boolean start, String msg) {
        // swipe is null once the bindings are released, so a late presenter callback does nothing.
        if (swipe != null) {
            if (start) {
                // Skips the post when the spinner is already showing, so repeated start calls do
                // not queue duplicate posts.
                if (!swipe.isRefreshing()) {
                    // Posting runs the change later on the UI thread's queue, so it applies after
                    // any pending layout and works whichever thread calls autoProgress.
                    swipe.post(new Runnable() {
                        @Override
                        public void run() {
                            swipe.setRefreshing(true);
                        }
                    });
                }
            } else {
                // Stopping always posts, even when no refresh is currently showing.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }
        }
    }

}
