/*
 * Shows a one-column price range picker in a titled bottom sheet and, on the positive button,
 * turns the chosen label into a minimum and maximum price for the listener. The constructor first
 * calls init, which inflates the shared alert_hire_time_selector layout, hides the right column
 * and fills the left column with six fixed range labels. leftPos follows the scroll listener and
 * is read when the button is pressed.
 */
package top.sydedor.yonggeche.ui.alert;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

/**
 * 价位选择
 */

public class PriceSelector extends AlertSheet {

    @BindView(R.id.lv_left)
    LoopView lvLeft;
    @BindView(R.id.lv_right)
    LoopView lvRight;
    /**
     * Index of the chosen label in leftList; it starts at 0, the "0-50" entry.
     */
    private int leftPos = 0;
    List<String> leftList = new ArrayList<>();
    private OnPricePickedListener mListener;

    public PriceSelector(Context context, OnPricePickedListener listener) {
        mContext = context;
        mListener = listener;
        init(mContext);
        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveText("确定")
                .setTitle("选择价位")
                .setPositiveBackgroundColorResource(R.color.white)
                .setPositiveTextColorResource(R.color.colorPrimary)
                .onPositive(new BottomSheet.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomSheet dialog) {
                        if (mListener != null) {
                            // Labels are parsed by their text: "200-500" split on "-" gives 200
                            // and 500.
                            String money = leftList.get(leftPos);
                            int minPrice;
                            int maxPrice;
                            // The last label has no dash, so it is matched literally and given
                            // 1000 with Integer.MAX_VALUE as an open upper bound. Any other label
                            // added to leftList must keep the "a-b" integer form, or valueOf or
                            // the split index throws.
                            if (money.equals("1000以上")) {
                                minPrice = 1000;
                                maxPrice = Integer.MAX_VALUE;
                            } else {
                                minPrice = Integer.valueOf(money.split("-")[0]);
                                maxPrice = Integer.valueOf(money.split("-")[1]);
                            }
                            // The raw label is passed along with the parsed bounds.
                            mListener.onPricePickCompleted(minPrice, maxPrice, money);
                        }
                        // The sheet closes even when no listener is set.
                        dialog.dismiss();
                    }
                })
                .build();
    }

    private void init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.alert_hire_time_selector, null, false);
        ButterKnife.bind(this, mContentView);

        lvLeft.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                leftPos = item;
            }
        });
        // Only the left column is used; the right column of the shared layout stays hidden.
        lvRight.setVisibility(View.GONE);
        lvLeft.setTextSize(18);
        initLeftPickerViews();
    }

    private void initLeftPickerViews() {
        // Clearing first keeps the list at six entries if this method runs again.
        leftList.clear();
        leftList.add("0-50");
        leftList.add("50-100");
        leftList.add("100-200");
        leftList.add("200-500");
        leftList.add("500-1000");
        leftList.add("1000以上");
        lvLeft.setDataList(leftList);
        lvLeft.setInitPosition(leftPos);
    }

    public interface OnPricePickedListener {
        void onPricePickCompleted(int minPrice, int maxPrice, String priceRange);
    }

    private class LoopData {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
