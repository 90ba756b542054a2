package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.icbc.model.bean.VerifyResult;
import com.ralvanix.icbc.vm.VerifyViewModel;
import com.ralvanix.widget.CenterTitleToolbar;

import java.math.BigDecimal;

/**
 * Binding for the verify screen. It holds no views of its own to bind and forwards its variables
 * to the item_verify and item_verify_result includes.
 */
public class VerifyBindingImpl extends VerifyBinding {

	
	public static final ViewDataBinding.i_2 includes;
	
	public static final SparseIntArray viewsWithIds;
	
	public long dirtyFlags = -1L;
	
	public final LinearLayout linearLayout;
	
	static {
		// Nine slots: root at 0, the LinearLayout at 1, the two includes at 2 and 3, and five ids
		// at 4 to 8.
		includes = new ViewDataBinding.i_2(9);
		// Both includes sit inside slot 1, the LinearLayout.
		includes.a(1, new String[]{"item_verify", "item_verify_result"}, new int[]{2, 3}, new int[]{R.layout.item_verify, R.layout.item_verify_result});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.ralvanix.core.R.id.ivLogo, 4);
		viewsWithIds.put(R.id.appBarLayout, 5);
		viewsWithIds.put(R.id.toolbarLayout, 6);
		viewsWithIds.put(R.id.viewBar, 7);
		viewsWithIds.put(R.id.toolbar, 8);
	}

	public VerifyBindingImpl(c.k.f_2 bindingComponent, View view)
	{
		this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 9, includes, viewsWithIds));
	}

	@Override
	public void setViewModel(VerifyViewModel viewModel) {
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(1);
		super.g();
	}

	@Override
	public void setCount(Integer count) {
		this.count = count;
		synchronized (this) {
			dirtyFlags |= 16;
		}
		notifyPropertyChanged(10);
		super.g();
	}

	@Override
	public void setHint(String hint) {
		this.hint = hint;
		synchronized (this) {
			dirtyFlags |= 64;
		}
		notifyPropertyChanged(13);
		super.g();
	}

	@Override
	public void setSelected(Boolean selected) {
		this.selected = selected;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(12);
		super.g();
	}
	@Override
	public void a(c.n.m lifecycleOwner)
	{
		super.a(lifecycleOwner);
		itemVerify.a(lifecycleOwner);
		itemVerifyResult.a(lifecycleOwner);
	}

	@Override
	public boolean e() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending changes in either include also count, so this binding is never reported clean
		// while a child still has work.
		if (itemVerify.e()) {
			return true;
		}
		if (itemVerifyResult.e()) {
			return true;
		}
		return false;
	}

	@Override
	public void f()
	{
		synchronized (this) {
			// Assigned, not OR-ed. 0x2000 is part of every variable mask in a(), so it alone
			// pushes every variable.
			dirtyFlags = 8192;
		}
		// Includes are reset too, so they rebind with the forwarded values.
		itemVerify.f();
		itemVerifyResult.f();
		g();
	}

	@Override
	public void a()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			// Flags are copied and cleared under the lock. A setter running during this pass sets
			// a fresh bit for the next pass instead of being lost.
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
		
		// Each mask is a setter's bit plus the full-rebind bit. For example, title is 0x8 | 0x2000
		// = 0x2008, and enabled is 0x800 | 0x2000 = 0x2800.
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
			// 0x2020 is the clickListener bit 32 plus the full-rebind bit.
			this.itemVerify.setClickListener(clickListener);
		}
		// visible goes to both includes in the same pass.
		if (isVisible) {
			this.itemVerify.setVisible(visible);
			this.itemVerifyResult.setVisible(visible);
		}
		if (isCount) {
			this.itemVerify.setProgress(count);
		}
		if (isEnabled) {
			// enabled is handed over as hasError unchanged, not inverted.
			this.itemVerify.setHasError(enabled);
		}
		if (isSelected) {
			this.itemVerifyResult.setSelected(selected);
		}
		
		if (isTitle) {
			this.itemVerifyResult.setTitle(title);
		}
		if (isHint) {
			this.itemVerifyResult.setHint(hint);
		}
		if (isAmount) {
			this.itemVerifyResult.setAmount(amount);
		}
		if (isVerify) {
			this.itemVerifyResult.setVerifyResult(verifyResult);
		}
		if (isSubtitle) {
			this.itemVerifyResult.setSubtitle(subtitle);
		}
		ViewDataBinding.d(itemVerify);
		ViewDataBinding.d(itemVerifyResult);
	}
	
	
	public VerifyBindingImpl(c.k.f_2 bindingComponent, View view, Object[] bindings)
	{
		// Slots 2 and 3 hold the include bindings and are cast to their abstract types. Other
		// casts follow viewsWithIds.
		super(bindingComponent, view, 2, (AppBarLayout)bindings[5], (CoordinatorLayout)bindings[0], (AbstractItemVerifyBinding) bindings[2], (AbstractVerifyResultBinding) bindings[3], (ImageView)bindings[4], (CenterTitleToolbar)bindings[8], (CollapsingToolbarLayout)bindings[6], (View) bindings[7]);
		coordinatorLayout.setTag(null);
		linearLayout = (LinearLayout)bindings[1];
		linearLayout.setTag(null);
		a(view);
		f();
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized (this) {
			dirtyFlags |= 32;
		}
		notifyPropertyChanged(3);
		super.g();
	}

	@Override
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		synchronized (this) {
			dirtyFlags |= 128;
		}
		notifyPropertyChanged(2);
		super.g();
	}

	@Override
	public void setVisible(Boolean visible) {
		this.visible = visible;
		synchronized (this) {
			dirtyFlags |= 512;
		}
		notifyPropertyChanged(7);
		super.g();
	}

	@Override
	public void setVerifyResult(VerifyResult verifyResult) {
		this.verifyResult = verifyResult;
		synchronized (this) {
			dirtyFlags |= 256;
		}
		notifyPropertyChanged(11);
		super.g();
	}

	@Override
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
		synchronized (this) {
			dirtyFlags |= 2048;
		}
		notifyPropertyChanged(6);
		super.g();
	}

	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
		synchronized (this) {
			dirtyFlags |= 1024;
		}
		notifyPropertyChanged(9);
		super.g();
	}
}
