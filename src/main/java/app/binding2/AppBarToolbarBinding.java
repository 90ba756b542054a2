package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.icbc.R;
import com.ralvanix.widget.CenterTitleToolbar;

/**
 * Binding with no variables; a() only clears the flag.
 */
public class AppBarToolbarBinding extends AppBarBinding {
    public static final ViewDataBinding.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0 with no id entry. appbar, toolbar_layout and toolbar take slots 1 to
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final CoordinatorLayout coordinatorLayout;

    public long dirtyFlags = -1L;

    public AppBarToolbarBinding(c.k.f_2 bindingComponent, View root) {
        // Four slots are requested: the highest index, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AppBarToolbarBinding(c.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Toolbar is slot 3 but is passed second, matching the superclass parameter order.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CenterTitleToolbar) bindings[3], (CollapsingToolbarLayout) bindings[2]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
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
