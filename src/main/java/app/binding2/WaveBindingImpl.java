/*
 * Binds the wave header layout, which has no variables. mapBindings fills six slots, the root
 * CoordinatorLayout at 0 and five views by id, and the base class receives those five. dirtyFlags
 * only marks pending work: it starts at -1, is set to 1 by invalidateAll and is cleared by
 * executeBindings with no view updates.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.wave.MultiWaveHeader;

public class WaveBindingImpl extends AbstractWaveBinding {
	
	public static final ViewDataBinding.IncludedLayouts includes;
	
	public static final SparseIntArray viewsWithIds;
	
	public long dirtyFlags = -1L;
	
	public final CoordinatorLayout coordinatorLayout;
	
	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbar, 1);
		viewsWithIds.put(R.id.toolbar_layout, 2);
		viewsWithIds.put(R.id.viewWater, 3);
		viewsWithIds.put(R.id.container, 4);
		viewsWithIds.put(R.id.viewScan, 5);
	}
	
	public WaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
		// 6 slots: the root plus the five mapped ids.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
	}
	
	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}
	
	public WaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The base order is app bar, container, toolbar layout, scan row, wave header, so the
		// slots go 1, 4, 2, 5, 3; each cast must match the view in its slot.
		super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[4], (CollapsingToolbarLayout) bindings[2], (LinearLayout) bindings[5], (MultiWaveHeader) bindings[3]);
		// The root is kept by this class, not by the base class.
		coordinatorLayout = (CoordinatorLayout) bindings[0];
		coordinatorLayout.setTag(null);
		// Records this binding on the root view after its tag is cleared.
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
