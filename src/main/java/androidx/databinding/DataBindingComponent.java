package androidx.databinding;

/**
 * The component interface the data binding compiler writes into an app; this app's layouts use no binding adapters
 * that need instances, so it declares nothing.
 */
public interface DataBindingComponent {
}
