/*
 * Concrete binding for the info layout. It maps the seven views of the inflated tree by id, hands
 * six of them to the base class and keeps the root CoordinatorLayout itself. The layout has no
 * bound variables, so dirtyFlags serves only as a pending marker: invalidateAll sets it,
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether it
 * is non-zero.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.CenterTitleToolbar;

public class InfoBindingImpl extends AbstractInfoBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * the six ids fill slots 1 to 6.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so work is pending from construction until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    public final CoordinatorLayout coordinatorLayout;

    static
    {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(R.id.toolbar_layout, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.textView3, 4);
        viewsWithIds.put(R.id.cbCheck, 5);
        viewsWithIds.put(R.id.btnInfo, 6);
    }

    public InfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // The array length 7 must cover the highest slot, 6, plus the root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 0x1 is the only flag here. It keeps hasPendingBindings() true until executeBindings() clears it, and no view is
            // bound from data.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public InfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views)
    {
        // Arguments follow the base constructor's order, not slot order: views[6] is the button
        // and views[5] the check box, and a mismatched cast throws ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout)views[1], (Button)views[6], (CheckBox)views[5], (TextView)views[4], (CenterTitleToolbar)views[3], (CollapsingToolbarLayout)views[2]);
        coordinatorLayout = (CoordinatorLayout)views[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first rebind request sees a complete
        // binding.
        invalidateAll();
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
