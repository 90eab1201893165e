// Stand-in for the data-binding library's DataBindingComponent: the per-binding component type
// (this app's layouts use no component adapters, so it declares nothing).
package androidx.databinding;

public interface DataBindingComponent {
}
