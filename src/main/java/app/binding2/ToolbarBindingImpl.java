/*
 * Binds a toolbar layout that declares no variables. mapBindings fills four slots, with the root
 * CoordinatorLayout at 0 and the app bar, toolbar layout and toolbar from their ids, and all four
 * go to the base class. The pending flag starts at -1, is set to 1 by invalidateAll and is cleared
 * by executeBindings, which updates no view.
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

public class ToolbarBindingImpl extends AbstractToolbarBinding {
	
	public static final ViewDataBinding.IncludedLayouts includes;

	public static final SparseIntArray viewsWithIds;
	
	public long dirtyFlags = -1L;
	
	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appBarLayout, 1);
		viewsWithIds.put(R.id.toolbarLayout, 2);
		viewsWithIds.put(R.id.toolbar, 3);
	}
	
	public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
		// 4 slots: the root plus the three mapped ids.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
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
			dirtyFlags = 1;
		}
		requestRebind();
	}

	public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The root is stored by the base class, so this class keeps no field of its own and clears
		// the tag on the inherited coordinatorLayout.
		super(bindingComponent, view, 0, (AppBarLayout)bindings[1], (CoordinatorLayout)bindings[0], (CenterTitleToolbar)bindings[3], (CollapsingToolbarLayout)bindings[2]);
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
