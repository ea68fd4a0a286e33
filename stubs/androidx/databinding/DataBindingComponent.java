// Stand-in for the AndroidX data-binding runtime (androidx.databinding.DataBindingComponent): the
// component handed to generated bindings; the app build generates its methods, here it has none.
package androidx.databinding;

public interface DataBindingComponent {
}
