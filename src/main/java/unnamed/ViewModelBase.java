/*
 * ViewModel holding callbacks, an executor, status flags and several LiveData fields. The bool and
 * int setters create their LiveData on first use and publish through postValue, which picks the
 * delivery method by thread.
 */
package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public class ViewModelBase extends ViewModel {

    public WrappedDelegate cancellationSignalProvider;

    public ContentUseCase contentUseCase;

    public ContinuationHandler authCallbackProvider;

    public AppHelper promptInfo;

    public Executor clientExecutor;

    public MutableLiveData eventLiveData;
    public MutableLiveData stateLiveData;
    public MutableLiveData errorLiveData;
    public MutableLiveData messageLiveData;
    public MutableLiveData boolLiveData;
    public MutableLiveData progressLiveData;
    public MutableLiveData intLiveData;
    public MutableLiveData resultLiveData;

    public AuthenticationListener clientCallback;

    public boolean isFailed;
    public boolean isLoading;
    public boolean isReady;

    public int pageIndex = 0;

    public boolean promptShowing;
    public boolean awaitingResult;
    public PromptClickListener negativeButtonListener;

    public final void setBoolValue(boolean val) {
        // Created on first write, so readers may find this field null until a value has been set.
        if (boolLiveData == null) {
            boolLiveData = new MutableLiveData();
        }
        postValue(boolLiveData, val);
    }

    public final void setIntValue(int val) {
        if (intLiveData == null) {
            intLiveData = new MutableLiveData();
        }
        postValue(intLiveData, val);
    }

    public static void postValue(MutableLiveData liveData, Object value) {
        // On the main thread, setValue delivers at once. Elsewhere, postValue queues the value for
        // the main thread, and of several posts made before it runs, only the last is delivered.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
