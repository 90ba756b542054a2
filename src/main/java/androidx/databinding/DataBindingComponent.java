package androidx.databinding;

/**
 * The binding component type the data-binding compiler would generate. No binding adapter here needs an instance,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
