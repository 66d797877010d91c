/*
 * Drives the whole wheel from one number, mScrollY: dragging moves it directly, a fling or a
 * release animates it to a multiple of mItemHeight, and drawing places every item relative to it.
 * When an animation finishes without being cancelled, select compares the centred item with
 * mSelected and only then calls the listener. Setting data, position or text size recomputes
 * mScrollY from mSelected, so the wheel stays on the same item.
 */
package top.sydedor.pickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, dragged or flung up and down; it always comes to rest with one item in
 * its centre, the selected one, and then tells the listener when that item has changed.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final List<String> mDataList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only works out where a fling ends.
     */
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;
    /**
     * The current snap animation, or null when none is running.
     */
    private ValueAnimator mAnimator;
    private LoopScrollListener mListener;
    private float mTextSize;
    private int mItemHeight;
    /**
     * How far the wheel is turned: item i is in the centre at i * mItemHeight.
     */
    private int mScrollY;
    /**
     * The item the listener last heard of (or the initial one).
     */
    private int mSelected;
    /**
     * A still wheel does not turn.
     */
    private boolean mStill;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching a turning wheel stops it where it is; returning true lets the detector
                // deliver the scroll and fling that follow.
                stopAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the last y minus the new y, so moving the finger up brings later
                // items into the centre.
                moveTo(mScrollY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The scroller only predicts where a fling would stop, bounded by 0 and maxScroll;
                // the minus sign matches the direction used in onScroll.
                mScroller.fling(0, mScrollY, 0, (int) -velocityY, 0, 0, 0, maxScroll());
                int finalY = mScroller.getFinalY();
                mScroller.forceFinished(true);
                // The predicted stop is rounded to the nearest item, e.g. finalY 349 with
                // mItemHeight 100 becomes 300.
                animateTo(Math.round((float) finalY / mItemHeight) * mItemHeight, 600);
                return true;
            }
        });
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setLoopListener(LoopScrollListener listener) {
        mListener = listener;
    }

    /**
     * The text size in sp; the items' height follows it.
     */
    public void setTextSize(float size) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        // At 16sp on a screen scaling sp by 2, mTextSize is 32 and each item 76 pixels high (76.8
        // truncated). onDraw divides by this height, so it must come out at least 1.
        mItemHeight = (int) (mTextSize * 2.4f);
        // Keeps the same item centred under the new height.
        mScrollY = mSelected * mItemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Shows these items; the selected position stays, moved onto the last item if the list got
     * shorter.
     */
    public void setDataList(List<String> dataList) {
        mDataList.clear();
        // The items are copied, so later changes to the caller's list do not reach the wheel.
        mDataList.addAll(dataList);
        stopAnimation();
        // Example: selected 7 and a new list of 5 gives 4; an empty list gives 0. The listener is
        // not told.
        mSelected = Math.max(0, Math.min(mSelected, mDataList.size() - 1));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    /**
     * Turns the wheel to the item at position, without telling the listener.
     */
    public void setInitPosition(int position) {
        stopAnimation();
        // Clamped as in setDataList; mSelected changes too, so turning back to this item later
        // does not call the listener.
        mSelected = Math.max(0, Math.min(position, mDataList.size() - 1));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    /**
     * The position of the item now in the centre.
     */
    public int getSelectedItem() {
        // During a drag this can differ from the item the listener last heard of.
        return centerIndex();
    }

    public void setStill(boolean still) {
        mStill = still;
    }

    private int centerIndex() {
        // Rounds to the nearest item and clamps into the list: mScrollY 130 with height 100 gives
        // 1; an empty list gives 0.
        return Math.max(0, Math.min(Math.round((float) mScrollY / mItemHeight), mDataList.size() - 1));
    }

    private int maxScroll() {
        // With 5 items of height 100, the last one is centred at 400; an empty list allows only 0.
        return Math.max(0, (mDataList.size() - 1) * mItemHeight);
    }

    private void moveTo(int scrollY) {
        // Clamped, so the wheel cannot be pulled past its first or last item.
        mScrollY = Math.max(0, Math.min(scrollY, maxScroll()));
        invalidate();
    }

    /**
     * Turns the wheel smoothly to target, a multiple of mItemHeight, then selects its item.
     */
    private void animateTo(int target, long duration) {
        // Cancelling the previous animation first keeps it from selecting on its way out.
        stopAnimation();
        mAnimator = ValueAnimator.ofInt(mScrollY, target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd, so this flag keeps a cancelled run
            // from selecting; each animation gets its own flag.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    select();
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Tells the listener of the item in the centre if it is a new one.
     */
    private void select() {
        int selected = centerIndex();
        if (selected != mSelected) {
            mSelected = selected;
            if (mListener != null) {
                mListener.onItemSelect(selected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mStill || mDataList.isEmpty()) {
            // Returning false hands touches on a still or empty wheel to the parent.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        // The detector runs first, so a fling on this UP has already started an animation and the
        // snap is skipped.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (mAnimator == null || !mAnimator.isStarted())) {
            // No fling: the nearest item comes to the centre.
            animateTo(centerIndex() * mItemHeight, 200);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five items' height within what the parent allows; the width takes the parent's
        // offer.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        float half = mItemHeight / 2f;
        mPaint.setColor(COLOR_LINE);
        // Two lines bracket the centre item's slot.
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaint);

        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int center = centerIndex();
        // Only items that can be on screen are drawn, plus one spare on each side to cover the
        // truncating division; e.g. height 500, mItemHeight 100 and mScrollY 300 give items 0 to
        // 6, clipped to the list.
        int first = Math.max(0, (mScrollY - centerY) / mItemHeight - 1);
        int last = Math.min(mDataList.size() - 1, (mScrollY + centerY) / mItemHeight + 1);
        for (int i = first; i <= last; i++) {
            // Item i sits i item heights below item 0, so the item at mScrollY lands on centerY.
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            mPaint.setColor(i == center ? COLOR_CENTER : COLOR_OTHER);
            // Subtracting the mean of ascent and descent centres the glyphs vertically on
            // itemCenter; the x is the middle because the paint aligns text to its centre.
            canvas.drawText(mDataList.get(i), getWidth() / 2f,
                    itemCenter - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }
}
