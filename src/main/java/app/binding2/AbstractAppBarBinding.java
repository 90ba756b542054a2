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
 * AppBarBinding2.
 */
public abstract class AbstractAppBarBinding extends ViewDataBinding {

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
        super(bindingComponent, root, localFieldCount);
        // Field names differ from the parameter names: ivLogo becomes logoView, ivMore moreButton,
        // tvName nameView, tvScanTip scanTipView and viewToolbar toolbarBackground.
        this.appBarLayout = appbar;
        this.logoView = ivLogo;
        this.moreButton = ivMore;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.nameView = tvName;
        this.scanTipView = tvScanTip;
        this.toolbarBackground = viewToolbar;
    }

    public final AppBarLayout appBarLayout;
    public final ImageView logoView;
    public final ImageView moreButton;
    public final RecyclerView recyclerView;
    public final CenterTitleToolbar toolbar;
    public final TextView nameView;
    public final TextView scanTipView;
    public final View toolbarBackground;
}
