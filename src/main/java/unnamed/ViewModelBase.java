package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class ViewModelBase extends ViewModelRoot {

    public WrappedDelegate cancellationSignalProvider;

    public ContentUseCase contentUseCase;

    public ContinuationHandler authCallbackProvider;

    public AppHelper promptInfo;

    public Executor clientExecutor;

    public LiveValue eventLiveData;
    public LiveValue stateLiveData;
    public LiveValue errorLiveData;
    public LiveValue messageLiveData;
    public LiveValue boolLiveData;
    public LiveValue progressLiveData;
    public LiveValue intLiveData;
    public LiveValue resultLiveData;

    public ViewModelListener clientCallback;

    public boolean isFailed;
    public boolean isLoading;
    public boolean isReady;

    public int pageIndex = 0;

    public boolean promptShowing;
    public boolean awaitingResult;
    public PromptClickListener negativeButtonListener;

    /**
     * boolLiveData and intLiveData are created on first use, so they stay null until a value is
     * set.
     */
    public final void setBoolValue(boolean val) {
        if (boolLiveData == null) {
            boolLiveData = new LiveValue();
        }
        postValue(boolLiveData, val);
    }

    public final void setIntValue(int val) {
        if (intLiveData == null) {
            intLiveData = new LiveValue();
        }
        postValue(intLiveData, val);
    }

    /**
     * Sets the value directly on the main thread and posts it from any other thread.
     */
    public static void postValue(LiveValue liveData, Object value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
