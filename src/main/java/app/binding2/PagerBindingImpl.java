/*
 * Binds the pager layout, which declares no variables. mapBindings fills eight slots from the root
 * and seven view ids; the base class gets seven of them in its own parameter order, and this class
 * keeps the root CoordinatorLayout. The pending flag only moves between non-zero and zero: it
 * starts at -1, invalidateAll sets it to 1, and executeBindings clears it without touching any
 * view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.CenterTitleToolbar;

public class PagerBindingImpl extends AbstractPagerBinding {
	
	public static final ViewDataBinding.IncludedLayouts includes;
	
	/**
	 * Each id maps to a slot from 1 to 7; slot 0 is reserved for the root.
	 */
	public static final SparseIntArray viewsWithIds;
	
	public long dirtyFlags = -1L;
	
	public final CoordinatorLayout coordinatorLayout;
	
	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbar, 1);
		viewsWithIds.put(R.id.toolbar_layout, 2);
		viewsWithIds.put(R.id.viewBar, 3);
		viewsWithIds.put(R.id.toolbar, 4);
		viewsWithIds.put(R.id.srcollView, 5);
		viewsWithIds.put(R.id.viewPager, 6);
		viewsWithIds.put(R.id.viewIndicator, 7);
	}
	
	public PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
		// 8 slots: the root at slot 0 plus the ids mapped to 1 through 7.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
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
			// Any non-zero value makes hasPendingBindings() report pending work until executeBindings() resets it to 0.
			dirtyFlags = 1;
		}
		requestRebind();
	}
	
	public PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The base order differs from slot order: the frame (slot 5) comes before the toolbar (4),
		// and the indicator (7) before the pager (6). Each cast must match the view in its slot or
		// a ClassCastException is thrown.
		super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[5], (CenterTitleToolbar) bindings[4], (CollapsingToolbarLayout) bindings[2], (View) bindings[3], (LinearLayout) bindings[7], (ViewPager2) bindings[6]);
		coordinatorLayout = (CoordinatorLayout) bindings[0];
		// Clears the root's tag, and setRootTag then records this binding on it.
		coordinatorLayout.setTag(null);
		setRootTag(view);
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
