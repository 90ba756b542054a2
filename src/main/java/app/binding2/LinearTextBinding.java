package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.icbc.R;

/**
 * Binding for a LinearLayout root holding two TextViews. It has no variables, so a() only clears
 * the flag.
 */
public class LinearTextBinding extends TwoTextBinding {
    public static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * The root is slot 0 and has no id entry. tvName maps to slot 1 and tvValue to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvValue, 2);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public LinearTextBinding(c.k.f_2 bindingComponent, View root) {
        // Three slots are requested: the highest index, 2, plus one.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LinearTextBinding(c.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 must be TextViews and slot 0 a LinearLayout, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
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
     * Raises bit 0 so e() reports pending work, then calls g().
     */
    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        g();
    }
}
