package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only view is the root FrameLayout. It has no variables, so a() only clears the
 * flag.
 */
public class PlainFrameBinding extends PlainBaseBinding {
    public static final ViewDataBinding.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public PlainFrameBinding(c.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PlainFrameBinding(c.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 must be a FrameLayout, or this cast throws ClassCastException.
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

    @Override
    public void f() {
        // Raises bit 0 so e() reports pending work, then calls g().
        synchronized (this) {
            dirtyFlags = 1;
        }
        g();
    }
}
