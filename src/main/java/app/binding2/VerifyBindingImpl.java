/*
 * Binds the verify screen by relaying its variables into two included item layouts rather than
 * setting views directly. Each setter stores the value, ORs one bit into dirtyFlags, notifies
 * observers and requests a rebind. executeBindings snapshots and clears the bits, forwards each
 * changed value to the matching setter on the item_verify or item_verify_result binding, and then
 * runs both child bindings. Lifecycle owner, invalidation and pending checks are passed down to
 * both children, so the three bindings stay in step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.icbc.model.bean.VerifyResult;
import com.ralvanix.icbc.vm.VerifyViewModel;
import com.ralvanix.widget.CenterTitleToolbar;

import java.math.BigDecimal;

public class VerifyBindingImpl extends VerifyBinding {

	
	public static final ViewDataBinding.IncludedLayouts includes;
	
	public static final SparseIntArray viewsWithIds;
	
	/**
	 * Starts at -1; the constructor's invalidateAll replaces it with 0x2000.
	 */
	public long dirtyFlags = -1L;
	
	public final LinearLayout linearLayout;
	
	static {
		includes = new ViewDataBinding.IncludedLayouts(9);
		// Index 1 is the parent LinearLayout. item_verify binds into slot 2 and item_verify_result
		// into slot 3, which the constructor casts to the two item binding types.
		includes.setIncludes(1, new String[]{"item_verify", "item_verify_result"}, new int[]{2, 3}, new int[]{R.layout.item_verify, R.layout.item_verify_result});
		viewsWithIds = new SparseIntArray();
		// ivLogo comes from the core module's R class; the other ids come from this app's R.
		viewsWithIds.put(com.ralvanix.core.R.id.ivLogo, 4);
		viewsWithIds.put(R.id.appBarLayout, 5);
		viewsWithIds.put(R.id.toolbarLayout, 6);
		viewsWithIds.put(R.id.viewBar, 7);
		viewsWithIds.put(R.id.toolbar, 8);
	}

	public VerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view)
	{
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
	}

	@Override
	public void setViewModel(VerifyViewModel viewModel) {
	}

	@Override
	public void setTitle(String title) {
		// Bit 8 is tested with mask 0x2008 and forwards title to itemVerifyResult.setName.
		this.title = title;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(BR.title);
		super.requestRebind();
	}

	@Override
	public void setCount(Integer count) {
		// Bit 16 (mask 0x2010) sends count to itemVerify.setProgress, where null unboxes to 0.
		this.count = count;
		synchronized (this) {
			dirtyFlags |= 16;
		}
		notifyPropertyChanged(BR.count);
		super.requestRebind();
	}

	@Override
	public void setHint(String hint) {
		// Bit 64 (mask 0x2040) sends hint to itemVerifyResult.setValue.
		this.hint = hint;
		synchronized (this) {
			dirtyFlags |= 64;
		}
		notifyPropertyChanged(BR.hint);
		super.requestRebind();
	}

	@Override
	public void setSelected(Boolean selected) {
		// Bit 4 (mask 0x2004) sends selected to itemVerifyResult.setChecked.
		this.selected = selected;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(BR.selected);
		super.requestRebind();
	}
	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		// Forwarded to both included bindings so all three share one lifecycle owner.
		super.setLifecycleOwner(lifecycleOwner);
		itemVerify.setLifecycleOwner(lifecycleOwner);
		itemVerifyResult.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean hasPendingBindings() {
		// Work is pending if this binding or either child has unbound changes; the own flags are
		// read under the lock and the children outside it.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (itemVerify.hasPendingBindings()) {
			return true;
		}
		if (itemVerifyResult.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this) {
			// Assigned, not OR-ed. 0x2000 is part of every variable mask in executeBindings(), so it alone
			// pushes every variable.
			dirtyFlags = 8192;
		}
		// The children are invalidated as well, so their views are fully rebound in the same pass.
		itemVerify.invalidateAll();
		itemVerifyResult.invalidateAll();
		requestRebind();
	}

	@Override
	public void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			// Snapshot and clear in one locked step; a setter that runs afterwards sets its bit
			// again and is handled by a later pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		
		Boolean selected = this.selected;
		String title = this.title;
		Integer count = this.count;
		android.view.View.OnClickListener clickListener = this.clickListener;
		String hint = this.hint;
		String subtitle = this.subtitle;
		VerifyResult verifyResult = this.verifyResult;
		Boolean visible = this.visible;
		BigDecimal amount = this.amount;
		Boolean enabled = this.enabled;
		
		// Each mask pairs a variable's bit with 0x2000. Example: after setCount(3) only bit 0x10
		// is set, so only isCount is true and only itemVerify.setProgress(3) runs before the
		// children execute.
		boolean isSelected = (dirtyFlags & 0x2004L) != 0;
		boolean isTitle = (dirtyFlags & 0x2008L) != 0;
		boolean isCount = (dirtyFlags & 0x2010L) != 0;
		boolean isHint = (dirtyFlags & 0x2040L) != 0;
		boolean isSubtitle = (dirtyFlags & 0x2080L) != 0;
		boolean isVerify = (dirtyFlags & 0x2100L) != 0;
		boolean isVisible = (dirtyFlags & 0x2200L) != 0;
		boolean isAmount = (dirtyFlags & 0x2400L) != 0;
		boolean isEnabled = (dirtyFlags & 0x2800L) != 0;
		
		// forward the changed variables to the included layouts
		if ((dirtyFlags & 0x2020L) != 0) {
			this.itemVerify.setClickListener(clickListener);
		}
		if (isVisible) {
			this.itemVerify.setVisible(visible);
			this.itemVerifyResult.setShowDetail(visible);
		}
		if (isCount) {
			this.itemVerify.setProgress(count);
		}
		if (isEnabled) {
			// enabled becomes the item's hasError, so true shows that item's error status text.
			this.itemVerify.setHasError(enabled);
		}
		if (isSelected) {
			this.itemVerifyResult.setChecked(selected);
		}
		
		if (isTitle) {
			this.itemVerifyResult.setName(title);
		}
		if (isHint) {
			this.itemVerifyResult.setValue(hint);
		}
		if (isAmount) {
			this.itemVerifyResult.setAmount(amount);
		}
		if (isVerify) {
			this.itemVerifyResult.setVerifyResult(verifyResult);
		}
		if (isSubtitle) {
			this.itemVerifyResult.setClassifyText(subtitle);
		}
		// Runs only after all forwarding, so each child binds the values set in this pass.
		ViewDataBinding.executeBindingsOn(itemVerify);
		ViewDataBinding.executeBindingsOn(itemVerifyResult);
	}
	
	
	public VerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings)
	{
		// localFieldCount is 2 here. Slots 2 and 3 are cast to the item binding types, so a
		// different layout in either include would throw ClassCastException.
		super(bindingComponent, view, 2, (AppBarLayout)bindings[5], (CoordinatorLayout)bindings[0], (AbstractItemVerifyBinding) bindings[2], (AbstractVerifyResultBinding) bindings[3], (ImageView)bindings[4], (CenterTitleToolbar)bindings[8], (CollapsingToolbarLayout)bindings[6], (View) bindings[7]);
		// coordinatorLayout is the base field assigned from slot 0 by super.
		coordinatorLayout.setTag(null);
		linearLayout = (LinearLayout)bindings[1];
		linearLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		// Bit 32 (mask 0x2020) forwards the listener to itemVerify, where it becomes the retry
		// span's click target.
		this.clickListener = clickListener;
		synchronized (this) {
			dirtyFlags |= 32;
		}
		notifyPropertyChanged(BR.clickListener);
		super.requestRebind();
	}

	@Override
	public void setSubtitle(String subtitle) {
		// Bit 128 (mask 0x2080) forwards subtitle to itemVerifyResult.setClassifyText.
		this.subtitle = subtitle;
		synchronized (this) {
			dirtyFlags |= 128;
		}
		notifyPropertyChanged(BR.subtitle);
		super.requestRebind();
	}

	@Override
	public void setVisible(Boolean visible) {
		// Bit 512 (mask 0x2200) reaches both children in the same pass.
		this.visible = visible;
		synchronized (this) {
			dirtyFlags |= 512;
		}
		notifyPropertyChanged(BR.visible);
		super.requestRebind();
	}

	@Override
	public void setVerifyResult(VerifyResult verifyResult) {
		// Bit 256 (mask 0x2100) forwards the result to itemVerifyResult.
		this.verifyResult = verifyResult;
		synchronized (this) {
			dirtyFlags |= 256;
		}
		notifyPropertyChanged(BR.verifyResult);
		super.requestRebind();
	}

	@Override
	public void setEnabled(Boolean enabled) {
		// Bit 2048 (mask 0x2800) becomes itemVerify's hasError.
		this.enabled = enabled;
		synchronized (this) {
			dirtyFlags |= 2048;
		}
		notifyPropertyChanged(BR.enabled);
		super.requestRebind();
	}

	@Override
	public void setAmount(BigDecimal amount) {
		// Bit 1024 (mask 0x2400) forwards amount to itemVerifyResult.setAmount.
		this.amount = amount;
		synchronized (this) {
			dirtyFlags |= 1024;
		}
		notifyPropertyChanged(BR.amount);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Maps all eleven BR ids to setters and returns true for each; any other id returns false.
		// A value of the wrong type throws ClassCastException at the cast.
		switch (variableId) {
			case BR.title: setTitle((String) variable); return true;
			case BR.subtitle: setSubtitle((String) variable); return true;
			case BR.clickListener: setClickListener((android.view.View.OnClickListener) variable); return true;
			case BR.viewModel: setViewModel((VerifyViewModel) variable); return true;
			case BR.enabled: setEnabled((Boolean) variable); return true;
			case BR.visible: setVisible((Boolean) variable); return true;
			case BR.amount: setAmount((BigDecimal) variable); return true;
			case BR.count: setCount((Integer) variable); return true;
			case BR.verifyResult: setVerifyResult((VerifyResult) variable); return true;
			case BR.selected: setSelected((Boolean) variable); return true;
			case BR.hint: setHint((String) variable); return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false for every local field, so a field change notification never marks this
		// binding dirty.
		return false;
	}
}
