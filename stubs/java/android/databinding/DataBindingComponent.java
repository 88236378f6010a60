// Stands in for the data-binding runtime's android.databinding.DataBindingComponent (3.1 API), the
// interface the compiler generates for instance binding adapters; this project has none.
package android.databinding;

public interface DataBindingComponent {
}
