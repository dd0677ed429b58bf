/*
 * Gives each grid cell left, right and bottom spacing from its span position so the gaps between
 * columns come out roughly even. The span count, index and size are read from the layout params of
 * a GridLayoutManager or StaggeredGridLayoutManager, carried through GridSpanInfo, and turned into
 * offsets scaled from a base of 20 pixels.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import grid.GridSpanInfo;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Null arguments leave outRect untouched.
        if (outRect == null || view == null || parent == null) {
            return;
        }

        GridSpanInfo spanInfo;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanInfo = new GridSpanInfo(
                    ((GridLayoutManager) layoutManager).getSpanCount(),
                    params.getSpanIndex(), params.getSpanSize(), null
            );
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.
                    getLayoutParams();
            // Staggered items are always treated as one span wide.
            spanInfo = new GridSpanInfo(
                    ((StaggeredGridLayoutManager)layoutManager).getSpanCount(),
                    params.getSpanIndex(),
                    1, null
            );
        }
        else {
            // Any other layout manager, or none, is rejected with an exception.
            throw new UnsupportedOperationException("Bad layout params");
        }

        final int spanCount = spanInfo.spanCount;
        final int spanIndex = spanInfo.spanIndex;
        final int spanSize = spanInfo.spanSize;
        final int BASE = 20;

        // Spacing between cells
        int sx = (int) ((spanCount - spanIndex) / (float) spanCount * BASE);
        int ex = (int) ((spanIndex + spanSize) / (float) spanCount * BASE);

        outRect.left = sx;
        outRect.right = ex;
        // Every row gets the full base spacing below it and nothing above.
        outRect.bottom = BASE;
    }
}
