package top.sydedor.yonggeche.ui.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for more items when a scroll comes to rest with the end of the list in view: the last item,
 * or one of the threshold items before it.
 */
public class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLayoutManager;
    private final OnLoadMoreListener mListener;
    private final int mThreshold;

    public RecyclerViewLoadMoreListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener,
                                        int threshold) {
        mLayoutManager = layoutManager;
        mListener = listener;
        mThreshold = threshold;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        int count = mLayoutManager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0
                && mLayoutManager.findLastVisibleItemPosition() >= count - 1 - mThreshold) {
            mListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
