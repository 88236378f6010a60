// Stands in for the data-binding runtime's android.databinding.OnRebindCallback (3.1 API).
package android.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /** Returning false stops this rebind; onCanceled follows. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
