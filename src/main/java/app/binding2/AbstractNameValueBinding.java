/*
 * Base binding for a two-text row. The constructor stores the label view as nameView and the value
 * view as valueView, so callers use those names rather than the layout ids.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractNameValueBinding extends ViewDataBinding {

    public AbstractNameValueBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView tvName,
                                    TextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = tvName;
        this.valueView = tvValue;
    }

    public final TextView nameView;
    public final TextView valueView;
}
