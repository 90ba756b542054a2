/*
 * Base binding for a layout whose only named view is the logo image, exposed as logoView and
 * assigned once in the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLogoBinding extends ViewDataBinding {

    public AbstractLogoBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView ivLogo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = ivLogo;
    }

    public final ImageView logoView;
}
