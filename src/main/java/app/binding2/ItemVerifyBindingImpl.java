/*
 * Binds a verification item layout that has no id-mapped views; mapBindings fills three slots from
 * the views' binding tags. Each setter stores its value, ORs its bit into dirtyFlags under the
 * lock, notifies observers and requests a rebind. executeBindings later takes and clears the flags
 * in one locked step and updates only the views whose masks intersect them. setVariable routes the
 * four BR ids to those setters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.BR;

import com.ralvanix.icbc.R;
import app.ui.util.SpanUtils;

/**
 * Flag bits: 1 progress, 2 clickListener, 4 visible, 8 hasError. 16 is set by invalidateAll() to rebind
 * everything.
 */
public class ItemVerifyBindingImpl extends AbstractItemVerifyBinding {
	
	public static final IncludedLayouts includes = null;
	
	/**
	 * Null because no view here is looked up by id.
	 */
	public static final SparseIntArray viewsWithIds = null;
	
	/**
	 * Starts at -1 (all bits set); the constructor's invalidateAll replaces it with 16.
	 */
	public long dirtyFlags = -1L;
	
	/**
	 * Slot 0. Shows the status string chosen from hasError, and shares its visibility with the
	 * progress bar.
	 */
	public final TextView titleText;
	
	/**
	 * Slot 1. Carries the clickable retry span and is shown only on error.
	 */
	public final TextView statusText;
	
