package top.sydedor.ui.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid: space pixels between two neighbouring cells.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalf;

    public GridItemDecoration(int spacePx) {
        mHalf = spacePx / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mHalf, mHalf, mHalf, mHalf);
    }
}
