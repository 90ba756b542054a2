/*
 * Abstract base for a tab pager layout that keeps the submit button, root CoordinatorLayout,
 * indicator LinearLayout and ViewPager2, plus the selectedTab value the concrete binding reads.
 * The btnSubmit argument is stored as button.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final Button button;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout viewIndicator;
    public final ViewPager2 pager;
    /**
     * May be null; TabPagerFullBinding unboxes null to 0.
     */
    public Integer selectedTab;

    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, CoordinatorLayout coordinatorLayout, LinearLayout viewIndicator, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = btnSubmit;
        this.coordinatorLayout = coordinatorLayout;
        this.viewIndicator = viewIndicator;
        this.pager = pager;
    }
}
