/*
 * Concrete binding for the logo-and-name layout. The id table maps ivLogo to slot 1 and tvName to
 * slot 2, and mapBindings fills a 3-slot array whose slot 0 is the ConstraintLayout root. The
 * second constructor passes both views up, although AbstractLogoNameBinding keeps only the name
 * view. The binding has no variables, so its dirty flag just records requested rebinds.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvanix.core.R;

public class LogoNameBinding extends AbstractLogoNameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 1);
        // The two ids come from different R classes: ivLogo from the core module and tvName from
        // the icbc module.
        sViewsWithIds.put(com.ralvanix.icbc.R.id.tvName, 2);
    }

    public LogoNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 3 must exceed the highest slot number, 2, because slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LogoNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters: the logo from slot 1, then the name from slot
        // 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Binds this object to the root view after its plain tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a full rebind as pending; hasPendingBindings() reports true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