	public ItemVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
		// 3 is the slot count, matching views[0] to views[2] used by the other constructor.
		this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, includes, viewsWithIds));
	}
	
	@Override
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.clickListener);
		super.requestRebind();
	}
	
	@Override
	public void setProgress(Integer progress) {
		this.progress = progress;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.progress);
		super.requestRebind();
	}
	
	@Override
	public void setVisible(Boolean visible) {
		this.visible = visible;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(BR.visible);
		super.requestRebind();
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
			// Assigned, not OR-ed. 16 lies in every mask tested in executeBindings() (0x11, 0x12, 0x18, 0x1c),
			// so all views are rebound.
			dirtyFlags = 16;
		}
		requestRebind();
	}
	
	/**
	 * roots[0] is the item root. Slots: 0 title text, 1 status text, 2 progress bar.
	 */
	public ItemVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] views) {
		// roots[0] becomes the base root. localFieldCount 0 means no observable fields are
		// tracked, which matches onFieldChange returning false.
		super(bindingComponent, roots[0], 0, (ProgressBar) views[2]);
		titleText = (TextView) views[0];
		titleText.setTag(null);
		statusText = (TextView) views[1];
		statusText.setTag(null);
		// progressBar is the base field assigned by super, so its tag is cleared only after that
		// call.
		progressBar.setTag(null);
		setRootTag(roots);
		// Marks everything dirty so the first executeBindings fills all three views.
		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		String statusString = null;
		boolean isVisible;
		int statusTextVisibility;
		int titleVisibility;
		long dirtyFlags;
		// Snapshot and clear happen in one locked step; a setter that runs afterwards sets its bit
		// again and is handled by a later pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		
		Integer progress = this.progress;
		android.view.View.OnClickListener clickListener = this.clickListener;
		Boolean visible = this.visible;
		Boolean hasError = this.hasError;
		// Example: after setProgress(50) the flags are 0x1, and 0x1 & 0x11 is non-zero, so
		// progressVar is 50.
		int progressVar = (dirtyFlags & 0x11L) != 0 ? ViewDataBinding.safeUnbox(progress) : 0;
		// Visibility depends on visible (4) and on hasError (8), so a change to either one, or a
		// full invalidate (16), recomputes it.
		long visibleFlags = dirtyFlags & 0x1cL;
		// 0x1000 marks a visible item, 0x800 a hidden one
		if (visibleFlags != 0) {
			// A null visible unboxes to false, so the item is then treated as hidden.
			isVisible = ViewDataBinding.safeUnbox(visible);
			if (visibleFlags != 0) {
				if (isVisible) {
					dirtyFlags |= 0x1000;
				} else {
					dirtyFlags |= 0x800;
				}
			}
		} else {
			isVisible = false;
		}
		if ((dirtyFlags & 0x18L) != 0) {
			// A null hasError unboxes to false, which gives the verify string and a GONE status
			// text.
			boolean statusError = ViewDataBinding.safeUnbox(hasError);
			if ((dirtyFlags & 0x1000L) != 0) {
				if (statusError) {
					dirtyFlags |= 0x40;
				} else {
					dirtyFlags |= 0x20;
				}
			}
			if ((dirtyFlags & 0x18L) != 0) {
				if (statusError) {
					dirtyFlags |= 0x100;
					dirtyFlags |= 0x400;
				} else {
					dirtyFlags |= 0x80;
					dirtyFlags |= 0x200;
				}
			}
			// The strings come from titleText's resources; the chosen one is set as titleText's
			// text further down.
			statusString = statusError ? titleText.getResources().getString(R.string.verify_error) : titleText.getResources().getString(R.string.verify);
			// Status text is visible only on error.
			statusTextVisibility = statusError ? View.VISIBLE : View.GONE;
		} else {
			// 0 equals View.VISIBLE, but this value is applied only under mask 0x18, which is
			// false on this path.
			statusTextVisibility = 0;
		}
		// Non-zero only when the visibility branch above found visible true in this same pass.
		long visibleTrueFlags = dirtyFlags & 0x1000L;
		if (visibleTrueFlags != 0) {
			boolean statusError = ViewDataBinding.safeUnbox(hasError);
			if (visibleTrueFlags != 0) {
				if (statusError) {
					dirtyFlags |= 0x40;
				} else {
					dirtyFlags |= 0x20;
				}
			}
			if ((dirtyFlags & 0x18L) != 0) {
				if (statusError) {
					dirtyFlags |= 0x100;
					dirtyFlags |= 0x400;
				} else {
					dirtyFlags |= 0x80;
					dirtyFlags |= 0x200;
				}
			}
			// Example: visible true and hasError true give GONE, so the title and the progress bar
			// hide while the status text shows.
			titleVisibility = statusError ? View.GONE : View.VISIBLE;
		} else {
			titleVisibility = 0;
		}
		long visibilityFlags = dirtyFlags & 0x1cL;
		if (visibilityFlags != 0) {
			// A hidden item forces GONE whatever the error. Visible true gives VISIBLE without error
			// and GONE with it.
			if (!isVisible) {
				titleVisibility = View.GONE;
			}
		} else {
			// Not applied, because the 0x1c check below skips setting visibility on this path.
			titleVisibility = 0;
		}
		if ((dirtyFlags & 0x18L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, statusString);
			statusText.setVisibility(statusTextVisibility);
		}
		if (visibilityFlags != 0) {
			// The title and the progress bar always receive the same visibility value.
			this.titleText.setVisibility(titleVisibility);
			this.progressBar.setVisibility(titleVisibility);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			// Rebuilt on a listener change or a full invalidate. The verify_err and retry_camera
			// strings, the light_color tint and the listener are passed as they are, a null
			// listener included.
			SpanUtils.setClickableForegroundText(statusText, statusText.getResources().getString(R.string.verify_err), statusText.getResources().getString(R.string.retry_camera), androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewDataBinding.getColorFromResource(statusText, R.color.light_color)), clickListener);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			// Progress is set only when bit 1 or 16 is dirty, so a visibility change leaves the
			// bar's progress untouched.
			this.progressBar.setProgress(progressVar);
		}
	}
	
	@Override
	public void setHasError(Boolean hasError) {
		// Bit 8 hits both 0x18 (title text and status text) and 0x1c (title and progress bar
		// visibility).
		this.hasError = hasError;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(BR.hasError);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Any other id returns false, meaning the variable is not bound here; a value of the wrong
		// type throws ClassCastException.
		switch (variableId) {
			case BR.progress: setProgress((Integer) variable); return true;
			case BR.clickListener: setClickListener((android.view.View.OnClickListener) variable); return true;
			case BR.visible: setVisible((Boolean) variable); return true;
			case BR.hasError: setHasError((Boolean) variable); return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never marks this binding dirty.
		return false;
	}
}
