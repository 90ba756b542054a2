/*
 * Sets item offsets in a grid RecyclerView so that every gap between neighbouring items and, by
 * default, every outer edge gets twice the configured spacing. Each item's column comes from its
 * adapter position modulo the span count, and its row from comparing that position with the span
 * count and with the first index of the last row. The column picks the left and right offsets; the
 * row picks the top and bottom offsets. The spacing fields are in dp and are converted on every
 * call, so a change takes effect on the next layout pass.
 */
package d.d.d.e.grid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.adapter.BaseRecyclerAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int verticalSpacing;
    public int horizontalSpacing;
    public boolean includeTopEdge = true;
    public boolean includeLeftEdge = true;
    public boolean includeRightEdge = true;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeTopEdge) {
        this(horizontalSpacing, verticalSpacing);
        this.includeTopEdge = includeTopEdge;
    }

    /**
     * Rounds to the nearest pixel for non-negative dp: dp 3 at density 2.75 gives 8.25 + 0.5 =
     * 8.75, cast to 8.
     */
    public final int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass zeroes outRect, so any side skipped below, such as left when
        // includeLeftEdge is false, stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        // Both casts throw ClassCastException unless the list uses a GridLayoutManager and a
        // BaseRecyclerAdapter.
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        RecyclerView.Adapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        int index = parent.getChildAdapterPosition(view);//当前item的位置

        // Example with span 3 and spacing that converts to 8 px: column 0 gets left 16 and right
        // 8, column 1 gets 8 and 8, and column 2 gets 8 and 16, so each inner gap adds up to 16
        // and matches the edges.
        if ((index % layoutManager.getSpanCount()) == 0) {    //第一列

            if (includeLeftEdge) {
                outRect.left = dpToPx(view.getContext(), horizontalSpacing) << 1;
            }

            // With one column, that column is also the last one.
            outRect.right = dpToPx(view.getContext(), horizontalSpacing) << (includeRightEdge && layoutManager.getSpanCount() == 1 ? 1 : 0);
        } else if (index % layoutManager.getSpanCount() == layoutManager.getSpanCount() - 1) {

            outRect.left = dpToPx(view.getContext(), horizontalSpacing);
            if (includeRightEdge) {
                outRect.right = dpToPx(view.getContext(), horizontalSpacing) << 1;
            }
        } else {

            outRect.left = dpToPx(view.getContext(), horizontalSpacing);
            outRect.right = dpToPx(view.getContext(), horizontalSpacing);
        }

        // The top row is checked first, so in a grid with a single row every item takes this
        // branch and gets a bottom offset of one unit.
        if (index < layoutManager.getSpanCount()) {  //顶部

            if (includeTopEdge) {
                outRect.top = dpToPx(view.getContext(), verticalSpacing) << 1;
            }
            outRect.bottom = dpToPx(view.getContext(), verticalSpacing);
        } else if (index >= (adapter.getItemCount() % layoutManager.getSpanCount() == 0 ?
                (adapter.getItemCount() / layoutManager.getSpanCount() - 1) * layoutManager.getSpanCount() :
                (adapter.getItemCount() / layoutManager.getSpanCount()) * layoutManager.getSpanCount())) {    //底部

            // The last row starts at index (count / span) * span when the count leaves a
            // remainder: 10 items in 3 spans give 9. When the count divides evenly, it starts one
            // row earlier: 9 items give (3 - 1) * 3 = 6.
            outRect.top = dpToPx(view.getContext(), verticalSpacing);
            outRect.bottom = dpToPx(view.getContext(), verticalSpacing) << 1;
        } else {  //中间

            outRect.top = dpToPx(view.getContext(), verticalSpacing);
            outRect.bottom = dpToPx(view.getContext(), verticalSpacing);
        }
    }
}
