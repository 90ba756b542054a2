/*
 * Abstract data-binding base for a layout with an app bar, a collapsing toolbar layout, a
 * constraint container and a wave header view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.wave.MultiWaveHeader;

/**
 * Base for the wave header layout. Of the views passed in, only viewScan is kept.
 */
public abstract class AbstractWaveBinding extends ViewDataBinding {
	
	public final LinearLayout viewScan;
	
	/**
	 * Subclasses pass views from their mapped slot array; the wave header and container can then
	 * be reached only through the view tree.
	 */
	public AbstractWaveBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, ConstraintLayout container, CollapsingToolbarLayout toolbarLayout, LinearLayout viewScan, MultiWaveHeader viewWater) {
		super(bindingComponent, root, localFieldCount);
		this.viewScan = viewScan;
	}
	
}
