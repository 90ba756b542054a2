/*
 * Abstract data-binding base for a layout with an app bar, toolbars, a text view, a check box and
 * a button.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class AbstractInfoBinding extends ViewDataBinding {
	
	public final Button infoButton;
	
	public final CheckBox checkBox;
	
	/**
	 * Of the seven views passed in, only the button and the check box are stored as fields.
	 */
	public AbstractInfoBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, Button btnInfo, CheckBox cbCheck, TextView textView3, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
		super(bindingComponent, root, localFieldCount);
		this.infoButton = btnInfo;
		this.checkBox = cbCheck;
	}
	
}
