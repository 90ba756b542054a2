/*
 * Swipe geometry for direction -1, whose offsets run from 0 up to the view's width. It starts
 * settle scrolls on a caller's OverScroller, decides dismissal from fling velocity, and clamps
 * positions into the ScrollState that SwipeScroller reuses.
 */
package d.d.d.e.swipe;

import android.view.View;
import android.widget.OverScroller;

public class LeftSwipeScroller extends SwipeScroller {

    public LeftSwipeScroller(View swipeView) {
        super(-1, swipeView);
    }

    @Override
    public void startScrollForward(OverScroller scroller, int offsetX, int duration) {
        // Forward scrolling runs from the current distance to the full width: with width 300 and
        // offsetX -120 it starts at 120 and moves 180 to end at 300.
        int startX = Math.abs(offsetX);
        int distance = getView().getWidth() - Math.abs(offsetX);
        scroller.startScroll(startX, 0, distance, 0, duration);
    }

    @Override
    public void startScrollBackward(OverScroller scroller, int offsetX, int duration) {
        // Backward scrolling runs from -|offsetX| by +|offsetX|, so it ends at 0.
        int startX = -Math.abs(offsetX);
        scroller.startScroll(startX, 0, Math.abs(offsetX), 0, duration);
    }

    @Override
    public boolean shouldDismiss(int currentX, float velocityX) {
        // With width 300 and currentX 100, this holds only for velocities below -200.
        return velocityX < currentX - getView().getWidth();
    }

    public boolean isAtLimit(int currentX) {
        // Direction -1 turns the limit into the positive width; a zero-width view never reaches
        // it.
        int limit = -getView().getWidth() * getDirection();
        return currentX >= limit && limit != 0;
    }

    public boolean isBeyondLimit(int currentX) {
        return currentX > -getView().getWidth() * getDirection();
    }

    @Override
    public ScrollState updateState(int currentX, int offsetX) {
        // Returns the scroller's one shared instance, overwriting the values from the previous
        // call.
        ScrollState state = this.state;
        state.offset = currentX;
        state.duration = offsetX;
        state.isSettling = false;
        // isSettling is read from the raw currentX before clamping, so -50 becomes offset 0 while
        // isSettling stays false.
        if (currentX == 0) {
            state.isSettling = true;
        }
        // clamp the offset to [0, width]
        if (state.offset < 0) {
            state.offset = 0;
        }
        if (state.offset > getView().getWidth()) {
            state.offset = getView().getWidth();
        }
        return state;
    }
}
