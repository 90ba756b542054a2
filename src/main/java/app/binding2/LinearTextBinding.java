/*
 * Binds a LinearLayout root holding a name and a value TextView. mapBindings fills a three-slot
 * array: slot 0 is the root, kept as rootLayout, and slots 1 and 2 come from the tvName and
 * tvValue ids and go to TwoTextBinding. invalidateAll() sets dirtyFlags, executeBindings() clears
 * it and hasPendingBindings() reports it, each under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.icbc.R;

/**
 * Binding for a LinearLayout root holding two TextViews. It has no variables, so executeBindings() only clears
 * the flag.
 */
public class LinearTextBinding extends TwoTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvValue, 2);
    }

    public final LinearLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll() writes 1.
     */
    public long dirtyFlags = -1L;

    public LinearTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LinearTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root before setRootTag stores this binding there.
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

    /**
     * Raises bit 0 so hasPendingBindings() reports pending work, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
