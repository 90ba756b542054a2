/*
 * Mirror of the direction -1 scroller for direction 1: positions run from 0 down to minus the
 * view's width, and the limit checks compare downward against -width. A fling dismisses on
 * velocity alone. Scroll starts use the same forward and backward arithmetic.
 */
package d.d.d.e.swipe;

import android.view.View;
import android.widget.OverScroller;

public class RightSwipeScroller extends SwipeScroller {

    public RightSwipeScroller(View swipeView) {
        super(1, swipeView);
    }

    @Override
    public void startScrollForward(OverScroller scroller, int offsetX, int duration) {
        int startX = Math.abs(offsetX);
        int distance = getView().getWidth() - Math.abs(offsetX);
        scroller.startScroll(startX, 0, distance, 0, duration);
    }

    @Override
    public void startScrollBackward(OverScroller scroller, int offsetX, int duration) {
        int startX = -Math.abs(offsetX);
        scroller.startScroll(startX, 0, Math.abs(offsetX), 0, duration);
    }

    @Override
    public boolean shouldDismiss(int currentX, float velocityX) {
        // currentX is not read; with width 300, any velocity above 300 dismisses.
        return velocityX > getView().getWidth();
    }

    public boolean isAtLimit(int currentX) {
        // Direction 1 makes the limit -width, so being at the limit means currentX is at or below
        // it.
        int limit = -getView().getWidth() * getDirection();
        return currentX <= limit && limit != 0;
    }

    public boolean isBeyondLimit(int currentX) {
        // Strictly below -width; exactly -width counts as at the limit, not beyond it.
        return currentX < -getView().getWidth() * getDirection();
    }

    @Override
    public ScrollState updateState(int currentX, int offsetX) {
        // This is the same shared ScrollState as every other call on this scroller, and isSettling
        // again reads the unclamped currentX.
        ScrollState state = this.state;
        state.offset = currentX;
        state.duration = offsetX;
        state.isSettling = false;
        if (currentX == 0) {
            state.isSettling = true;
        }
        // clamp the offset to [-width, 0]
        if (state.offset >= 0) {
            state.offset = 0;
        }
        if (state.offset <= -getView().getWidth()) {
            state.offset = -getView().getWidth();
        }
        return state;
    }
}
