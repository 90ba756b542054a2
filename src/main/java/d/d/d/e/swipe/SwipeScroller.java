/*
 * Base for per-direction swipe geometry. It holds the swiped view and a direction sign (-1 or 1 in
 * the subclasses) that turns the view's width into a signed limit. It also holds one ScrollState,
 * created up front, which every updateState call overwrites and returns.
 */
package d.d.d.e.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

public abstract class SwipeScroller {

    public int direction;
    public View swipeView;
    public ScrollState state;

    public SwipeScroller(int direction, View swipeView) {
        this.direction = direction;
        this.swipeView = swipeView;
        this.state = new ScrollState();
    }

    public int getDirection() {
        return direction;
    }

    public View getView() {
        return swipeView;
    }

    public int getViewWidth() {
        return swipeView.getWidth();
    }

    /**
     * False for a plain View or for an empty ViewGroup.
     */
    public boolean hasChildViews() {
        return swipeView instanceof ViewGroup && ((ViewGroup) swipeView).getChildCount() > 0;
    }

    /**
     * True only at offset 0 on a view whose width is nonzero.
     */
    public boolean isOffsetAllowed(int offset) {
        int limit = -getView().getWidth() * getDirection();
        return offset == 0 && limit != 0;
    }

    public abstract void startScrollForward(OverScroller scroller, int offsetX, int duration);

    public abstract void startScrollBackward(OverScroller scroller, int offsetX, int duration);

    public abstract boolean shouldDismiss(int currentX, float velocityX);

    public abstract ScrollState updateState(int currentX, int offsetX);

    /**
     * Mutable holder returned by updateState; a caller that keeps it sees later updates.
     */
    public static final class ScrollState {
        public int offset;
        public int duration;
        public boolean isSettling;
    }
}
