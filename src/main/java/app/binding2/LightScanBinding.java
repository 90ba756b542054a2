/*
 * Binds the scan screen: a preview SurfaceView, scan frame, tip text and a light toggle text view
 * whose label and selected state follow a Boolean status. setStatus, or setVariable with
 * BR.status, stores the value, sets dirty bit 0 and requests a rebind; invalidateAll() sets bit 1.
 * executeBindings() snapshots and clears the flags under the lock, unboxes status and, if either
 * bit was set, updates lightTextView.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.CenterTitleToolbar;

import app.ui.util.ViewUtils;

public class LightScanBinding extends LightStatusBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, lightTextView, is not listed here; mapBindings fills it from its view tag, which
        // the constructor then clears.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.viewBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.capturePreview, 7);
        sViewsWithIds.put(R.id.viewScan, 8);
        sViewsWithIds.put(R.id.ivScan, 9);
        sViewsWithIds.put(R.id.tvTip, 10);
    }

    public final CoordinatorLayout coordinatorLayout;

    public long dirtyFlags = -1L;

    public LightScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 to 10; slot 0 is the root CoordinatorLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public LightScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to LightStatusBinding in its parameter order, not slot order: for example slot
        // 7 is the SurfaceView and slot 8 the FrameLayout passed last.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (SurfaceView) bindings[7], (ConstraintLayout) bindings[6], (ImageView) bindings[9], (CenterTitleToolbar) bindings[5], (CollapsingToolbarLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[10], (View) bindings[4], (FrameLayout) bindings[8]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        lightTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStatus(Boolean status) {
        // Stored before the bit is raised so the rebind reads the new value; a null status is
        // allowed.
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing together under the lock means a setStatus call during the pass
            // leaves a bit for the next one.
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxStatus_1 = false;
        android.content.res.Resources tvLightGetResources = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStatus_2TvLightGetResourcesGetStringLightCloseLightOpen = null;
        java.lang.Boolean status = this.status;
        // bit 0: status changed, bit 1: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null status into false, so null behaves like false.
            androidxDatabindingViewDataBindingSafeUnboxStatus_1 = ViewDataBinding.safeUnbox(status);
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxStatus_1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            tvLightGetResources = lightTextView.getResources();
            // Example: status true picks light_close; false or null picks light_open.
            androidxDatabindingViewDataBindingSafeUnboxStatus_2TvLightGetResourcesGetStringLightCloseLightOpen = ((androidxDatabindingViewDataBindingSafeUnboxStatus_1) ? (tvLightGetResources.getString(R.string.light_close)) : (tvLightGetResources.getString(R.string.light_open)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The selected state and the label come from the same unboxed value, so they change
            // together.
            ViewUtils.setSelectedState(this.lightTextView, androidxDatabindingViewDataBindingSafeUnboxStatus_1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lightTextView, androidxDatabindingViewDataBindingSafeUnboxStatus_2TvLightGetResourcesGetStringLightCloseLightOpen);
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
        // Only the status id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.status == variableId) {
            setStatus((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
