package androidx.databinding;

/**
 * Supplies the objects that hold instance (non-static) binding adapters. Every binding adapter
 * the app's layouts use is static, so it has no getters.
 */
public interface DataBindingComponent {
}
