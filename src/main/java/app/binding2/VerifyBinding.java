/*
 * Abstract base for the verify screen binding: it keeps the root CoordinatorLayout, an icon, a
 * background view and two nested bindings. It declares eleven abstract setters, ten of them paired
 * with a public field for a bound value, from title and count to the verify result and click
 * listener, and leaves their handling to subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.model.bean.VerifyResult;
import com.ralvanix.icbc.vm.VerifyViewModel;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class VerifyBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final AbstractItemVerifyBinding itemVerify;
    public final AbstractVerifyResultBinding itemVerifyResult;
    public final ImageView iconView;
    public final View bgView;
    public String title;
    public Integer count;
    public String hint;
    public Boolean visible;
    public String subtitle;
    /**
     * Kept as BigDecimal, so amounts carry exact decimal values rather than binary floating point.
     */
    public java.math.BigDecimal amount;
    public Boolean enabled;
    public Boolean selected;
    public VerifyResult verifyResult;
    public View.OnClickListener clickListener;

    public VerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, AbstractItemVerifyBinding itemVerify, AbstractVerifyResultBinding itemVerifyResult, ImageView iconView, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout, View bgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.itemVerify = itemVerify;
        // Each nested binding is passed to setContainedBinding() right after it is stored, before the next field is
        // assigned.
        setContainedBinding(itemVerify);
        this.itemVerifyResult = itemVerifyResult;
        setContainedBinding(itemVerifyResult);
        this.iconView = iconView;
        this.bgView = bgView;
    }

    /**
     * The only setter with no matching field in this class.
     */
    public abstract void setViewModel(VerifyViewModel viewModel);

    public abstract void setTitle(String title);

    public abstract void setCount(Integer count);

    public abstract void setHint(String hint);

    public abstract void setVisible(Boolean visible);

    public abstract void setSubtitle(String subtitle);

    public abstract void setAmount(java.math.BigDecimal amount);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setSelected(Boolean selected);

    public abstract void setVerifyResult(VerifyResult verifyResult);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
