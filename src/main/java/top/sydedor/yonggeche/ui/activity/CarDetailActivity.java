/*
 * Runs the detail screen for one rental car, either self-drive (status 0) or a timed combo (status
 * 1), both read from the launching intent. initViews wires the views and asks CarDetailPresenter
 * for the car; the reply lands in initCarDetail, which fills the banner, map, store card, prices,
 * latest comment, road limits and the shared statusList of bookable days. The user can collect the
 * car, share it to WeChat or Weibo, pick a combo, and choose pickup and return times through the
 * date strip, the date dialog and the time dialog. Those steps share mSelectType, the split date
 * fields and mStartTime/mEndTime. The confirm button packs the result into a CarOrderIndex for the
 * order or cart screen.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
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
import com.wdullaer.materialdatetimepicker.time.DefaultTimepointLimiter;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.BookStatus;
import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.model.gen.pojo.CarDetail;
import top.sydedor.model.gen.pojo.CarOrderIndex;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.BannerLayout;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.util.SpannableUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.event.OnDateSelect;
import top.sydedor.yonggeche.ui.adapter.DateAdapter;
import top.sydedor.yonggeche.ui.mvpview.CarDetailMvpView;
import top.sydedor.yonggeche.ui.presenter.CarDetailPresenter;
import top.sydedor.yonggeche.ui.widget.HireDateSelector;
import top.sydedor.yonggeche.ui.widget.RightDecoration;

public class CarDetailActivity extends BaseActivity<CarDetailMvpView, CarDetailPresenter> implements CarDetailMvpView,
        HireDateSelector.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Fields marked with BindView are filled by ButterKnife from the layout returned by
     * getContentViewId, and they stay null until that binding has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //date
    @BindView(R.id.rv_date)
    RecyclerView rvDate;

    //header
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.aMapView)
    TextureMapView aMapView;
    @BindView(R.id.btn_collection)
    ImageView btnCollection;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_attr)
    TextView txtAttr;
    @BindView(R.id.txt_attr2)
    TextView txtAttr2;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.btn_date_more)
    RelativeLayout btnDateMore;

    @BindView(R.id.txt_placeTime)
    TextView txtPlaceTime;

    //book type
    @BindView(R.id.rl_bookType)
    RelativeLayout rlBookType;

    @BindView(R.id.txt_bookType)
    TextView txtBookType;

    @BindView(R.id.un_line)
    TextView unLine;

    // store info
    @BindView(R.id.btn_store_detail)
    RelativeLayout btnStoreDetail;
    @BindView(R.id.img_avatar_store)
    RoundedImageView imgAvatarStore;
    @BindView(R.id.txt_name_store)
    TextView txtNameStore;
    @BindView(R.id.txt_address_store)
    TextView txtAddressStore;

    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_rate)
    TextView txtRate;
    @BindView(R.id.txt_order)
    TextView txtOrder;
    @BindView(R.id.txt_collect)
    TextView txtCollect;
    @BindView(R.id.txt_available)
    TextView txtAvailable;

    //comment
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.btn_comment)
    RelativeLayout btnComment;
    @BindView(R.id.img_avatar_user)
    RoundedImageView imgAvatarUser;
    @BindView(R.id.txt_name_user)
    TextView txtNameUser;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    // 分享
    @BindView(R.id.btn_share)
    ImageView btnShare;

    // 还车限行
    @BindView(R.id.txt_limit)
    TextView txtLimit;

    // 用车押金
    @BindView(R.id.txt_deposit)
    TextView txtDeposit;

    // 还车指定点位
    @BindView(R.id.txt_comment)
    TextView txtComment;

    /**
     * Mode of the screen: 0 is self-drive, checked for driver qualification, and any other value
     * is the combo flow, which shows rlBookType and uses fixed durations. It is read from the
     * "status" extra.
     */
    private int status = 0;
    /**
     * Id of the car to load. It keeps 1 only when the intent carries no extras at all.
     */
    private int carId = 1;

    /**
     * First URL of the car's comma-separated image list. It is used as the share thumbnail and as
     * the order image, and it stays empty until initCarDetail runs.
     */
    private String firstImg = "";

    private DateAdapter adapter;

    /**
     * Bookable days from the car detail. The same list object is handed to DateAdapter, the date
     * dialog and the next screen, so initCarDetail refills it rather than replacing it.
     */
    private ArrayList<BookStatus> statusList = new ArrayList<>();

    private BottomSheet comboSheet;
    /**
     * Chosen combo: -1 none, 0 the four-hour combo, 1 the eight-hour combo. The combo flow refuses
     * date picking while it is -1.
     */
    private int mBookType = -1;
    private BottomSheet shareSheet;
    private IWXAPI api;
    /**
     * True once the detail reports sendEnabled == 1. It is copied into the order.
     */
    private boolean sendCar = false;
    private static final int THUMB_SIZE = 150;//缩略图的尺寸

    private int businessId;
    /**
     * Collection flag from the server, 1 when collected. The click handler flips it locally
     * between 1 and 0.
     */
    private int collect;

    //bookTime
    private long mStartTime; //milliseconds
    /**
     * Pickup and return instants in epoch milliseconds. A value of 0 means not chosen yet, and
     * onDateSelected uses that to decide whether a tap starts a new range.
     */
    private long mEndTime;

    //selector
    private final static String HIRE_DATE_DIALOG = "HireDateSelector";
    /**
     * Built once, on first use, with the selectable days known at that moment.
     */
    private HireDateSelector mHireDateSelector;
    private TimePickerDialog mHireTimeSelector;

    /**
     * True when the time dialog was opened from the date strip event. It stops onTimeSet from
     * chaining into the return-date dialog.
     */
    private boolean isOnlyTime;

    /**
     * Banner URLs. The first one is also used as the blurred background of the date dialog.
     */
    private List<String> urls;

    /**
     * The split date fields hold the values as chosen. Months are zero-based, as Calendar.MONTH
     * returns them and as Calendar.set takes them back.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;

    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;

    private int mStartHour;
    private int mStartMinute;

    private int mEndHour;
    private int mEndMinute;

    /**
     * Which end of the range the dialogs are editing: 0 pickup, 1 return. onTimeSet switches it
     * after each accepted pick.
     */
    private int mSelectType;

    /**
     * Brand and daily rent price used in the share title. They stay empty until initCarDetail
     * fills them.
     */
    String shareName = "";
    String sharePrice = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initViews() {
        // Registers for OnDateSelect events so that onDateSelected receives taps from the date
        // strip. onDestroy undoes this.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        api = WXAPIFactory.createWXAPI(CarDetailActivity.this, "YOUR_WECHAT_APP_ID");
        // Without extras, status stays 0 and carId stays 1.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            status = args.getInt("status");
            carId = args.getInt("carId");
        }

        // Built before any click can reach rlBookType, whose listener shows this sheet.
        initComboSheet();
        // The answer arrives in initCarDetail, which also fills statusList for the date strip set
        // up below.
        mPresenter.getCarDetail(carId);

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Makes the banner two thirds of the screen width, using integer maths: a width of 1080 px
        // gives 2 * 1080 / 3 = 720 px.
        layoutParams.height =  2 * GenApplication.sScreenWidth / 3;
        banner.setLayoutParams(layoutParams);

        // Confirm clicks go to this activity's onClick below.
        btnConfirm.setOnClickListener(this);

        //日历
        btnDateMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the combo flow the end time comes from the combo, so a combo has to be chosen
                // before any date.
                if (mBookType == -1 && status == 1) {
                    showTipMessage("请先选择套餐");
                } else {
                    showHireDateSelector();
                }
            }
        });

        setUpDatePicker();

        //收藏
        btnCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GenApplication.sUid == 0) {
                    showTipMessage("您还未登录，请登录后继续使用");
                    CommonUtil.startActivity(CarDetailActivity.this, view, LoginActivity.class, null);
                } else {
                    // The icon is switched at once, without waiting for the presenter, and the
                    // presenter learns the current mode through status.
                    if (collect == 1) {
                        mPresenter.deleteCar(carId, status);
                        btnCollection.setImageResource(R.mipmap.ic_collection_white_normal);
                    } else {
                        mPresenter.collectCar(carId, status);
                        btnCollection.setImageResource(R.mipmap.ic_collection_white_selected);
                    }
                    // Flips 1 to 0 and 0 to 1. collect() later reads the flipped value to pick its
                    // message.
                    collect = 1 - collect;
                }
            }
        });

        //评论
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // businessId is 0 until initCarDetail has stored the car's store.
                args.putInt("storeId", businessId);
                CommonUtil.startActivity(CarDetailActivity.this, v, CarCommentActivity.class, args);
            }
        });

        //分享
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSheet.show();
            }
        });

        rlBookType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comboSheet.show();
            }
        });

        // Built after the share button listener is set, which only reads shareSheet when clicked.
        initShareSheet();

        mPresenter.getPasswordSet();

        // Only a signed-in user (sUid above 0) has a profile to fetch. The reply goes to
        // updateUserInfo.
        if (GenApplication.sUid > 0) {
            mPresenter.fetchUserProfile();
        }

        // Deposit and the return-point note are shown only for self-drive cars.
        if (status == 0) {
            txtComment.setVisibility(View.VISIBLE);
            txtDeposit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shares a web page for this car to WeChat: a chat when isFriends is true, the timeline
     * otherwise. The two branches differ only in req.scene.
     */
    private void shareWX(final boolean isFriends) {
        if (isFriends) {
            //分享到微信好友
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // The link carries both carId and status, so the page can tell the two
                        // modes apart.
                        webpage.webpageUrl = "http://h5.carshare.example/cars/" + carId + "?type=" + status;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "我在用个车上租了一辆" + shareName + ",才" + sharePrice + "元/天，和我一起来租吧。";
                        msg.description = "要用车，就上用个车，啥车型这都有";
                        // get() blocks until Glide has fetched and decoded the first banner image
                        // into a 150 x 150 center-cropped bitmap. That wait is why the work runs
                        // on a new thread.
                        Bitmap thumb = Glide.with(getBaseContext())
                                .load(firstImg)
                                .asBitmap()
                                .centerCrop()
                                .into(THUMB_SIZE, THUMB_SIZE)
                                .get();
                        msg.setThumbImage(thumb);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as a per-request transaction
                        // string.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession; // 0 分享到会话列表 1 分享到朋友圈
                        api.sendReq(req);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            //分享到朋友圈
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same message as the chat branch above; only the scene below differs.
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://h5.carshare.example/cars/" + carId + "?type=" + status;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "我在用个车上租了一辆" + shareName + ",才" + sharePrice + "元/天，和我一起来租吧。";
                        msg.description = "要用车，就上用个车，啥车型这都有";
                        Bitmap thumb = Glide.with(getBaseContext())
                                .load(firstImg)
                                .asBitmap()
                                .centerCrop()
                                .into(THUMB_SIZE, THUMB_SIZE)
                                .get();
                        msg.setThumbImage(thumb);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline; // 0 分享到会话列表 1 分享到朋友圈
                        api.sendReq(req);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Shares the same page, title and thumbnail to Weibo, on a new thread because of the blocking
     * Glide get().
     */
    private void shareWb() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The SDK is installed with its AuthInfo on every share, before the handler is
                    // created and registered.
                    WbSdk.install(CarDetailActivity.this, new AuthInfo(CarDetailActivity.this, "YOUR_WEIBO_APP_KEY", "http://www.carshare.example",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                    WbShareHandler shareHandler = new WbShareHandler(CarDetailActivity.this);
                    shareHandler.registerApp();
                    WeiboMultiMessage message = new WeiboMultiMessage();
                    WebpageObject mediaObject = new WebpageObject();
                    mediaObject.actionUrl = "http://h5.carshare.example/cars/" + carId + "?type=" + status;
                    // Each share gets a fresh GUID as its identifier.
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = "我在用个车上租了一辆" + shareName + ",才" + sharePrice + "元/天，和我一起来租吧。";
                    mediaObject.description = "要用车，就上用个车，啥车型这都有";
                    Bitmap thumb = Glide.with(getBaseContext())
                            .load(firstImg)
                            .asBitmap()
                            .centerCrop()
                            .into(THUMB_SIZE, THUMB_SIZE)
                            .get();
                    mediaObject.setThumbImage(thumb);
                    message.mediaObject = mediaObject;
                    // Reached only if the thumbnail loaded. Load failures fall into the catch
                    // blocks below and nothing is shared.
                    shareHandler.shareMessage(message, true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds the bottom sheet with the three share targets. Each entry starts its share and closes
     * the sheet at once, without waiting for the background thread.
     */
    private void initShareSheet() {
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_share, null);
        LinearLayout llWechat = (LinearLayout) gView.findViewById(R.id.ll_wechat);
        LinearLayout llFriend = (LinearLayout) gView.findViewById(R.id.ll_friends);
        LinearLayout llSina = (LinearLayout) gView.findViewById(R.id.ll_sina);
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                shareWb();
                shareSheet.dismiss();
            }
        });

        // The listeners above read shareSheet only when clicked, so building the sheet last is
        // enough.
        shareSheet = new BottomSheet.Builder(this).setCustomView(gView).setTitle("分享到").build();
    }

    /**
     * Builds the combo sheet. Picking a combo stores mBookType, shows its label and, if a pickup
     * is already set, moves the end time.
     */
    private void initComboSheet() {
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_combo, null);

        TextView first = (TextView) gView.findViewById(R.id.first);
        TextView second = (TextView) gView.findViewById(R.id.second);
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBookType = 0;
                txtBookType.setText("套餐一(" + "4小时/50公里" + ")");
                // 4 h × 3600 s × 1000 ms = 14400000 ms after pickup. For example, a pickup at
                // 09:00 ends at 13:00.
                if (mStartTime != 0) {
                    mEndTime = mStartTime + 14400000;
                    txtPlaceTime.setText(DateFormatter.getMDTime(mStartTime) + " ～ " + DateFormatter.getMDTime(mEndTime));
                }
                comboSheet.dismiss();
            }
        });

        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBookType = 1;
                txtBookType.setText("套餐二(" + "8小时/100公里" + ")");
                if (mStartTime != 0) {
                    // 8 h × 3600 s × 1000 ms = 28800000 ms. A 09:00 pickup ends at 17:00.
                    mEndTime = mStartTime +  28800000 ;
                    txtPlaceTime.setText(DateFormatter.getMDTime(mStartTime) + " ～ " + DateFormatter.getMDTime(mEndTime));

                }
                comboSheet.dismiss();
            }
        });

        comboSheet = new BottomSheet.Builder(this).setTitle("选择套餐").setCustomView(gView).build();
    }

    //banner
    private void setUpBanners(String[] banners) {
        //for preview
        urls = new ArrayList<>();
        for (int i = 0; i < banners.length; i++) {
            urls.add(banners[i]);
        }

        banner.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).centerCrop().into(imageView);
            }
        });
        banner.setViewUrls(urls);

        //set onclick
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

    }

    /**
     * Horizontal strip of bookable days backed by statusList, which is still empty here and filled
     * when the detail arrives. The items are spaced by 6 dp converted to pixels.
     */
    private void setUpDatePicker() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDate.setLayoutManager(linearLayoutManager);
        adapter = new DateAdapter(this, statusList, status);
        rvDate.setAdapter(adapter);
        rvDate.addItemDecoration(new RightDecoration(CommonUtil.dpToPixel(6)));
    }

    /**
     * Puts the store marker at the given coordinates and centres the camera there.
     */
    private void setUpMap(double lat, double lng, String name) {
        LatLng latLng = new LatLng(lat, lng);
        aMapView.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_store))
        ).position(latLng).title(name));
        // CameraPosition takes target, zoom, tilt and bearing: zoom 15, no tilt, facing north.
        aMapView.getMap().moveCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 15, 0, 0))
        );
        aMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected CarDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CarDetailPresenter obtainPresenter() {
        // Kept in mPresenter as well as returned, so that initViews can call it.
        mPresenter = new CarDetailPresenter();
        return mPresenter;
    }

    /**
     * Handles the confirm button: it checks login, then self-drive qualification, then builds the
     * order and opens the next screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // sUid 0 means no one is signed in, so the user is sent to log in instead.
                if (GenApplication.sUid == 0) {
                    showTipMessage("您还未登录，请登录后继续使用");
                    CommonUtil.startActivity(CarDetailActivity.this, view, LoginActivity.class, null);
                } else {
                    if (status == 0) { //自驾需要判断是否老司机
                        User user = ModelHelper.fetchUser();
                        // Roles 0 and 2 are treated as not yet qualified and are sent to
                        // QualifyActivity. This reads the user cached by updateUserInfo.
                        if (user.getRole() == 0 || user.getRole() == 2) {
                            showTipMessage("您还未进行驾驶资格认证，请先认证");
                            CommonUtil.startActivity(CarDetailActivity.this, btnConfirm, QualifyActivity.class, null);
                            return;
                        }
                    }
                    // Name and attributes are read back from the views that initCarDetail filled.
                    CarOrderIndex car = new CarOrderIndex();
                    car.setId(carId);
                    car.setName(txtName.getText().toString());
                    car.setAttr(txtAttr.getText().toString());
                    car.setImg(firstImg);
                    car.setBusinessId(businessId);
                    // Times are passed as they are, so either may still be 0 if no range was
                    // completed.
                    car.setStarttime(mStartTime);
                    car.setEndtime(mEndTime);
                    car.setCombo(mBookType);
                    car.setSendCar(sendCar);
                    Bundle args = new Bundle();
                    args.putParcelable("car", car);

                    //book status
                    args.putParcelableArrayList("book_status", statusList);

                    // Self-drive goes to PlaceOrderActivity, the combo flow to AddCartActivity.
                    if (status == 0) {
                        CommonUtil.startActivity(CarDetailActivity.this, view, PlaceOrderActivity.class, args);
                    } else {
                        CommonUtil.startActivity(CarDetailActivity.this, view, AddCartActivity.class, args);
                    }
                }
                break;
        }
    }

    /**
     * The map view needs the activity lifecycle forwarded to it. onPause, onSaveInstanceState,
     * onCreate and onDestroy below do the same.
     */
    @Override
    protected void onResume() {
        super.onResume();
        aMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The map view's onCreate gets the saved state after the base class has finished its own
        // onCreate.
        super.onCreate(savedInstanceState);
        aMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The map is torn down and the bus subscription dropped before the base class finishes
        // destroying.
        aMapView.onDestroy();
        AppService.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 555 with RESULT_OK, the returned extras replace both times.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            mStartTime = data.getExtras().getLong("start_time");
            mEndTime = data.getExtras().getLong("end_time");
        }
    }

    @Override
    public void initCarDetail(CarDetail carDetail) {
        // The image field is a comma-separated URL list. Its first entry becomes firstImg.
        String[] banners = carDetail.getImg().split(",");
        setUpBanners(banners);
        firstImg = banners[0];
        businessId = carDetail.getBusinessId();

        // The icon is set to match the server's flag, which the collect button then toggles.
        collect = carDetail.getCollect();
        if (collect == 1) {
            btnCollection.setImageResource(R.mipmap.ic_collection_white_selected);
        } else {
            btnCollection.setImageResource(R.mipmap.ic_collection_white_normal);
        }

        // Prefixes the brand only when the model text does not already contain it, so the brand is
        // never shown twice.
        if (!carDetail.getModel().contains(carDetail.getBrand())) {
            txtName.setText(carDetail.getBrand() + carDetail.getModel());
        } else {
            txtName.setText("" + carDetail.getModel());
        }
        // Attributes are joined between bars, for example "|auto|capacity|turbo|".
        txtAttr.setText("|" + carDetail.getAuto() + "|" + carDetail.getCapacity() + "|" + carDetail.getTurboBoost() + "|");
        txtAttr2.setText("" + carDetail.getModel());
        // Self-drive shows one daily price and the rent-specific counts, and hides the combo row.
        if (status == 0) {
            String price = "¥ " + carDetail.getDisplayRentPrice() + "/天";
            // The offset and count passed point at the trailing "/天". For "¥ 199/天", of length 7,
            // that is offset 5 and count 2, and that part is drawn at 0.6 size.
            txtPrice.setText(SpannableUtil.transformFontSize(price, price.length() - 2, 2, 0.6f));
            // Scales the rating by 20, so a rating of 4.5 reads as 90 and a full 5 reads as 100.
            txtDesc.setText("成交量：" + carDetail.getRentOrderNum() + "单      好评率：" + carDetail.getRentRate() * 20 + "%");
            rlBookType.setVisibility(View.GONE);
            unLine.setVisibility(View.GONE);
        } else {
            // The combo flow shows both combo prices, each followed by its bracketed duration.
            String halfPrice = "¥ " + carDetail.getDisplayHalfPrice() + "(4小时/50公里)";
            String dayPrice = "¥ " + carDetail.getDisplayDayPrice() + "(8小时/100公里)";
            txtPrice.setText("");
            // The offsets match the lengths of the suffixes: "(4小时/50公里)" is 10 characters and
            // "(8小时/100公里)" is 11, so only the brackets are shrunk.
            txtPrice.append(SpannableUtil.transformFontSize(halfPrice, halfPrice.length() - 10, 10, 0.6f));
            txtPrice.append("\n");
            txtPrice.append(SpannableUtil.transformFontSize(dayPrice, dayPrice.length() - 11, 11, 0.6f));

            txtDesc.setText("成交量：" + carDetail.getOrderNum() + "单      好评率：" + carDetail.getRate() * 20 + "%");
            rlBookType.setVisibility(View.VISIBLE);
            unLine.setVisibility(View.VISIBLE);
        }

        txtAddressStore.setText(carDetail.getBusinessDetailVo().getLocation());
        txtNameStore.setText(carDetail.getBusinessDetailVo().getName());

        if (!TextUtils.isEmpty(carDetail.getBusinessDetailVo().getImgs())) {
            Glide.with(this)
                    .load(carDetail.getBusinessDetailVo().getImgs().split(",")[0])
                    .dontAnimate()
                    .centerCrop()
                    .into(imgAvatarStore);
        }
        txtAddress.setText(carDetail.getBusinessDetailVo().getAddress());
        // The store rate is a fixed text, not a value from the detail.
        txtRate.setText("100 %");
        txtOrder.setText("" + carDetail.getBusinessDetailVo().getOrderNum());
        txtCollect.setText("" + carDetail.getBusinessDetailVo().getCollectNum());
        txtAvailable.setText("" + carDetail.getBusinessDetailVo().getAvailableNum());

        // The store id is captured in a final bundle, so the click listener opens the store loaded
        // here.
        final Bundle args = new Bundle();
        args.putInt("storeId", carDetail.getBusinessDetailVo().getId());
        btnStoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(CarDetailActivity.this, v, StoreDetailActivity.class, args);
            }
        });

        // Refilled in place and then redrawn, because the same list object is shared with the
        // adapter and later with the dialogs.
        statusList.clear();
        statusList.addAll(carDetail.getBookStatusList());
        adapter.notifyDataSetChanged();

        // Shows the newest comment when there is one. Otherwise the whole comment block is hidden.
        if (carDetail.getOrderCommentVo() != null) {
            CarComment comment = carDetail.getOrderCommentVo();
            if (!TextUtils.isEmpty(comment.getAvatar())) {
                Glide.with(this)
                        .load(comment.getAvatar())
                        .dontAnimate()
                        .centerCrop()
                        .into(imgAvatarUser);
            }
            txtNameUser.setText(comment.getNickname());
            txtTime.setText(DateFormatter.getShortTime(comment.getCreated()));
            txtContent.setText(comment.getContent());
        } else {
            llComment.setVisibility(View.GONE);
        }

        Store store = carDetail.getBusinessDetailVo();
        // The map marker and the store card come from the same store object.
        setUpMap(store.getLat(), store.getLng(), store.getName());

        // Only ever set to true here. A detail with sendEnabled other than 1 leaves the earlier
        // value.
        if (carDetail.getSendEnabled() == 1) {
            sendCar = true;
        }

        // The share text uses the brand alone and the plain rent price.
        shareName = carDetail.getBrand();
        sharePrice = String.valueOf(carDetail.getRentPrice());

        txtDeposit.setText("用车押金(含违章押金)" + carDetail.getDeposit() + "元，交车支付");
        txtComment.setText(carDetail.getSendComment());

        // Codes 1 to 7 map to Monday to Sunday. For example, "1,3" gives "周一、周三限行". When the field
        // is empty, the label keeps its layout text.
        if (!TextUtils.isEmpty(carDetail.getRoadLimit1())) {
            List<String> days = new ArrayList<>();
            String codes[] = carDetail.getRoadLimit1().split(",");
            for (int i = 0; i < codes.length; i++) {
                String badDay = "";
                // Codes outside 1 to 7 give an empty day and are skipped below.
                if (Integer.valueOf(codes[i]) == 1) {
                    badDay = "周一";
                } else if (Integer.valueOf(codes[i]) == 2) {
                    badDay = "周二";
                } else if (Integer.valueOf(codes[i]) == 3) {
                    badDay = "周三";
                } else if (Integer.valueOf(codes[i]) == 4) {
                    badDay = "周四";
                } else if (Integer.valueOf(codes[i]) == 5) {
                    badDay = "周五";
                } else if (Integer.valueOf(codes[i]) == 6) {
                    badDay = "周六";
                } else if (Integer.valueOf(codes[i]) == 7) {
                    badDay = "周日";
                }

                if (!TextUtils.isEmpty(badDay)) {
                    days.add(badDay);
                }
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < days.size(); i++) {
                builder.append(days.get(i) + "、");
            }

            // Drops the trailing "、" before adding "限行". If no code matched, the text shows "不限行".
            if (!TextUtils.isEmpty(builder.toString())) {
                txtLimit.setText(builder.toString().substring(0, builder.toString().length() - 1) + "限行");
            } else {
                txtLimit.setText("不限行");
            }
        }

        // The gallery receives the raw comma-separated list and the tapped index.
        final String car_imgs = carDetail.getImg();
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gallery", car_imgs);
                bundle.putInt("current", position);
                Intent intent = new Intent(CarDetailActivity.this, GalleryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public void collect() {
        if (collect == 1) {
            showTipMessage("收藏成功");
        } else {
            showTipMessage("取消收藏成功");
        }
    }

    @Override
    public void updateUserInfo(User user) {
        // Caching the user here is what lets onClick read the role through ModelHelper.fetchUser.
        ModelHelper.cacheUser(user);
        Log.d("yonggeche ", "role :" + user.getRole());
        // Checks a self-drive car's qualification as soon as the profile loads, not only at
        // confirm. Combo bookings need none, as on confirm.
        if (status == 0 && (user.getRole() == 0 || user.getRole() == 2)) {
            showTipMessage("您还未进行驾驶资格认证，请先认证");
            CommonUtil.startActivity(CarDetailActivity.this, btnConfirm, QualifyActivity.class, null);
        }
    }

    /**
     * Opens the date dialog for the pickup or return day, according to mSelectType. isOnlyTime is
     * cleared so the time pick that follows may chain into the return date.
     */
    private void showHireDateSelector() {
        isOnlyTime = false;
        if (mHireDateSelector == null) {
            Calendar calendar = Calendar.getInstance();
            mHireDateSelector = HireDateSelector.newInstance(CarDetailActivity.this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            if (urls != null && !urls.isEmpty()) {
                mHireDateSelector.setBlurUrl(urls.get(0));
            }
            mHireDateSelector.setVersion(HireDateSelector.Version.VERSION_1);
            // Counts the available days first so the Calendar array can be sized exactly. The
            // second loop then fills it in list order.
            int count = 0;
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).getAvailable() == 1) {
                    count++;
                }
            }

            //set selectable day
            Calendar[] days = new Calendar[count];
            int position = 0;
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).getAvailable() == 1) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(statusList.get(i).getDate());
                    Log.d("yonggeche ", "setSelectableDaysPosition" + position);
                    days[position] = c;
                    position++;
                }
            }
            Log.d("yonggeche ", "setSelectableDays" + days.length);
            // Because the dialog is built once, these selectable days reflect statusList as it was
            // on first open.
            mHireDateSelector.setSelectableDays(days);
            mHireDateSelector.setBookStatusList(statusList, status);
        }

        // Only the title changes between pickup and return.
        switch (mSelectType) {

            case 0:
                mHireDateSelector.setTitle("设置取车时间");
                break;

            case 1:
                mHireDateSelector.setTitle("设置还车时间");
                break;

        }

        mHireDateSelector.show(getFragmentManager(), HIRE_DATE_DIALOG);
    }

    /**
     * Opens the time dialog for the day stored by onDateSet. The earliest time is bounded by now
     * or by the day's valid start, and the latest is 23:59.
     */
    private void showHireTimeSelector() {
        // Created once in 24-hour mode without seconds, starting at the current time.
        if (mHireTimeSelector == null) {
            Calendar now = Calendar.getInstance();
            mHireTimeSelector = TimePickerDialog.newInstance(
                    CarDetailActivity.this,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    true
            );
            mHireTimeSelector.enableSeconds(false);
            mHireTimeSelector.setVersion(TimePickerDialog.Version.VERSION_1);
            mHireTimeSelector.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.d("TimePicker", "Dialog was cancelled");
                }
            });
        }

        // A new limiter each time, so bounds from an earlier day do not carry over.
        DefaultTimepointLimiter defaultTimepointLimiter = new DefaultTimepointLimiter();

        Calendar selectDate = Calendar.getInstance();

        switch (mSelectType) {
            case 0:
                mHireTimeSelector.setTitle("设置取车时间");
                // Only year, month and day are set, so the time of day stays at now. Only the date
                // fields are compared below.
                selectDate.set(mStartYear, mStartMonth, mStartDay);
                // Uses the first entry whose valid start falls on the chosen day. If none does,
                // the limiter keeps no bounds.
                for (int i = 0; i < statusList.size(); i++) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(statusList.get(i).getValidStarttime());
                    if (selectDate.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                            selectDate.get(Calendar.MONTH) == c.get(Calendar.MONTH) &&
                            selectDate.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                        Timepoint tpStart;
                        // On today the earliest time is one minute from now, so 14:30 gives 14:31.
                        // On another day it is one minute after that day's valid start, so 08:00
                        // gives 08:01.
                        if (Calendar.getInstance().get(Calendar.YEAR) == selectDate.get(Calendar.YEAR)&&
                                Calendar.getInstance().get(Calendar.MONTH) == selectDate.get(Calendar.MONTH) &&
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectDate.get(Calendar.DAY_OF_MONTH)) {
                            tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        } else {
                            tpStart = new Timepoint(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        }
                        Timepoint tpEnd = new Timepoint(23, 59);
                        defaultTimepointLimiter.setMaxTime(tpEnd);
                        defaultTimepointLimiter.setMinTime(tpStart);
                        break;
                    }
                }
                break;
            // Same bounds logic for the return day, also keyed on each entry's valid start time.
            case 1:
                mHireTimeSelector.setTitle("设置还车时间");
                selectDate.set(mEndYear, mEndMonth, mEndDay);
                for (int i = 0; i < statusList.size(); i++) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(statusList.get(i).getValidStarttime());
                    if (selectDate.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                            selectDate.get(Calendar.MONTH) == c.get(Calendar.MONTH) &&
                            selectDate.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                        Timepoint tpStart;
                        if (Calendar.getInstance().get(Calendar.YEAR) == selectDate.get(Calendar.YEAR)&&
                                Calendar.getInstance().get(Calendar.MONTH) == selectDate.get(Calendar.MONTH) &&
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectDate.get(Calendar.DAY_OF_MONTH)) {
                            tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        } else {
                            tpStart = new Timepoint(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        }
                        Timepoint tpEnd = new Timepoint(23, 59);
                        defaultTimepointLimiter.setMaxTime(tpEnd);
                        defaultTimepointLimiter.setMinTime(tpStart);
                        break;
                    }
                }
                break;
        }

        // Applies the limits built above for the pickup or the return day.
        mHireTimeSelector.setTimepointLimiter(defaultTimepointLimiter);
        mHireTimeSelector.show(getFragmentManager(), "HireTimeSelector");
    }


    /**
     * Variant used by onDateSelected, which has already built the limiter. It only sets the title
     * and shows the dialog.
     */
    private void showHireTimeSelector(DefaultTimepointLimiter defaultTimepointLimiter) {
        if (mHireTimeSelector == null) {
            Calendar now = Calendar.getInstance();
            mHireTimeSelector = TimePickerDialog.newInstance(
                    CarDetailActivity.this,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    true
            );
            mHireTimeSelector.enableSeconds(false);
            mHireTimeSelector.setVersion(TimePickerDialog.Version.VERSION_1);
            mHireTimeSelector.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.d("TimePicker", "Dialog was cancelled");
                }
            });
        }

        switch (mSelectType) {
            case 0:
                mHireTimeSelector.setTitle("设置取车时间");
                break;
            case 1:
                mHireTimeSelector.setTitle("设置还车时间");
                break;
        }

        mHireTimeSelector.setTimepointLimiter(defaultTimepointLimiter);
        mHireTimeSelector.show(getFragmentManager(), "HireTimeSelector");
    }

    @Override
    public void onDateSet(HireDateSelector view, int year, int monthOfYear, int dayOfMonth) {
        switch (mSelectType) {
            case 0:
                mStartYear = year;
                mStartMonth = monthOfYear;
                mStartDay = dayOfMonth;
                break;

            case 1:
                mEndYear = year;
                mEndMonth = monthOfYear;
                mEndDay = dayOfMonth;
                break;
        }

        view.dismiss();
        showHireTimeSelector();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        switch (mSelectType) {
            case 0:
                mStartHour = hourOfDay;
                mStartMinute = minute;
                // The next pick will be the return.
                mSelectType = 1;
                // Seconds and milliseconds are not set, so they keep the values from
                // Calendar.getInstance() above.
                calendar.set(mStartYear, mStartMonth, mStartDay, mStartHour, mStartMinute);
                mStartTime = calendar.getTimeInMillis();
                Log.d("yonggeche ", " select time " + calendar.getTime());
                txtPlaceTime.setText("取车时间: " + DateFormatter.getMDTime(mStartTime));
                // A new pickup clears any old return.
                mEndTime = 0;
                // A combo fixes the end: pickup plus 4 h (14400000 ms) or 8 h (28800000 ms).
                if (status == 1) {
                    switch (mBookType) {
                        case 0:
                            mEndTime = mStartTime +  14400000 ;
                            break;
                        case 1:
                            mEndTime = mStartTime +  28800000 ;
                            break;
                    }

                    txtPlaceTime.setText(DateFormatter.getMDTime(mStartTime ) + " ～ " + DateFormatter.getMDTime(mEndTime));
                } else {
                    // A self-drive pick made through the dialogs goes on to the return date. A
                    // pick that started from the date strip stops here.
                    if (!isOnlyTime) {
                        showHireDateSelector();
                    }
                }

                break;

            case 1:
                mEndHour = hourOfDay;
                mEndMinute = minute;
                // Reset before the checks, so a rejected return also sends the next pick back to
                // pickup.
                mSelectType = 0;

                // The checks compare year, month, day, hour, then minute, each only when the
                // earlier fields are equal. For example, pickup at 14:30 and return at 14:20 on
                // the same day fails the last check. An identical time passes.
                if (mEndYear < mStartYear || (mEndYear == mStartYear && mEndMonth < mStartMonth)) {
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }

                if (mEndDay < mStartDay && mEndMonth == mStartMonth && mEndYear == mStartYear) {
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }

                if (mEndHour < mStartHour && mEndDay == mStartDay && mEndMonth == mStartMonth && mEndYear == mStartYear) {
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }

                if (mEndMinute < mStartMinute && mEndHour == mStartHour && mEndDay == mStartDay && mEndMonth == mStartMonth && mEndYear == mStartYear) {
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }

                // Same carry-over of seconds and milliseconds as for the pickup.
                calendar.set(mEndYear, mEndMonth, mEndDay, mEndHour, mEndMinute);
                mEndTime = calendar.getTimeInMillis();
                txtPlaceTime.setText(DateFormatter.getMDTime(mStartTime) + " ～ " + DateFormatter.getMDTime(mEndTime));
                Log.d("yonggeche ", " select time " + calendar.getTime());
                break;
        }
        // A rejected return returns above, so the dialog is closed only after an accepted pick.
        view.dismiss();
    }

    @Subscribe
    public void onDateSelected(OnDateSelect dateSelect) {
        if (mBookType == -1 && status == 1) {
            showTipMessage("请先选择套餐");
        } else {
            isOnlyTime = true;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateSelect.getDate());
            // A tap starts a new range when no pickup exists or a full range is already set.
            // Otherwise it becomes the return day.
            if (mStartTime == 0 || (mStartTime > 0 && mEndTime > 0)) {
                mSelectType = 0;
                mStartYear = calendar.get(Calendar.YEAR);
                mStartMonth = calendar.get(Calendar.MONTH);
                mStartDay = calendar.get(Calendar.DAY_OF_MONTH);
                // A new range takes the mark off the pickup day of the range before.
                for (BookStatus bookStatus : statusList) {
                    bookStatus.setSelected(0);
                }
                for (int i = 0; i < statusList.size(); i++) {
                    BookStatus bookStatus = statusList.get(i);
                    if (bookStatus.getValidStarttime() == dateSelect.getDate()) {
                        // DateAdapter posts the day's valid start time, so that is what is
                        // matched. Only the first such entry is marked. The list is then redrawn.
                        bookStatus.setSelected(1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                // The pickup is set but the end is still 0, so this tap is the return day.
                mSelectType = 1;
                mEndYear = calendar.get(Calendar.YEAR);
                mEndMonth = calendar.get(Calendar.MONTH);
                mEndDay = calendar.get(Calendar.DAY_OF_MONTH);
            }

            DefaultTimepointLimiter defaultTimepointLimiter = new DefaultTimepointLimiter();
            Timepoint tpStart;
            // On today the earliest time is one minute from now. On another day it is one minute
            // after the time of day carried in the event's timestamp, so a timestamp at 08:00
            // allows 08:01.
            if (Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)&&
                    Calendar.getInstance().get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                tpStart.add(Timepoint.TYPE.MINUTE, 1);
            } else {
                tpStart = new Timepoint(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                tpStart.add(Timepoint.TYPE.MINUTE, 1);
            }
            Timepoint tpEnd = new Timepoint(23, 59);
            defaultTimepointLimiter.setMaxTime(tpEnd);
            defaultTimepointLimiter.setMinTime(tpStart);
            // Uses the overload that takes a ready limiter, and skips the status-list lookup of
            // the other overload.
            showHireTimeSelector(defaultTimepointLimiter);
        }
    }

}
