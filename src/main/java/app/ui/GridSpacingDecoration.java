package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import recycler.ItemDecorationBase;
import recycler.LayoutManagerBase;
import recycler.LayoutParamsBase;
import recycler.StaggeredLayoutParams;

import grid.GridSpanInfo;

public final class GridSpacingDecoration extends ItemDecorationBase {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Missing arguments leave the offsets unchanged rather than throwing.
        if (outRect == null || view == null || parent == null) {
            return;
        }

        GridSpanInfo spanInfo;
        // Only grid and staggered grid managers are supported; any other manager throws.
        LayoutManagerBase layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            LayoutParamsBase params = (LayoutParamsBase) view.getLayoutParams();
            spanInfo = new GridSpanInfo(
                    ((GridLayoutManager) layoutManager).F,
                    params.spanIndex, params.spanSize, null
            );
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredLayoutParams params = (StaggeredLayoutParams) view.
                    getLayoutParams();
            spanInfo = new GridSpanInfo(
                    ((StaggeredGridLayoutManager)layoutManager).p,
                    (params.fullSpanInfo == null) ? -1 : params.fullSpanInfo.spanIndex,
                    1, null
            );
        }
        else {
            throw new UnsupportedOperationException("Bad layout params");
        }

        final int spanCount = spanInfo.spanCount;
        final int spanIndex = spanInfo.spanIndex;
        final int spanSize = spanInfo.spanSize;
        // Spacing in pixels, applied in full below each cell and split across left and right.
        final int BASE = 20;

        // Spacing between cells
        int sx = (int) ((spanCount - spanIndex) / (float) spanCount * BASE);
        int ex = (int) ((spanIndex + spanSize) / (float) spanCount * BASE);

        outRect.left = sx;
        outRect.right = ex;
        outRect.bottom = BASE;
    }
}
