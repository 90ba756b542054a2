package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvanix.icbc.R;

/**
 * Binding for a FrameLayout root holding a ViewPager2. It has no variables, so a() only clears the
 * flag.
 */
public class PagerFrameBinding extends PagerBinding {
    public static final ViewDataBinding.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0 with no id entry; the pager is slot 1.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public PagerFrameBinding(c.k.f_2 bindingComponent, View root) {
        // Two slots are requested: the highest index, 1, plus one.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PagerFrameBinding(c.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1]);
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
