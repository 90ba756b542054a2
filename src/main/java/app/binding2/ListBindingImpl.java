/*
 * Binds a list layout that has no variables. The root LinearLayout, the name text and the
 * RecyclerView are located by id into three slots, and the base class receives the last two.
 * dirtyFlags only marks pending work: invalidateAll sets it to 1, and executeBindings clears it
 * without updating any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.icbc.R;

public class ListBindingImpl extends AbstractListBinding {
	
	public static final IncludedLayouts includes;
	
	public static final SparseIntArray viewsWithIds;
	
	/**
	 * Starts at -1, so hasPendingBindings is true from construction until the first
	 * executeBindings.
	 */
	public long dirtyFlags = -1L;
	
	public final LinearLayout linearLayout;
	
	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.tvName, 1);
		viewsWithIds.put(R.id.recyclerView, 2);
	}
	
	public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// 3 is the slot count: the root plus the two mapped ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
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
	
	public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
		// The base constructor takes the RecyclerView first, so slot 2 is passed before slot 1;
		// swapping them would throw ClassCastException.
		super(bindingComponent, root, 0, (RecyclerView) views[2], (TextView) views[1]);
		linearLayout = (LinearLayout) views[0];
		// Clears the root's tag before setRootTag records this binding on it.
		linearLayout.setTag(null);
		setRootTag(root);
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
