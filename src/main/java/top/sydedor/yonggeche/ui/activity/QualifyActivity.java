/*
 * A driving-licence qualification screen. initViews shows a progress dialog and asks the presenter
 * for the user's auth status, and initStatus then switches between the form, a waiting message,
 * and a rejection notice with a resubmit button. The form collects a name, an ID number, a
 * first-licence date, a licence class and a file number, plus a photo. The licence class comes
 * from a bottom sheet whose choice arrives over the event bus as ChooseTypeEvent. A camera or
 * gallery photo sets path in onActivityResult, which asks the presenter for OSS credentials;
 * uploadImg then uploads path and stores the returned URL in mUrl, which submission requires.
 */
package top.sydedor.yonggeche.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.UserAuth;
import top.sydedor.pickerview.popwindow.DatePickerPopWin;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.util.UCropUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.ChooseTypeEvent;
import top.sydedor.yonggeche.ui.adapter.TypeSheetAdapter;
import top.sydedor.yonggeche.ui.mvpview.QualifyMvpView;
import top.sydedor.yonggeche.ui.presenter.QualifyPresenter;
import top.sydedor.yonggeche.ui.widget.HalfRelativeLayout;
import top.sydedor.yonggeche.ui.widget.HalfRoundImageView;
import top.sydedor.yonggeche.util.AliossUploader;

