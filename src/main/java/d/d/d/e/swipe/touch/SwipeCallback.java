/*
 * Adapts ItemTouchHelper to pluggable listeners. Movement flags come from a SwipeFlagProvider when
 * one is set, and otherwise from the layout manager's type and orientation. Moves and swipes are
 * forwarded to OnSwipeItemListener, while selection changes and the final clear go to
 * OnSwipeStateListener. While an item is swiped, it fades according to how far it has travelled.
 */
package d.d.d.e.swipe.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {

    public SwipeFlagProvider flagProvider;
    public OnSwipeItemListener itemListener;
    public OnSwipeStateListener stateListener;

    /**
     * Read by ItemTouchHelper each time it checks; both flags are false until set, so swiping and
     * long-press dragging start disabled.
     */
    public boolean swipeEnabled;
    public boolean dragEnabled;

    public void setFlagProvider(SwipeFlagProvider flagProvider) {
        this.flagProvider = flagProvider;
    }

    public void setItemListener(OnSwipeItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setStateListener(OnSwipeStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A provider overrides the layout defaults; its first value is the drag flags and its
        // second the swipe flags.
        if (flagProvider != null) {
            return ItemTouchHelper.Callback.makeMovementFlags(
                    flagProvider.getDragDirs(recyclerView, viewHolder),
                    flagProvider.getSwipeDirs(recyclerView, viewHolder));
        }
        // default direction flags by layout manager and orientation
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Checked before LinearLayoutManager because GridLayoutManager extends it, which also
        // makes the cast below valid. The flags are ItemTouchHelper's UP 1, DOWN 2, LEFT 4 and
        // RIGHT 8: 15 drags in every direction, 3 swipes up or down, and 12 swipes left or right.
        if (lm instanceof GridLayoutManager) {
            if (((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
                return ItemTouchHelper.Callback.makeMovementFlags(15, 3);
            } else {
                return ItemTouchHelper.Callback.makeMovementFlags(15, 12);
            }
        } else if (lm instanceof LinearLayoutManager) {
            // Linear lists drag along their scroll axis and swipe across it: horizontal lists drag
            // with 12 and swipe with 3, vertical lists drag with 3 and swipe with 12.
            if (((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
                return ItemTouchHelper.Callback.makeMovementFlags(12, 3);
            } else {
                return ItemTouchHelper.Callback.makeMovementFlags(3, 12);
            }
        } else {
            // Any other layout manager allows neither dragging nor swiping.
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Without a listener the move is refused, so ItemTouchHelper does not call onMoved.
        if (itemListener != null) {
            return itemListener.onItemMoved(source, target);
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (itemListener != null) {
            // The swipe direction is dropped; the listener gets only the holder.
            itemListener.onItemSwiped(viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha stays 1 for layout managers that are not LinearLayoutManager.
            float alpha = 1.00f;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) lm).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    alpha = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    // Fades along the swipe axis: width 400 and dX -100 give 1 - 0.25 = 0.75.
                    alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        // The superclass applies the dX and dY translation after the alpha is set.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state is not reported here; the overload below reports it after its superclass call.
        if (stateListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateListener.onStateChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the interaction and its animation have ended, so listeners get idle after the
        // drag or swipe state.
        if (stateListener != null) {
            stateListener.onStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }
}
