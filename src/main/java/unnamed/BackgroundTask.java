/*
 * Runs one of three deferred actions chosen by the type byte, and the three Object fields take
 * different roles depending on that type. Type 0 ends a view's transition on its parent and then
 * reports the transition holder as complete. Type 1 finds an emoji font provider and starts its
 * loader on a given executor. Any other type, including the 2 set by the fragment constructor,
 * builds a fragment's root view. Callers must pair the type with field values of the matching
 * classes, because run casts them without checking.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundTask implements Runnable {
    public final byte type;
    public final Object payload;
    public final Object listener;
    public final Object worker;

    public BackgroundTask(Object payload, Object listener, Object worker, byte type) {
        this.type = type;
        this.payload = payload;
        this.listener = listener;
        this.worker = worker;
    }

    /**
     * Fixes type to 2 so run takes the default branch. The fragment goes in listener, the inflater
     * in worker and the container in payload, matching the casts there; the bundle is not kept.
     */
    public BackgroundTask(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.type = 2;
        this.listener = fragment;
        this.worker = inflater;
        this.payload = container;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ViewGroup parent = (ViewGroup) this.payload;
                View view = (View) this.listener;
                TransitionHolder holder = (TransitionHolder) this.worker;
                // The transition is ended on the parent before the holder is reported complete, so
                // the callback runs after the parent has released the view.
                parent.endViewTransition(view);
                ((TransitionCallback) holder.effect.callback).complete(holder);
                return;

            case 1:
                EmojiInitializer initializer = (EmojiInitializer) this.payload;
                CloseableUtils callback = (CloseableUtils) this.listener;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.worker;
                try {
                    ProviderInfo providerInfo = Builders.findProviderInfo(initializer.appContext);
                    if (providerInfo != null) {
                        ExecutorHolder executorHolder = providerInfo.loader;
                        // Stores the executor under the holder's lock before the load call below,
                        // so the loader can see it once loading starts.
                        synchronized (executorHolder.lock) {
                            executorHolder.executor = executor;
                        }
                        providerInfo.loader.load(new LoaderCallback(callback, executor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable t) {
                    callback.onFailed(t);
                    executor.shutdown();
                }
                break;

            default:
                BaseFragment fragment = (BaseFragment) this.listener;
                // The created view is stored on the fragment's rootView field.
                fragment.rootView = fragment.onCreateView(
                    (LayoutInflater) this.worker, (ViewGroup) this.payload);
                break;
        }
    }
}
