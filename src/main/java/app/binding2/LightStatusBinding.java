/*
 * Abstract base for the scan layout binding that keeps the light toggle text view and the bar
 * view, holds the Boolean status, and leaves setStatus to subclasses. Of the views passed in, the
 * constructor stores only lightTextView and viewBar in fields.
 */
package app.binding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class LightStatusBinding extends ViewDataBinding {
    public final TextView lightTextView;
    public final View viewBar;
    public Boolean status;

    public LightStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, SurfaceView capturePreview, ConstraintLayout container, ImageView ivScan, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView lightTextView, TextView tvTip, View viewBar, FrameLayout viewScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lightTextView = lightTextView;
        this.viewBar = viewBar;
    }

    /**
     * Returns the last value stored in status, which may be null.
     */
    public Boolean getStatus() {
        return status;
    }

    public abstract void setStatus(Boolean status);
}