public class QualifyActivity extends BaseActivity<QualifyMvpView, QualifyPresenter>
		implements QualifyMvpView {

	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
	 * it only has to stay distinct from other request codes.
	 */
	private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.edit_name)
	EditText editName;
	@BindView(R.id.edit_id)
	EditText editId;
	@BindView(R.id.txt_date)
	TextView txtDate;
	@BindView(R.id.txt_type)
	TextView txtType;
	@BindView(R.id.edit_num)
	EditText editNum;
	@BindView(R.id.img_add)
	ImageView imgAdd;
	@BindView(R.id.img_pic)
	HalfRoundImageView imgPic;
	@BindView(R.id.img_delete)
	ImageView imgDelete;
	@BindView(R.id.button)
	Button button;
	@BindView(R.id.ll_auth)
	LinearLayout llAuth;
	@BindView(R.id.txt_waiting)
	TextView txtWaiting;
	@BindView(R.id.rl_auth)
	HalfRelativeLayout rlAuth;

	/**
	 * Local file path of the picked or captured photo; set in onActivityResult, read by uploadImg,
	 * and cleared after a camera photo is uploaded.
	 */
	String path;

	/**
	 * URL of the uploaded licence photo; empty means no photo, which blocks submission and
	 * disables the preview tap. Deleting the photo resets it to empty.
	 */
	private String mUrl = "";
	/**
	 * Status from initStatus: -1 not yet certified, 0 under review, 2 rejected. onClick changes 2
	 * to -1 so the next button tap submits instead of reopening the form.
	 */
	private int authStatus;
	private DatePickerPopWin datePickerPopWin;
	private BottomSheet pSheet;
	private BottomSheet tSheet;
	/**
	 * These two flags are set only by the picker callbacks; validation checks them instead of the
	 * text in txtDate and txtType.
	 */
	private boolean chooseDate = false;
	private boolean chooseType = false;

	@Override protected int getContentViewId() {
		return R.layout.activity_qualify;
	}

	@Override protected void initViews() {
		AppService.getBus().register(this);
		toolbar.setNavigationIcon(R.mipmap.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		// The reply arrives through initStatus, which also dismisses this progress dialog.
		txtTitle.setText("驾驶资格认证");
		// Stays visible until initStatus reports the current status or the request fails.
		GenUIUtil.showProgressDialog(this, "");
		mPresenter.authStatus();
		initPhotoSheet();
		initTypeSheet();
		button.setOnClickListener(this);
		imgAdd.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Runtime permission checks apply only from API 23. If the camera is not granted
				// yet, this tap only requests it; the answer opens the sheet or, refused, the gallery.
				if (Build.VERSION.SDK_INT > 22) {
					if (ContextCompat.checkSelfPermission(QualifyActivity.this,
							Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(QualifyActivity.this,
								new String[] { Manifest.permission.CAMERA },
								MY_PERMISSIONS_REQUEST_CAMERA);
					} else {
						pSheet.show();
					}
				} else {
					pSheet.show();
				}
			}
		});
		DatePickerPopWin.Builder builder = new DatePickerPopWin.Builder(this,
				new DatePickerPopWin.OnDatePickedListener() {
					@Override
					public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
						// Fields are joined without zero padding, so year 2015, month 3, day 7
						// gives "2015-3-7"; this text is sent to the presenter unchanged.
						txtDate.setText(year + "-" + month + "-" + day);
						chooseDate = true;
					}
				});
		builder.textConfirm("确定");
		builder.textCancel("取消");
		builder.colorConfirm(R.color.colorPrimary);
		datePickerPopWin = new DatePickerPopWin(builder);
		txtDate.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				datePickerPopWin.showPopWin(QualifyActivity.this);
			}
		});
		txtType.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				tSheet.show();
			}
		});
		// Keys outside ASCII letters and digits are dropped while typing; the ID's format is only
		// checked by CommonUtil.isIdCard on submit.
		editId.setKeyListener(new DigitsKeyListener() {
			@Override public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override protected char[] getAcceptedChars() {
				String in = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
				return in.toCharArray();
			}
		});
		// Same letters-and-digits filter as the ID field.
		editNum.setKeyListener(new DigitsKeyListener() {
			@Override public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override protected char[] getAcceptedChars() {
				String in = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
				return in.toCharArray();
			}
		});
		imgDelete.setOnClickListener(this);
		imgPic.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// The full-screen gallery opens only after a photo has been uploaded.
				if (!TextUtils.isEmpty(mUrl)) {
					Bundle bundle = new Bundle();
					bundle.putString("gallery", mUrl);
					CommonUtil.startActivity(QualifyActivity.this, imgPic, GalleryActivity.class,
							bundle);
				}
			}
		});
	}

	/**
	 * Builds the licence-class sheet from seven fixed labels; the chosen label comes back through
	 * the chooseType event handler, not through a callback here.
	 */
	private void initTypeSheet() {
		View view = LayoutInflater.from(this).inflate(R.layout.sheet_car_type, null);
		RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
		String[] texts = { "C1", "C2", "B1", "B2", "A1", "A2", "A3" };
		TypeSheetAdapter adapter = new TypeSheetAdapter(this, texts);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(adapter);
		tSheet = new BottomSheet.Builder(this).setTitle("选择准驾车型").setCustomView(view).build();
	}

	/**
	 * Builds the camera/album sheet; each option starts its picker and then dismisses the sheet,
	 * and the picked image comes back to onActivityResult.
	 */
	private void initPhotoSheet() {
		View pView = LayoutInflater.from(this).inflate(R.layout.sheet_photo, null);
		TextView photo = (TextView) pView.findViewById(R.id.photo);
		TextView album = (TextView) pView.findViewById(R.id.album);
		photo.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UCropUtil.pickFromCamera(QualifyActivity.this);
				pSheet.dismiss();
			}
		});
		album.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UCropUtil.pickFromGallery(QualifyActivity.this);
				pSheet.dismiss();
			}
		});
		pSheet = new BottomSheet.Builder(this).setTitle("上传驾驶证").setCustomView(pView).build();

	}

	/**
	 * Event-bus handler for the class sheet. Any exception from dismissing the sheet is only
	 * printed, so the label and flag are still updated.
	 */
	@Subscribe public void chooseType(ChooseTypeEvent event) {
		try {
			tSheet.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		txtType.setText(event.getText());
		chooseType = true;
	}

	@Override protected QualifyMvpView obtainMvpView() {
		return this;
	}

	@Override protected QualifyPresenter obtainPresenter() {
		mPresenter = new QualifyPresenter();
		return mPresenter;
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button:
				// When the status is rejected, the first tap only reopens the form and sets the
				// status to -1; validation and submission happen on the next tap.
				if (authStatus == 2) {
					llAuth.setVisibility(View.VISIBLE);
					txtWaiting.setVisibility(View.GONE);
					button.setText("确定");
					authStatus = -1;
				} else {

					String name = editName.getText().toString().trim();
					String id = editId.getText().toString().trim();
					String num = editNum.getText().toString().trim();
					// Checks run in form order, and only the first missing item is reported as a
					// toast. The ID format is checked last, so a complete form with a malformed ID
					// gets a tip dialog instead.
					if (TextUtils.isEmpty(name)) {
						CommonUtil.showToastTip("请输入姓名");
					} else if (TextUtils.isEmpty(id)) {
						CommonUtil.showToastTip("请输入身份证号");
					} else if (!chooseDate) {
						CommonUtil.showToastTip("请选择驾照初领日期");
					} else if (!chooseType) {
						CommonUtil.showToastTip("请选择准驾车型");
					} else if (TextUtils.isEmpty(num)) {
						CommonUtil.showToastTip("请输入驾驶证档案编号");
					} else if (TextUtils.isEmpty(mUrl)) {
						CommonUtil.showToastTip("请上传驾驶证副本");
					} else {
						if (!CommonUtil.isIdCard(id)) {
							showTipMessage("请输入正确的身份证号");
						} else {
							mPresenter.auth(name, id,
									txtDate.getText().toString().trim(),
									txtType.getText().toString().trim(),
									num,
									mUrl);
						}
					}
				}
				break;
			case R.id.img_delete:

				// Confirming hides the preview, clears mUrl and shows the add button again;
				// cancelling just closes the dialog.
				GenUIUtil.showTipDialog(this, "删除这张图片？", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialogInterface, int i) {
						imgPic.setVisibility(View.GONE);
						mUrl = "";
						imgDelete.setVisibility(View.GONE);
						imgAdd.setVisibility(View.VISIBLE);
						GenUIUtil.dismissTipDialog();
					}
				}, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialogInterface, int i) {
						GenUIUtil.dismissTipDialog();
					}
				});

				break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if (RESULT_OK == resultCode) {
			Uri selectedUri = null;
			// 2: camera capture, 1: gallery pick
			if (requestCode == 2) {
				selectedUri = UCropUtil.catchCameraUri();
			} else if (requestCode == 1) {
				// Request code 1 is a gallery pick, whose image URI comes in the result intent.
				selectedUri = data.getData();
			}
			if (selectedUri != null) {
				path = CommonUtil.getPath(this, selectedUri);
				// path must be set before this call, because the presenter answers through
				// uploadImg, which uploads whatever path then holds.
				mPresenter.fetchAliOss();
			} else {
				showTipMessage("图片丢失");
			}
		}
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
			// An empty result array, as from an interrupted request, counts as a refusal and falls
			// back to the gallery.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				pSheet.show();
			} else {
				UCropUtil.pickFromGallery(this);
			}
		}
	}

	/**
	 * Uploads the file at path. On success the camera's temporary file is deleted and path is
	 * cleared, so the same file is never uploaded twice; a photo picked from the gallery is kept.
	 */
	@Override public void uploadImg(AliOss aliOss) {
		// The upload callbacks change views only through post, so those changes run on the main
		// thread.
		AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
			@Override public void onSuccess(String url) {
				File file = new File(path);
				// Matching the camera URI's path picks out the temporary camera file; gallery
				// files fail the check and are left alone.
				if (file.exists() && path.equals(UCropUtil.catchCameraUri().getPath())) {
					file.delete();
					path = "";
				}
				mUrl = url;
				imgPic.post(new Runnable() {
					@Override public void run() {
						imgPic.setVisibility(View.VISIBLE);
						imgDelete.setVisibility(View.VISIBLE);
						imgAdd.setVisibility(View.INVISIBLE);
						// Loads the remote URL into the preview and fades it in to full opacity
						// over 200 ms.
						Glide.with(QualifyActivity.this)
								.load(mUrl)
								.animate(new ViewPropertyAnimation.Animator() {
									@Override public void animate(View view) {
										view.animate().alpha(1).setDuration(200).start();
									}
								}).into(imgPic);
					}
				});

			}

			@Override public void onFailed(String error) {
				toolbar.post(new Runnable() {
					@Override public void run() {
						showTipMessage(error);
					}
				});

			}
		});
	}

	/**
	 * Any status other than -1, 0 or 2 matches no case, so the layout stays as inflated.
	 */
	@Override public void initStatus(UserAuth userAuth) {
		GenUIUtil.dismissProgressDialog();
		authStatus = userAuth.getStatus();
		switch (authStatus) {
			case -1://尚未认证
				llAuth.setVisibility(View.VISIBLE);
				txtWaiting.setVisibility(View.GONE);
				break;
			case 0://审核中
				llAuth.setVisibility(View.GONE);
				txtWaiting.setVisibility(View.VISIBLE);
				// The button is hidden during review, so nothing can be resubmitted until the
				// status changes.
				button.setVisibility(View.INVISIBLE);
				break;
			case 2://审核不通过
				llAuth.setVisibility(View.GONE);
				txtWaiting.setVisibility(View.VISIBLE);
				// An empty or missing reason shows just the rejection text; otherwise the reason
				// follows a colon.
				if (TextUtils.isEmpty(userAuth.getReason())) {
					txtWaiting.setText("审核不通过");
				} else {
					txtWaiting.setText("审核不通过: " + userAuth.getReason());
				}
				button.setVisibility(View.VISIBLE);
				button.setText("重新提交审核");
				break;
		}
	}

	@Override public void submitSuccess() {
		CommonUtil.showToastTip("审核提交成功");
		// Closing the screen after a successful submission means the new status is shown the next
		// time it opens.
		finish();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initViews, so no further ChooseTypeEvent reaches a
		// destroyed screen.
		AppService.getBus().unregister(this);
	}
}
