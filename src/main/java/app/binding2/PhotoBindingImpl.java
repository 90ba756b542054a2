/*
 * Binds a layout whose root is itself the PhotoView. With no id map, mapBindings returns one slot,
 * which is both the root and the view passed to the base class. The layout has no variables, so
 * invalidateAll and executeBindings only set and clear the pending flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.widget.photoview.PhotoView;

public class PhotoBindingImpl extends AbstractPhotoBinding {

	public static final IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds = null;
	
	public long dirtyFlags = -1L;
	
	public PhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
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
	
	public PhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
		super(bindingComponent, root, 0, (PhotoView) views[0]);
		// photoView is the base field assigned by super, so it can be used right after that call.
		photoView.setTag(null);
		// Records this binding on the root view after its tag is cleared.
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
