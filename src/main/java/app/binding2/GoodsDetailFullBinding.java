/*
 * Fills the goods detail screen from a GoodsInfo: title text, an open-time line shown only when
 * the goods are open, a scan tip built from the title, and a photo loaded from a URL.
 * setGoodsInfo, or setVariable with BR.goodsInfo, stores the bean, sets dirty bit 0 and requests a
 * rebind; invalidateAll() sets bit 1 instead. executeBindings() snapshots and clears the flags
 * under the lock, then reads the bean and pushes values into the views whenever either bit was
 * set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.icbc.model.bean.GoodsInfo;
import com.ralvanix.widget.CenterTitleToolbar;

import app.ui.util.ImageLoadUtil;
import app.ui.util.SpanUtils;

public class GoodsDetailFullBinding extends GoodsDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 5 to 11 are found by view id; slots 1 to 4 are not listed, so mapBindings
        // fills them from view tags, which the constructor clears.
        sViewsWithIds.put(R.id.view4, 5);
        sViewsWithIds.put(R.id.btnInfo, 6);
        sViewsWithIds.put(R.id.ivMore, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbarLayout, 9);
        sViewsWithIds.put(R.id.viewBar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }

    /**
     * Bit 0 means goodsInfo changed. Bit 1 means a full rebind was requested by invalidateAll().
     */
    public long dirtyFlags = -1L;


    public GoodsDetailFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, 0 to 11: slot 0 is the root CoordinatorLayout and the highest id slot is
        // 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public GoodsDetailFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[8], (Button) bindings[6], (CoordinatorLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[7], (TextView) bindings[1], (TextView) bindings[2], (CenterTitleToolbar) bindings[11], (CollapsingToolbarLayout) bindings[9], (TextView) bindings[3], (View) bindings[5], (View) bindings[10]);
        coordinatorLayout.setTag(null);
        photoView.setTag(null);
        openTimeView.setTag(null);
        titleView.setTag(null);
        scanTipView.setTag(null);
        setRootTag(root);
        // This must come after every field is assigned, because invalidateAll() leads to a rebind that reads
        // the views.
        invalidateAll();
    }

    @Override
    public void setGoodsInfo(GoodsInfo goodsInfo) {
        // The field is written before the bit is raised, so a rebind that sees the bit reads the
        // new value.
        this.goodsInfo = goodsInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding for the goodsInfo id.
        notifyPropertyChanged(BR.goodsInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setGoodsInfo call during this pass
            // raises a bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int openTimeVisibility = 0;
        String openTimeText = null;
        String scanTipText = null;
        String goodsInfoReqPhotoUrl = null;
        String goodsInfoFirstOpenTime = null;
        com.ralvanix.icbc.model.bean.GoodsInfo goodsInfo = this.goodsInfo;
        java.lang.String goodsInfoTitle = null;
        boolean goodsInfoIsOpen = false;

        // bit 0: goodsInfo changed, bit 1: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean every value stays at its default: null strings and isOpen false, so
            // the open-time line is hidden and the photo is loaded with a null URL.
            if (goodsInfo != null) {
                goodsInfoFirstOpenTime = goodsInfo.getFirstOpenTime();
                goodsInfoTitle = goodsInfo.getTitle();
                goodsInfoIsOpen = goodsInfo.isOpen();
                goodsInfoReqPhotoUrl = goodsInfo.getReqPhotoUrl();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (goodsInfoIsOpen) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The bean's first open time fills the is_open format string and its title fills
            // goods_scan_tip.
            openTimeText = openTimeView.getResources().getString(R.string.is_open, goodsInfoFirstOpenTime);
            scanTipText = (scanTipView.getResources().getString(R.string.goods_scan_tip, goodsInfoTitle));
            // Example: isOpen() true gives VISIBLE; false, or a null bean, gives GONE.
            openTimeVisibility = ((goodsInfoIsOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoadUtil.loadImage(this.photoView, goodsInfoReqPhotoUrl, null, null, false);
            this.openTimeView.setVisibility(openTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openTimeView, openTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, goodsInfoTitle);
            // Passes the whole tip text, the title and the light_color resource turned into a
            // ColorStateList to SpanUtils.
            SpanUtils.setForegroundText(this.scanTipView, scanTipText, goodsInfoTitle, androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewDataBinding.getColorFromResource(this.scanTipView, R.color.light_color)));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with bit 1 only, which executeBindings() treats as a full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the goodsInfo id; a value of another type there throws
        // ClassCastException at the cast.
        if (BR.goodsInfo == variableId) {
            setGoodsInfo((GoodsInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
