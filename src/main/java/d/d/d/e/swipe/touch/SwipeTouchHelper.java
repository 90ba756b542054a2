/*
 * ItemTouchHelper that keeps its SwipeCallback, so the flag provider, the listeners and the enable
 * switches can be set through the helper. Each setter forwards to the callback, which reads the
 * value on its next query.
 */
package d.d.d.e.swipe.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeTouchHelper extends ItemTouchHelper {

    public SwipeCallback callback;

    /**
     * The default callback has no provider and no listeners, and swipe and long-press drag stay
     * off until enabled.
     */
    public SwipeTouchHelper() {
        this(new SwipeCallback());
    }

    public SwipeTouchHelper(SwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setFlagProvider(SwipeFlagProvider flagProvider) {
        callback.setFlagProvider(flagProvider);
    }

    public void setItemListener(OnSwipeItemListener itemListener) {
        callback.setItemListener(itemListener);
    }

    public void setStateListener(OnSwipeStateListener stateListener) {
        callback.setStateListener(stateListener);
    }

    public void setSwipeEnabled(boolean enabled) {
        callback.setSwipeEnabled(enabled);
    }

    public void setDragEnabled(boolean enabled) {
        callback.setDragEnabled(enabled);
    }
}
