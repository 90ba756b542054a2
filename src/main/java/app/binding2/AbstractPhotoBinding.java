/*
 * Abstract data-binding base whose only view is a PhotoView, stored as a public final field by the
 * constructor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.widget.photoview.PhotoView;

public abstract class AbstractPhotoBinding extends ViewDataBinding {
	
	public final PhotoView photoView;
	
	public AbstractPhotoBinding(Object bindingComponent, View root, int localFieldCount, PhotoView photoView) {
		super(bindingComponent, root, localFieldCount);
		this.photoView = photoView;
	}
	
}
