/*
 * Shows a one-wheel brand picker in a bottom sheet and reports the chosen brand name. The
 * constructor copies each Brand's name into leftList and gives it to the left LoopView. A scroll
 * listener keeps leftPos on the wheel's current item. The confirm button reads leftList at
 * leftPos, passes that name to the listener and dismisses the sheet. The inflated layout holds two
 * wheels, so the right one is hidden.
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

import top.sydedor.model.gen.pojo.Brand;
import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

/**
 * 品牌选择
 */
public class BrandSelector extends AlertSheet {


    public interface OnBrandPickedListener {
        void onBrandPickCompleted(String brandName);
    }

    @BindView(R.id.lv_left) LoopView lvLeft;

    @BindView(R.id.lv_right) LoopView lvRight;

    /**
     * Index into leftList of the wheel's current item; it starts at 0, so confirming without
     * scrolling returns the first brand.
     */
    private int leftPos = 0;

    List<String> leftList = new ArrayList<>();

    private OnBrandPickedListener mListener;

    public BrandSelector(Context context, List<Brand> brandList, OnBrandPickedListener mListener) {
        this.mContext = context;
        this.mListener = mListener;
        // init must run before the builder because it assigns mContentView, which becomes the
        // sheet's custom view.
        init(context, brandList);

        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveText("确定")
                .setTitle("选择品牌")
                .setPositiveBackgroundColorResource(R.color.white)
                .setPositiveTextColorResource(R.color.colorPrimary)
                .onPositive(new BottomSheet.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomSheet dialog) {
                        if(mListener != null) {
                            // Needs leftList to hold at least one brand, since even an unscrolled
                            // wheel reads index 0.
                            mListener.onBrandPickCompleted(leftList.get(leftPos));
                        }
                        dialog.dismiss();
                    }
                })
                .build();
    }

    private void init(Context context, List<Brand> brandList) {
        // 创建弹出目标
        mContentView = LayoutInflater
                .from(context)
                .inflate(R.layout.alert_hire_time_selector, null, false);
        // Binding fills lvLeft and lvRight, so it must come before the listener and visibility
        // calls below.
        ButterKnife.bind(this, mContentView);

        lvLeft.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                leftPos = item;
            }
        });

        lvRight.setVisibility(View.GONE);
        lvLeft.setTextSize(18);

        initLeftPickerViews(brandList);
    }

    /**
     * 初始化左SpinnerView
     */
    private void initLeftPickerViews(List<Brand> brandList) {
        // Clearing first keeps a repeat call from appending the same names twice.
        leftList.clear();
        for (int i = 0; i < brandList.size(); i++) {
            leftList.add(brandList.get(i).getBrand());
        }

        lvLeft.setDataList(leftList);
        // leftPos is still 0 here, so the wheel opens on the first brand.
        lvLeft.setInitPosition(leftPos);
    }


}
