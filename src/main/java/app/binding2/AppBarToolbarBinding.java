/*
 * Binds a layout whose root CoordinatorLayout holds an app bar, a collapsing toolbar layout and a
 * toolbar. The public constructor has mapBindings walk the root into a four-slot array, and the
 * array constructor hands slots 1 to 3 to AppBarBinding and keeps slot 0 as the root. Pending work
 * is tracked by one long, dirtyFlags: invalidateAll() sets it, executeBindings() clears it and
 * hasPendingBindings() reads it, each under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.CenterTitleToolbar;

/**
 * Binding with no variables; executeBindings() only clears the flag.
 */
public class AppBarToolbarBinding extends AppBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the mapBindings array; the array constructor casts the
        // same slots, so a change here must match the indices there.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 1 before the
     * first bind.
     */
    public long dirtyFlags = -1L;

    public AppBarToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AppBarToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CenterTitleToolbar) bindings[3], (CollapsingToolbarLayout) bindings[2]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            // Raises bit 0 so hasPendingBindings() reports pending work, then calls requestRebind().
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
