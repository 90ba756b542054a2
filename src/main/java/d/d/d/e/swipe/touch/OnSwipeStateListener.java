/*
 * Told of each drag or swipe state change by SwipeCallback, including the return to idle when an
 * item is cleared.
 */
package d.d.d.e.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeStateListener {
    void onStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
