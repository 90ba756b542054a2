/*
 * Supplies per-holder drag and swipe direction flags that replace SwipeCallback's layout-based
 * defaults.
 */
package d.d.d.e.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeFlagProvider {

    int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
