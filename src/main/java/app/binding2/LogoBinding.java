/*
 * Concrete binding for the logo layout. The id table maps ivLogo to slot 1, and mapBindings fills
 * a 2-slot array with the ConstraintLayout root at slot 0 and the logo at slot 1. The second
 * constructor passes the logo to AbstractLogoBinding and keeps the root. With no variables, the
 * single dirty flag only tracks whether a rebind was requested.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvanix.core.R;

public class LogoBinding extends AbstractLogoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivLogo comes from the core module's R class; slot 1 must match the index cast in the
        // three-argument constructor.
        sViewsWithIds.put(R.id.ivLogo, 1);
    }

    public LogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 2 covers slot 0 for the root plus slot 1 for the logo.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // The cast must match the layout's root type; a different root would throw
        // ClassCastException here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a full rebind as pending until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
