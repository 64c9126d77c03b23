// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by Maven Central):
// the component interface that generated bindings and DataBindingUtil pass around. No binding adapters use one here.
package androidx.databinding;

public interface DataBindingComponent {
}
