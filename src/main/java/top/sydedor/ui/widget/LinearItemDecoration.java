package top.sydedor.ui.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a vertical list evenly: space above the first item and below each one.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public LinearItemDecoration(int spacePx) {
        mSpace = spacePx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
