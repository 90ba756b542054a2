package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.core.R;

/**
 * Binding for a FrameLayout root with a logo image. Its id comes from the core module's R class.
 */
public class LogoFrameBinding extends LogoBaseBinding {
    public static final ViewDataBinding.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivLogo is slot 1; the root FrameLayout is slot 0 with no id entry.
        sViewsWithIds.put(R.id.ivLogo, 1);
    }

    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public LogoFrameBinding(c.k.f_2 bindingComponent, View root) {
        // Two slots are requested: the highest index, 1, plus one.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LogoFrameBinding(c.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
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
        synchronized (this) {
            // Raises bit 0 so e() reports pending work, then calls g().
            dirtyFlags = 1;
        }
        g();
    }
}
