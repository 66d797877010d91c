/*
 * Edits an existing car listing, or adds a new one, and submits it through EditCarPresenter; the
 * "status" extra chooses between the two modes. The lists urls and pathes and the string coverPath
 * are shared by every step. Photos follow a chain: a PhotoEvent opens the camera or gallery, the
 * picked image is cropped, the presenter fetches storage credentials, and uploadImg uploads the
 * file and adds its link to both lists. A CarDetailGen from the bus sets the car model. On submit,
 * onClick validates the form, converts the prices, joins the image links and calls editCar or
 * addCar.
 */
package top.sydedor.yonggeche.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.CarDetailGen;
import top.sydedor.model.gen.pojo.Images;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.GridItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.util.ScreenUtil;
import top.sydedor.util.UCropUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.EditCarPicEvent;
import top.sydedor.yonggeche.model.event.PhotoEvent;
import top.sydedor.yonggeche.ui.adapter.EditAdapter;
import top.sydedor.yonggeche.ui.mvpview.EditCarMvpView;
import top.sydedor.yonggeche.ui.presenter.EditCarPresenter;
import top.sydedor.yonggeche.ui.widget.WeekLimitView;
import top.sydedor.yonggeche.util.AliossUploader;

public class EditCarActivity extends BaseActivity<EditCarMvpView, EditCarPresenter> implements EditCarMvpView {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.txt_title) TextView txtTitle;
  @BindView(R.id.recycler) RecyclerView recycler;
  @BindView(R.id.img_edit) ImageView imgEdit;
  @BindView(R.id.img_cover) ImageView imgCover;
  private EditAdapter adapter;
  @BindView(R.id.edit_carId) MaterialEditText editCarId;
  @BindView(R.id.txt_name) TextView txtName;
  @BindView(R.id.txt_model) TextView txtModel;
  @BindView(R.id.txt_brand) TextView txtBrand;
  @BindView(R.id.txt_attr) TextView txtAttr;
  @BindView(R.id.edit_rent) EditText editRent;
  @BindView(R.id.edit_guarantee) EditText editGuarantee;
  @BindView(R.id.edit_send) EditText editSend;
  @BindView(R.id.img_hire) ImageView imgHire;
  @BindView(R.id.img_rent) ImageView imgRent;
  @BindView(R.id.rl_top) RelativeLayout rlTop;
  @BindView(R.id.week) WeekLimitView week;
  /**
   * True means editing the Car passed as "car"; false means adding. It picks the delete button's
   * visibility, the button text, editCar versus addCar and the success tip.
   */
  private boolean status;
  @BindView(R.id.ll_rent) LinearLayout llRent;
  @BindView(R.id.edit_rent_holiday) EditText editRentHoliday;
  @BindView(R.id.ll_send) LinearLayout llSend;
  @BindView(R.id.img_send) ImageView imgSend;
  @BindView(R.id.button) Button button;
  @BindView(R.id.img_delete) ImageView imgDelete;
  private Car car;
  @BindView(R.id.ll_hire) LinearLayout llHire;
  @BindView(R.id.edit_buy_4) EditText editBuy4;
  @BindView(R.id.edit_buy_8) EditText editBuy8;
  @BindView(R.id.edit_buy_4_holiday) EditText editBuy4Holiday;
  @BindView(R.id.edit_buy_8_holiday) EditText editBuy8Holiday;
  @BindView(R.id.ll_model) LinearLayout llModel;

  /**
   * Image links actually submitted, joined by commas on submit; unlike pathes it never takes an
   * empty link from initCar.
   */
  private List<String> urls = new ArrayList<>();
  /**
   * The same list instance is handed to EditAdapter, so every change here needs
   * notifyDataSetChanged to reach the grid.
   */
  private List<Images>  pathes = new ArrayList<>();

  /**
   * Link of the image shown as cover; an empty string means there is none, and the cover view is
   * then hidden.
   */
  private String coverPath= "";
  /**
   * Stays null in add mode until a model arrives, and submit refuses to go on while it is null.
   */
  private CarDetailGen carGen;
  /**
   * Option flags for rent, charter and delivery; each is mirrored by its check icon and flipped in
   * onClick.
   */
  private boolean rent = false;
  private boolean hire = false;
  private boolean send = false;
  private BottomSheet pSheet;
  /**
   * Local file of the latest cropped image, written in onActivityResult and read by uploadImg once
   * the credentials return.
   */
  private String path;

  @Override protected int getContentViewId() {
    return R.layout.activity_edit_car;
  }

  @Override protected void initViews() {
    // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events only
    // between the two.
    AppService.getBus().register(this);
    // A missing "status" key reads as false, which means add mode, though the extras bundle itself
    // must exist.
    status = getIntent().getExtras().getBoolean("status");
    recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    adapter = new EditAdapter(this, pathes);
    recycler.setAdapter(adapter);

    recycler.addItemDecoration(new GridItemDecoration(CommonUtil.dpToPixel(3)));

    txtTitle.setText("编辑车辆");
    toolbar.setNavigationIcon(R.mipmap.ic_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });

    ViewGroup.LayoutParams params = rlTop.getLayoutParams();
    // The top area is two thirds of the screen width, e.g. 1080 px wide gives 720 px.
    params.height = ScreenUtil.getScreenWidth(this) * 2 / 3;

    if (status) {
      // car is read only in edit mode; in add mode it stays null and the delete button, the only
      // user of car.getId here, is hidden.
      car = getIntent().getExtras().getParcelable("car");
      initCar(car);
      imgDelete.setVisibility(View.VISIBLE);
      button.setText("确认修改");
    } else {
      imgDelete.setVisibility(View.GONE);
    }

    Glide.with(this).load(coverPath).dontAnimate().centerCrop().into(imgCover);
    button.setOnClickListener(this);
    llModel.setOnClickListener(this);

    imgDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The presenter performs the delete; deleteSuccess then shows a tip and closes the screen.
        mPresenter.deleteCar(car.getId(), car.getType());
      }
    });
    initPhotoSheet();
    llHire.setOnClickListener(this);
    llRent.setOnClickListener(this);
    llSend.setOnClickListener(this);
  }

  /**
   * Splits the car's comma-separated image field into grid items; e.g. "a,,b" gives three items
   * but only "a" and "b" go into urls, so the empty piece shows without being resubmitted.
   */
  private void initCar(Car car) {
    pathes.clear();
    String links[] = car.getImg().split(",");
    for (int i = 0; i < links.length; i++) {
      Images image = new Images();
      image.setUrl(true);
      image.setLink(links[i]);
      pathes.add(image);
      if (!TextUtils.isEmpty(links[i])) {
        urls.add(links[i]);
      }
    }
    adapter.notifyDataSetChanged();

    imgCover.setVisibility(View.VISIBLE);
    // The first stored image becomes the cover, matching submit, which moves the cover to the
    // front.
    coverPath = pathes.get(0).getLink();

    week.setLimit(car.getRoadLimit1());
    editCarId.setText(car.getCarNo());
    carGen = new CarDetailGen();
    carGen.setBrand(car.getBrand());
    carGen.setCapacity(car.getCapacity());
    carGen.setAuto(car.getAuto());
    carGen.setModel(car.getModel());
    carGen.setTurboBoost(car.getTurboBoost());
    txtModel.setText(carGen.getModel());
    // The 座 suffix is added for display only, e.g. "5" shows as "5座"; carGen keeps the raw value
    // until submit.
    String capacity= carGen.getCapacity();
    if (!capacity.contains("座")){
      capacity = capacity + "座";
    }
    txtAttr.setText("|"+carGen.getAuto() + "|" + capacity +"|"
        + carGen.getTurboBoost() +"|");
    txtBrand.setText("品牌: " + carGen.getBrand());
    // Prices show as stored, without trailing zeros: 199.99 as "199.99", 280.0 as "280".
    editRent.setText(BigDecimal.valueOf(car.getRentPrice()).stripTrailingZeros().toPlainString());
    editRentHoliday.setText(BigDecimal.valueOf(car.getHolidayRentPrice()).stripTrailingZeros().toPlainString());
    editBuy4.setText(BigDecimal.valueOf(car.getHalfPrice()).stripTrailingZeros().toPlainString());
    editBuy8.setText(BigDecimal.valueOf(car.getDayPrice()).stripTrailingZeros().toPlainString());
    editBuy4Holiday.setText(BigDecimal.valueOf(car.getHolidayHalfPrice()).stripTrailingZeros().toPlainString());
    editBuy8Holiday.setText(BigDecimal.valueOf(car.getHolidayDayPrice()).stripTrailingZeros().toPlainString());
    editGuarantee.setText(BigDecimal.valueOf(car.getDeposit()).stripTrailingZeros().toPlainString());
    // The distance is written first; when delivery is on and a comment exists, the comment
    // replaces it, since both use the same field.
    editSend.setText(""+car.getSendDistance());
    if (car.getSendEnabled() == 1){
      send = true;
      imgSend.setImageResource(R.mipmap.ic_check_s);
      if (!TextUtils.isEmpty(car.getSendComment())){
        editSend.setText(car.getSendComment());
      }
    }
    // The option flags come from the prices: a positive rent price ticks rent and a positive
    // 4-hour price ticks charter.
    if (car.getRentPrice() > 0){
      rent = true;
      imgRent.setImageResource(R.mipmap.ic_check_s);
    }

    if (car.getHalfPrice() > 0){
      hire = true;
      imgHire.setImageResource(R.mipmap.ic_check_s);
    }
  }

  /**
   * Built once and reused; each option starts its picker and dismisses the sheet, and the picked
   * image comes back through onActivityResult.
   */
  private void initPhotoSheet() {
    View pView = LayoutInflater.from(this).inflate(R.layout.sheet_photo, null);
    TextView photo = (TextView) pView.findViewById(R.id.photo);
    TextView album = (TextView) pView.findViewById(R.id.album);
    photo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UCropUtil.pickFromCamera(EditCarActivity.this);
        pSheet.dismiss();
      }
    });

    album.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UCropUtil.pickFromGallery(EditCarActivity.this);
        pSheet.dismiss();
      }
    });
    pSheet =
        new BottomSheet.Builder(this).setTitle("上传照片").setCustomView(pView).build();
  }

  @Override protected EditCarMvpView obtainMvpView() {
    return this;
  }

  @Override protected EditCarPresenter obtainPresenter() {
    // Also assigns mPresenter, so the field is usable as soon as the base class obtains the
    // presenter.
    return mPresenter = new EditCarPresenter();
  }

  /**
   * On submit, checks run in a fixed order: at least one service, at least one image, plate,
   * model, then the prices of each chosen service. The first failure shows a tip and returns
   * before anything is sent.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button:
        if (!rent && !hire){
          showTipMessage("请至少选择一项服务");
          return;
        }
        if (urls.isEmpty()){
          showTipMessage("请添加图片");
          return;
        }
        // The pattern is one CJK character, one capital letter, then five capitals, digits or
        // underscores; e.g. "粤B12345" passes.
        if (!editCarId.validateWith(new RegexpValidator("车牌号格式不正确",
            "[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}"))){
          showTipMessage("输入车牌号");
          return;
        }
        if (carGen == null) {
          showTipMessage("请选择车型");
          return;
        }

        if (rent) {
          if (TextUtils.isEmpty(editRent.getText())) {
            showTipMessage("请输入租车价格");
            return;
          }

          if (TextUtils.isEmpty(editRentHoliday.getText())){
            showTipMessage("请输入假期租车价格");
            return;
          }

          if (TextUtils.isEmpty(editGuarantee.getText())) {
            showTipMessage("请输入押金");
            return;
          }
        }

        if (hire) {
          if (TextUtils.isEmpty(editBuy4.getText())) {
            showTipMessage("请输入4小时包车价格");
            return;
          }

          if (TextUtils.isEmpty(editBuy8.getText())) {
            showTipMessage("请输入8小时包车价格");
            return;
          }

          if (TextUtils.isEmpty(editBuy4Holiday.getText())){
            showTipMessage("请输入假期4小时包车价格");
            return;
          }

          if (TextUtils.isEmpty(editBuy8Holiday.getText())){
            showTipMessage("请输入假期8小时包车价格");
            return;
          }
        }

        // Defaults sent when delivery is off: disabled, no comment, distance 0.
        int sendEnabled = 0;
        String sendComment =  null;
        int sendDistance = 0;

        if (send){
          sendEnabled = 1;
          if (TextUtils.isEmpty(editSend.getText().toString().trim())) {
            showTipMessage("请输入备注");
            return;
          }

          // The same editSend text serves as both the comment and the distance. Only a number
          // gives a distance; a remark in words leaves it 0.
          if (editSend.getText().toString().trim().matches("\\d+(\\.\\d+)?")) {
            // Rounded to a whole number half-up, e.g. "12.5" gives 13 and "3.4" gives 3.
            BigDecimal sendDis =
                new BigDecimal(editSend.getText().toString().trim()).setScale(0, RoundingMode.HALF_UP);

            sendDistance = (int) sendDis.doubleValue();
          }
          sendComment = editSend.getText().toString().trim();
        }

        // The chosen cover goes first, as the rest of the app shows the first image as the cover.
        if (urls.remove(coverPath)) urls.add(0, coverPath);
        // Joining then dropping the last character gives e.g. [a, b] → "a,b," → "a,b"; the earlier
        // urls.isEmpty check keeps the substring end at 0 or more.
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < urls.size(); i++) {
          builder.append(urls.get(i) + ",");
        }

        String url = builder.toString()
            .substring(0, builder.toString().length() - 1);

        // Prices of services that are not chosen go out as 0; the deposit belongs to the rent
        // group.
        BigDecimal rentPrice = BigDecimal.valueOf(0.0) ;
        BigDecimal holidayRentPrice = BigDecimal.valueOf(0.0);
        BigDecimal halfPrice = BigDecimal.valueOf(0.0);
        BigDecimal dayPrice = BigDecimal.valueOf(0.0);
        BigDecimal holidayHalfPrice = BigDecimal.valueOf(0.0);
        BigDecimal holidayDayPrice = BigDecimal.valueOf(0.0);
        BigDecimal deposit = BigDecimal.valueOf(0.0);

        if (rent) {
          // Each price text must parse as a decimal, or new BigDecimal throws
          // NumberFormatException; it is rounded half-up to two places, e.g. "99.125" becomes
          // 99.13.
          rentPrice = new BigDecimal(editRent.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);

          holidayRentPrice = new BigDecimal(editRentHoliday.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);

          deposit = new BigDecimal(editGuarantee.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);
        }

        if (hire) {
          halfPrice = new BigDecimal(editBuy4.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);

          dayPrice = new BigDecimal(editBuy8.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);

          holidayHalfPrice = new BigDecimal(editBuy4Holiday.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);

          holidayDayPrice = new BigDecimal(editBuy8Holiday.getText().toString().trim())
              .setScale(2, RoundingMode.HALF_UP);
        }

        // Unlike the display code, this writes the suffix into carGen itself; the contains check
        // stops a second submit from turning "5座" into "5座座".
        if (!carGen.getCapacity().contains("座")) {
          carGen.setCapacity(carGen.getCapacity() + "座");
        }

        // Only the edit call carries the car id; otherwise both calls take the same arguments, and
        // addSuccess words its tip from the same status flag.
        if (status) {
          mPresenter.editCar(car.getId(),editCarId.getText().toString(), url,
              carGen.getModel(), carGen.getBrand(), carGen.getAuto(),carGen.getCapacity(),
              carGen.getTurboBoost(),week.getLimit(), rentPrice, holidayRentPrice,
              halfPrice, dayPrice, holidayHalfPrice, holidayDayPrice, sendEnabled, sendComment,deposit,sendDistance);
        } else {
          mPresenter.addCar(editCarId.getText().toString(), url,
              carGen.getModel(), carGen.getBrand(), carGen.getAuto(),carGen.getCapacity(),
              carGen.getTurboBoost(),week.getLimit(), rentPrice, holidayRentPrice,
              halfPrice, dayPrice, holidayHalfPrice, holidayDayPrice, sendEnabled, sendComment,deposit,sendDistance);
        }

        break;
      // Each toggle sets the icon from the old value, then flips the flag; ic_check_s marks the
      // chosen state, as in initCar.
      case R.id.ll_hire:
        if (hire){
          imgHire.setImageResource(R.mipmap.ic_check);
        } else {
          imgHire.setImageResource(R.mipmap.ic_check_s);
        }
        hire = !hire;
        break;
      case R.id.ll_model:
        // The chosen model is applied by onCarDetailGen when a CarDetailGen reaches the bus.
        CommonUtil.startActivity(this, v, CarBrandActivity.class, null);
        break;
      case R.id.ll_rent:
        if (rent){
          imgRent.setImageResource(R.mipmap.ic_check);
        } else {
          imgRent.setImageResource(R.mipmap.ic_check_s);
        }
        rent = !rent;
        break;
      case R.id.ll_send:
        if (send) {
          imgSend.setImageResource(R.mipmap.ic_check);
        } else {
          imgSend.setImageResource(R.mipmap.ic_check_s);
        }
        send = !send;
        break;
    }
  }

  @Subscribe
  public void selectPic(PhotoEvent event) {
    // Runtime camera permission is checked only from API 23 on. After a request, the sheet is not
    // shown by this method but by the answer (refused, the gallery opens instead).
    if (Build.VERSION.SDK_INT > 22) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        // The request code 555 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 555);
      } else {
        pSheet.show();
      }
    } else {
      pSheet.show();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 555) {
      // An empty result array, as from a cancelled request, counts as refusal and falls back to
      // the gallery.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        pSheet.show();
      } else {
        UCropUtil.pickFromGallery(this);
      }
    }
  }

  /**
   * Selecting an image makes it the cover. Deselecting one drops its link, and if it was the
   * cover, the cover falls back to the first grid item, or is hidden when the grid is empty or
   * that item has no link.
   */
  @Subscribe public void editPicCar(EditCarPicEvent event) {
    if (event.isSelect()) {
      imgCover.setVisibility(View.VISIBLE);
      coverPath = event.getUrl();
      Glide.with(this).load(coverPath).dontAnimate().centerCrop().into(imgCover);
    } else {
      // A deselected image was removed from the grid, so it is no longer sent either.
      urls.remove(event.getUrl());
      if (coverPath.equals(event.getUrl())){
        if (pathes.size() > 0){
          if (!TextUtils.isEmpty(pathes.get(0).getLink())){
            imgCover.setVisibility(View.VISIBLE);
            coverPath = pathes.get(0).getLink();
            Glide.with(this).load(coverPath).dontAnimate().centerCrop().into(imgCover);
          } else {
            coverPath = "";
            imgCover.setVisibility(View.INVISIBLE);
          }
        } else {
          coverPath = "";
          imgCover.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  /**
   * Replaces the whole model choice and redraws the model text, brand and attributes with the same
   * display-only 座 suffix as initCar.
   */
  @Subscribe public void onCarDetailGen(CarDetailGen carDetailGen) {
    carGen = carDetailGen;
    txtModel.setText(carGen.getModel());
    String capacity= carGen.getCapacity();
    if (!capacity.contains("座")){
      capacity = capacity + "座";
    }
    txtAttr.setText("|"+carGen.getAuto() + "|" + capacity +" |"
        + carGen.getTurboBoost() +"|");
    txtBrand.setText("品牌: " + carGen.getBrand());
  }

  /**
   * Only RESULT_OK is handled, so a cancelled pick or crop does nothing. Code 2 takes the Uri
   * stored by UCropUtil, code 1 takes the returned intent's data, and both open the cropper with
   * the same settings.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (RESULT_OK == resultCode) {
      if (requestCode == 2) {
        Uri selectedUri = UCropUtil.catchCameraUri();
        if (selectedUri != null) {
          UCropUtil.startCropActivity(this, selectedUri, 3, 4, 3, 1, 100,
              true, false);
        } else {
          showTipMessage("图片丢失");
        }
      } else if (requestCode == 1) {
        Uri selectedUri = data.getData();
        if (selectedUri != null) {
          UCropUtil.startCropActivity(this, selectedUri, 3, 4, 3, 1, 100,
              true, false);
        } else {
          showTipMessage("图片丢失");
        }
      } else if (requestCode == UCrop.REQUEST_CROP) {
        final Uri resultUri = UCrop.getOutput(data);
        // path must be set before fetchAliOss, because the credentials come back to uploadImg,
        // which uploads whatever path holds.
        path = CommonUtil.getPath(this, resultUri);
        mPresenter.fetchAliOss();
      }
    }
  }

  /**
   * Uploads the cropped file; on success the link is appended to both urls and pathes, so it is
   * submitted and shown in the grid.
   */
  @Override public void uploadImg(AliOss aliOss) {
    AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
      @Override public void onSuccess(String url) {
        // The temporary crop file is deleted after upload; path is cleared only when the file
        // still existed.
        File file = new File(path);
        if (file.exists()) {
          file.delete();
          path = "";
        }
        urls.add(url);
        Images img  = new Images();
        img.setUrl(true);
        img.setLink(url);
        pathes.add(img);
        recycler.post(new Runnable() {
          @Override public void run() {
            // A photo was added, on the uploader's thread, so the whole list is reported anew.
            adapter.notifyDataSetChanged();
            // Only when there is no cover yet does the first grid image become the cover; an
            // existing choice is kept.
            if (TextUtils.isEmpty(coverPath) && pathes.size() > 0){
              if (!TextUtils.isEmpty(pathes.get(0).getLink())){
                imgCover.setVisibility(View.VISIBLE);
                coverPath = pathes.get(0).getLink();
                Glide.with(EditCarActivity.this)
                    .load(coverPath)
                    .dontAnimate().centerCrop().into(imgCover);
              } else {
                coverPath = "";
                imgCover.setVisibility(View.INVISIBLE);
              }
            }
          }
        });
      }

      @Override public void onFailed(String error) {
        // The error tip is posted through the toolbar so it is shown on the UI thread.
        toolbar.post(new Runnable() {
          @Override public void run() {
            showTipMessage(error);
          }
        });
      }
    });
  }

  /**
   * Shows a tip, then closes the screen once the delete has finished.
   */
  @Override public void deleteSuccess() {
    showTipMessage("删除成功");
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops bus events from reaching an activity that is being destroyed.
    AppService.getBus().unregister(this);
  }

  /**
   * The tip differs by mode: an edit reports success, while a new car is reported as added and
   * awaiting back-office review; confirming the dialog closes the screen.
   */
  @Override public void addSuccess() {
    String tip;
    if (status) {
      tip = "编辑成功";
    } else {
      tip = "添加成功,等待后台审核";
    }
    GenUIUtil.showTipDialog(this, tip, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        finish();
      }
    });
  }
}
