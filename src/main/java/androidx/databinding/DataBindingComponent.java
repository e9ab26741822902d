package androidx.databinding;

/**
 * The app-level binding component that the data-binding compiler generates; the app has no
 * instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
