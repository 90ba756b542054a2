/*
 * Concrete binding for the app bar layout. A static table maps ten view ids to slots 1–10, and the
 * two-argument constructor has data binding walk the view tree into an 11-slot array. The
 * three-argument constructor passes those slots to AbstractAppBarBinding and keeps slot 0 as the
 * CoordinatorLayout root. No variables are bound, so the dirty flag only records that a rebind was
 * requested, and executeBindings() just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.CenterTitleToolbar;

public class AppBarBindingImpl extends AbstractAppBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay below the count of 11 passed to mapBindings and must match the
        // indexes read in the three-argument constructor; ivLogo's id comes from the core module's
        // R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(com.ralvanix.core.R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.viewToolbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvScanTip, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.ivMore, 10);
    }

    public AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: for example, slot 7
        // (imageView) goes second and slot 3 (ivLogo) goes third.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (RecyclerView) bindings[9]
                , (CenterTitleToolbar) bindings[5]
                , (CollapsingToolbarLayout) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (View) bindings[4]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings has used it, and setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings() is true until
        // the first executeBindings().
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
            // 1 marks a full rebind as pending; hasPendingBindings() reports true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = -1;
    public final CoordinatorLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
