package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A value that observers follow. */
public class LiveValue<T> extends MutableLiveData<T> {
    public LiveValue() {
        super();
    }

    public LiveValue(T value) {
        super(value);
    }

    /** The renamed files' names: d = getValue, k = setValue, publish = postValue. */
    public T d() {
        return getValue();
    }

    public void k(T value) {
        setValue(value);
    }

    public void publish(T value) {
        postValue(value);
    }
}
