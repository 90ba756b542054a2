package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.widget.photoview.PhotoView;

public class PhotoBindingImpl extends AbstractPhotoBinding {

	public static final i_2 includes = null;
	/**
	 * No id table. The PhotoView is the root and only view, so a single slot is allocated.
	 */
	public static final SparseIntArray viewsWithIds = null;
	
	public long dirtyFlags = -1L;
	
	public PhotoBindingImpl(c.k.f_2 localFieldCount, View rootView) {
		this(localFieldCount, rootView, ViewDataBinding.a(localFieldCount, rootView, 1, includes, viewsWithIds));
	}
	
	@Override
	public void a() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean e() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
	
	@Override
	public void f() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		g();
	}
	
	public PhotoBindingImpl(c.k.f_2 localFieldCount, View rootView, Object[] views) {
		// Slot 0, the root view, is handed to the parent as photoView.
		super(localFieldCount, rootView, 0, (PhotoView) views[0]);
		photoView.setTag(null);
		a(rootView);
		f();
	}
}
