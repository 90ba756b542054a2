/*
 * Abstract data-binding base for a pager screen with a collapsing app bar, a toolbar, a ViewPager2
 * and an indicator row. The constructor receives every view but stores only the bar view, the
 * indicator and the pager as fields; the app bar, frame, toolbar and toolbar layout are not kept.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class AbstractPagerBinding extends ViewDataBinding {
	
	public final View viewBar;
	
	public final LinearLayout viewIndicator;
	
	public final ViewPager2 viewPager;
	
	public AbstractPagerBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, FrameLayout srcollView, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout, View viewBar, LinearLayout viewIndicator, ViewPager2 viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.viewBar = viewBar;
		this.viewIndicator = viewIndicator;
		this.viewPager = viewPager;
	}
	
}
