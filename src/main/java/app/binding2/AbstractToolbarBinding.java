/*
 * Abstract data-binding base for a CoordinatorLayout screen with an app bar and a collapsing
 * toolbar. Only the coordinator layout is stored; the app bar, toolbar and toolbar layout
 * arguments are accepted and not kept.
 */
package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
	
	public final CoordinatorLayout coordinatorLayout;
	
	public AbstractToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinatorLayout, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
		super(bindingComponent, root, localFieldCount);
		this.coordinatorLayout = coordinatorLayout;
	}
	
}
