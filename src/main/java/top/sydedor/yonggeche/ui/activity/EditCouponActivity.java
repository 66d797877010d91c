/*
 * Shows a form to create or edit a discount made of a lower amount limit and a discount amount,
 * then sends it to EditCouponPresenter. initViews restricts both fields to decimals with at most
 * two places, and reads the intent extras: "status" true means edit mode, with the existing Coupon
 * under "coupon" used to prefill the form. onClick validates both values and calls editCoupon or
 * addCoupon on the presenter according to that mode. finishActivity lets the presenter close the
 * screen.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.math.BigDecimal;

import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.EditCouponMvpView;
import top.sydedor.yonggeche.ui.presenter.EditCouponPresenter;

public class EditCouponActivity extends BaseActivity<EditCouponMvpView, EditCouponPresenter>
        implements EditCouponMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_above)
    EditText editAbove;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.button)
    Button button;

    /**
     * True only in edit mode; without extras it stays false, so the screen adds a new coupon.
     */
    private boolean status;
    private Coupon coupon;
    /**
     * Used only in edit mode; in add mode it keeps its default 0 and is never sent.
     */
    private int couponId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_coupon;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("编辑优惠活动");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        editAbove.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // a leading "." becomes "0.", and at most two decimal places are accepted
        editAbove.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) return "0.";

                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Counts the dot plus the digits after it. For example, "12.34" gives ".34",
                    // length 3, so further input after the dot is dropped once two decimals exist;
                    // the whole part before the dot can still be edited.
                    int distance = dest.toString().substring(index).length();
                    if (distance == 3 && dstart > index)
                        return "";
                }

                // Returning null keeps the typed text unchanged, per the InputFilter contract.
                return null;
            }

        }});
        // Same decimal filter as the lower limit field, applied separately to the discount amount.
        editPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // a leading "." becomes "0.", and at most two decimal places are accepted
        editPrice.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) return "0.";

                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int distance = dest.toString().substring(index).length();
                    if (distance == 3 && dstart > index)
                        return "";
                }

                return null;
            }

        }});

        if (getIntent().getExtras() != null) {
            status = getIntent().getExtras().getBoolean("status");
            if (status) {
                // In edit mode this extra is dereferenced at once, so callers passing status true
                // must also pass a "coupon" parcelable.
                coupon = getIntent().getExtras().getParcelable("coupon");
                editAbove.setText(coupon.getBeyond() + "");
                editPrice.setText(coupon.getMoney() + "");
                couponId = coupon.getId();
            }
        }

        // The save button is handled by this activity's onClick below.
        button.setOnClickListener(this);
    }

    @Override
    protected EditCouponMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected EditCouponPresenter obtainPresenter() {
        // The presenter is stored in mPresenter as well as returned, because onClick calls it
        // through that field.
        mPresenter = new EditCouponPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        String above = editAbove.getText().toString().trim();
        String price = editPrice.getText().toString().trim();

        // Both fields are trimmed before the check, so whitespace alone counts as empty and gets a
        // tip message instead of a request.
        if (TextUtils.isEmpty(above)) {
            showTipMessage("请输入金额下限");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            showTipMessage("请输入优惠金额");
            return;
        }
        double realAbove = Double.valueOf(above);
        double realPrice = Double.valueOf(price);
        // Equal values pass; for example, a limit of 100 with a discount of 20 is accepted, while
        // a limit of 10 with a discount of 20 shows the tip message and sends nothing.
        if (realAbove < realPrice) {
            showTipMessage("优惠金额不得大于金额下限");
        } else {
            // BigDecimal.valueOf(double) goes through the double's shortest decimal string, so
            // 12.5 becomes exactly 12.5 rather than a long binary expansion.
            BigDecimal beyond = BigDecimal.valueOf(realAbove);
            BigDecimal money = BigDecimal.valueOf(realPrice);
            // The mode read from the intent decides whether the existing id is updated or a new
            // coupon is created.
            if (status)
                mPresenter.editCoupon(couponId, beyond, money);
            else
                mPresenter.addCoupon(beyond, money);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
