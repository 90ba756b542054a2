/*
 * Abstract base for bindings of a layout with an app bar, a collapsing toolbar layout and a
 * CenterTitleToolbar; its constructor forwards the component, root and local field count to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class AppBarBinding extends ViewDataBinding {
    public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
