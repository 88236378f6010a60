// Stands in for the data-binding runtime's android.databinding.ObservableField (3.1 API).
package android.databinding;

/**
 * Unlike the library's, not Serializable.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Listeners hear of a new value only when it is another object. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
