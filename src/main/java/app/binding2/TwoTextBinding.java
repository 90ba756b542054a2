/*
 * Abstract ViewDataBinding base that keeps a name and a value TextView in public final fields;
 * LinearTextBinding fills them from slots 1 and 2.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvValue;

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvValue = tvValue;
    }
}
