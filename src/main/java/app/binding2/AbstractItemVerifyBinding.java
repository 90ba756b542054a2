/*
 * Abstract data-binding base for a verification item. It holds the progress bar view and four
 * bindable values, each with an abstract setter that a subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemVerifyBinding extends ViewDataBinding {
	
	public final ProgressBar progressBar;

	/**
	 * Boxed types allow null; the subclass unboxes them with safeUnbox, so null reads as 0 or
	 * false.
	 */
	public Integer progress;

	public android.view.View.OnClickListener clickListener;

	public Boolean visible;

	public Boolean hasError;

	public AbstractItemVerifyBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
	}

	public abstract void setClickListener(android.view.View.OnClickListener clickListener);

	public abstract void setHasError(Boolean hasError);

	public abstract void setProgress(Integer progress);

	public abstract void setVisible(Boolean visible);
}
