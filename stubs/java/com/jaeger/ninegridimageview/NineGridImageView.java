// Small replacement of NineGridImageView (com.jaeger.ninegridimageview.NineGridImageView): lays
// out up to nine square ImageViews, three a row across its width, asks the adapter to show each
// item and hands a tap on an image to the adapter's onItemImageClick.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data = new ArrayList<>();

    /**
     * The library's layout attributes, such as imgGap, maxSize, showStyle and singleImgSize, are
     * not read: the gap stays 4 dp, the limit stays nine, and a lone image gets one grid cell like
     * any other.
     */
    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        data = new ArrayList<>(list.subList(0, Math.min(list.size(), MAX)));
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), index, data);
                }
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    private int cellSize() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max((width - gap * (COLUMNS - 1)) / COLUMNS, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int cell = cellSize();
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
