package top.sydedor.yonggeche.ui.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space to the right of each item of a horizontal list.
 */
public class RightDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public RightDecoration(int spacePx) {
        mSpace = spacePx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.right = mSpace;
    }
}
