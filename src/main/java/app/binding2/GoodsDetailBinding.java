/*
 * Abstract base for the goods detail layout: it keeps the button, images, text views and bar that
 * the concrete binding updates, and declares setGoodsInfo for subclasses. The constructor stores
 * eight of the passed views in public final fields; GoodsDetailFullBinding supplies them from its
 * mapBindings array and reads them in executeBindings().
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.model.bean.GoodsInfo;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class GoodsDetailBinding extends ViewDataBinding {
    public final Button btnInfo;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView photoView;
    public final ImageView arrowView;
    public final TextView openTimeView;
    public final TextView titleView;
    public final TextView scanTipView;
    public final View viewBar;
    /**
     * Read by the concrete executeBindings(). Set it through setGoodsInfo so the dirty bit is raised; a direct
     * write is not picked up.
     */
    public GoodsInfo goodsInfo;

    public GoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Button btnInfo, CoordinatorLayout coordinatorLayout, ImageView photoView, ImageView moreView, TextView openTimeView, TextView titleView, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView scanTipView, View view4, View viewBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInfo = btnInfo;
        this.coordinatorLayout = coordinatorLayout;
        this.photoView = photoView;
        // The moreView argument is stored under the name arrowView; GoodsDetailFullBinding passes
        // slot 7, the view with id ivMore.
        this.arrowView = moreView;
        this.openTimeView = openTimeView;
        this.titleView = titleView;
        this.scanTipView = scanTipView;
        this.viewBar = viewBar;
    }

    /**
     * Implementations raise a dirty bit and request a rebind, as GoodsDetailFullBinding does, so
     * the new value reaches the views.
     */
    public abstract void setGoodsInfo(GoodsInfo goodsInfo);
}
