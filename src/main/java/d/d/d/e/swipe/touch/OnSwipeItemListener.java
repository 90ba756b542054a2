/*
 * Receives drag moves and completed swipes from SwipeCallback; the result of onItemMoved becomes
 * the return value of onMove.
 */
package d.d.d.e.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeItemListener {

    boolean onItemMoved(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
