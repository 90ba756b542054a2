/*
 * Binds a FrameLayout root holding a ViewPager2, with no variables. mapBindings fills two slots:
 * slot 0, the root, becomes rootLayout, and slot 1, found by the viewPager id, goes to
 * PagerBinding. invalidateAll() sets dirtyFlags and requests a rebind; executeBindings() resets it
 * to 0 and hasPendingBindings() reports whether it is nonzero.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvanix.icbc.R;

/**
 * Binding for a FrameLayout root holding a ViewPager2. It has no variables, so executeBindings() only clears the
 * flag.
 */
public class PagerFrameBinding extends PagerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the index cast to ViewPager2 in the array constructor.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public final FrameLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll() writes 1.
     */
    public long dirtyFlags = -1L;

    public PagerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PagerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings read on the root, then setRootTag stores this binding on it.
        rootLayout.setTag(null);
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
        // Raises bit 0 so hasPendingBindings() reports pending work, then calls requestRebind().
        synchronized (this) {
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
