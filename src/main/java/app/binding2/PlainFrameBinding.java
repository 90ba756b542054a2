/*
 * Binds a layout that is just one root FrameLayout, with no variables. mapBindings returns a
 * one-slot array with the root, which becomes rootLayout; invalidateAll() marks the binding
 * pending and requests a rebind, and executeBindings() clears the mark.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only view is the root FrameLayout. It has no variables, so executeBindings() only clears the
 * flag.
 */
public class PlainFrameBinding extends PlainBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout rootLayout;

    /**
     * Starts at all bits set; the constructor's invalidateAll() replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public PlainFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PlainFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (FrameLayout) bindings[0];
        // Removes the tag mapBindings used on the root before setRootTag records this binding
        // there.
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
        // No observable fields are registered, since the local field count is 0, so this reports
        // no change.
        return false;
    }
}
