/*
 * Binds a FrameLayout root holding a logo ImageView, with no variables. mapBindings fills a
 * two-slot array: slot 0 is the root, kept as rootLayout, and slot 1 is the ivLogo view passed to
 * LogoBaseBinding. invalidateAll() marks the binding pending and requests a rebind, and
 * executeBindings() only resets dirtyFlags to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.core.R;

public class LogoFrameBinding extends LogoBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ivLogo id comes from com.ralvanix.core.R; slot 1 must match the index cast in the
        // array constructor.
        sViewsWithIds.put(R.id.ivLogo, 1);
    }

    public final FrameLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll() writes 1; executeBindings() then writes
     * 0.
     */
    public long dirtyFlags = -1L;

    public LogoFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LogoFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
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
        synchronized (this) {
            // Raises bit 0 so hasPendingBindings() reports pending work, then calls requestRebind().
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are known, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
