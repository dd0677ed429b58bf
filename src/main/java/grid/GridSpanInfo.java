package grid;

/** Where a grid cell sits: the grid's span count, the cell's first span and how many it covers. */
public final class GridSpanInfo {

    public final int spanCount;
    public final int spanIndex;
    public final int spanSize;

    /**
     * The fourth argument is not kept.
     */
    public GridSpanInfo(int spanCount, int spanIndex, int spanSize, Object unused) {
        this.spanCount = spanCount;
        this.spanIndex = spanIndex;
        this.spanSize = spanSize;
    }
}
