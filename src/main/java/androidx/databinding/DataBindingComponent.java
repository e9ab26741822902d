package androidx.databinding;

/**
 * The binding component type that the data-binding compiler generates; the app has no instance
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
