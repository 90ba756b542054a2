/*
 * Abstract data-binding base for a layout holding a RecyclerView and a name TextView. It exposes
 * both as public final fields set once in the constructor and declares no variables.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {
	
	public final RecyclerView recyclerView;
	
	public final TextView nameTextView;
	
	public AbstractListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView nameTextView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.nameTextView = nameTextView;
	}
	
}
