package androidx.databinding;

/** The app's binding adapters, as the data-binding compiler writes this interface: the app has none. */
public interface DataBindingComponent {
}
