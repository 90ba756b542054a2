/*
 * Binds the tab pager layout and shows the submit button only when selectedTab is 2. mapBindings
 * fills four slots: 0 the root CoordinatorLayout, 1 the button found by its tag, 2 and 3 the pager
 * and indicator found by id. invalidateAll() sets dirty bit 1 and requests a rebind, and
 * executeBindings() snapshots and clears the flags, then sets the button's visibility.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvanix.icbc.R;

public class TabPagerFullBinding extends TabPagerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.viewIndicator, 3);
    }

    /**
     * Bit 0 stands for a selectedTab change and bit 1 for a full rebind; only invalidateAll() sets
     * bits here, since setVariable knows no id.
     */
    public long dirtyFlags = -1L;


    public TabPagerFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TabPagerFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[3], (ViewPager2) bindings[2]);
        // The button and the root carry binding tags read by mapBindings, which are cleared here.
        button.setTag(null);
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxSelectedTabBtnSubmitVISIBLEGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedTab = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelectedTab_1 = false;
        java.lang.Integer selectedTab = this.selectedTab;
        // bit 0: selectedTab changed, bit 1: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox gives 0 for a null selectedTab.
            androidxDatabindingViewDataBindingSafeUnboxSelectedTab = ViewDataBinding.safeUnbox(selectedTab);
            androidxDatabindingViewDataBindingSafeUnboxSelectedTab_1 = (androidxDatabindingViewDataBindingSafeUnboxSelectedTab) == (2);
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxSelectedTab_1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: selectedTab 2 gives VISIBLE; 0, 1, 3 or null gives GONE.
            androidxDatabindingViewDataBindingSafeUnboxSelectedTabBtnSubmitVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxSelectedTab_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A new selectedTab value reaches the button only on a pass where bit 0 or 1 is set,
            // such as after invalidateAll().
            this.button.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedTabBtnSubmitVISIBLEGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with bit 1 only, which executeBindings() treats as a full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so selectedTab cannot be set through setVariable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
