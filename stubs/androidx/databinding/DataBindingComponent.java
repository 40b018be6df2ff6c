// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime; no version is served here).
// The generated interface would carry getters for binding-adapter classes; this app's layouts use none.
package androidx.databinding;

public interface DataBindingComponent {
}
