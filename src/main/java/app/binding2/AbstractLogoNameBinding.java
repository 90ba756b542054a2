/*
 * Base binding for a logo-and-name layout. The constructor receives both views but keeps only the
 * name TextView, so nameView is the single field callers get.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLogoNameBinding extends ViewDataBinding {

    public AbstractLogoNameBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView ivLogo,
                                   TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
    }

    public final TextView nameView;
}
