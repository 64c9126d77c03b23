// Stand-in for the data-binding runtime (not served by Maven Central): told before and after a
// binding re-runs its expressions; onPreBind returning false cancels that run.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
