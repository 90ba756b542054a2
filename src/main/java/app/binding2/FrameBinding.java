package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only view is the root FrameLayout. It has no variables, so a() has
 * nothing to apply and only clears the flag.
 */
public class FrameBinding extends BaseBinding {
    public static final ViewDataBinding.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public FrameBinding(c.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FrameBinding(c.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 must hold a FrameLayout, or this cast throws ClassCastException.
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        a(root);
        f();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets bit 0 under the lock so e() reports pending work, then calls g().
     */
    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        g();
    }
}
