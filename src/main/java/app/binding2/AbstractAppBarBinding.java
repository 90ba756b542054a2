/*
 * Base type for the app bar layout's binding. It receives views that have already been found and
 * exposes eight of them as final public fields. AppBarBindingImpl supplies them from the slot
 * array that data binding builds, so each field is set once during construction.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

/**
 * Holds the app bar views, passed in parameter order, which differs from slot order in
 * AppBarBindingImpl.
 */
public abstract class AbstractAppBarBinding extends ViewDataBinding {

    /**
     * Takes ten views but keeps eight. imageView and toolbarLayout are accepted without being
     * stored, so callers cannot reach them through this type.
     */
    public AbstractAppBarBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppBarLayout appbar,
                                 ImageView imageView,
                                 ImageView ivLogo,
                                 ImageView ivMore,
                                 RecyclerView recyclerView,
                                 CenterTitleToolbar toolbar,
                                 CollapsingToolbarLayout toolbarLayout,
                                 TextView tvName,
                                 TextView tvScanTip,
                                 View viewToolbar) {
        // The superclass must be built before any field is assigned; localFieldCount is the number
        // of observable fields tracked, and the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        // Fields keep the view ids' names, except ivLogo, which becomes logoView.
        this.appbar = appbar;
        this.logoView = ivLogo;
        this.ivMore = ivMore;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvScanTip = tvScanTip;
        this.viewToolbar = viewToolbar;
    }

    public final AppBarLayout appbar;
    public final ImageView logoView;
    public final ImageView ivMore;
    public final RecyclerView recyclerView;
    public final CenterTitleToolbar toolbar;
    public final TextView tvName;
    public final TextView tvScanTip;
    public final View viewToolbar;
}
