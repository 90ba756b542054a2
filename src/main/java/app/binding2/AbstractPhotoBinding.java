package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.widget.photoview.PhotoView;

/**
 * Base for a layout whose only view is a PhotoView, held as photoView.
 */
public abstract class AbstractPhotoBinding extends ViewDataBinding {
	
	public final PhotoView photoView;
	
	public AbstractPhotoBinding(Object localFieldCount, View rootView, int fieldCount, PhotoView photoView) {
		super(localFieldCount, rootView, fieldCount);
		this.photoView = photoView;
	}
	
}
