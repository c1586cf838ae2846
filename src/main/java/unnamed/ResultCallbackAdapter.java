/*
 * Receives the outcome of loading emoji metadata for an EmojiCompatInternal. On error it forwards
 * the failure to core.onLoadFailed. On success it stores the metadata and builds a text processor
 * from it, with exclusions chosen by SDK level. It then marks the core loaded under the write lock
 * and posts the pending init callbacks to the main handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ResultCallbackAdapter extends CloseableUtils {
    public final EmojiCompatInternal owner;

    public ResultCallbackAdapter(EmojiCompatInternal owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        this.owner.core.onLoadFailed(error);
    }

    @Override
    public final void onSuccess(SharedPreferencesHelper metadata) {
        EmojiCompatInternal internal = this.owner;
        internal.metadata = metadata;
        EmojiCompatCore core = internal.core;
        // On SDK 34 and up the exclusions come from ExclusionsApi34; earlier versions use
        // defaultExclusions.
        internal.processor = new EmojiTextProcessor(internal.metadata, core.spanFactory, core.glyphChecker, Build.VERSION.SDK_INT >= 34 ? ExclusionsApi34.exclusions() : ResultContract.defaultExclusions());
        EmojiCompatCore target = internal.core;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) target.lock).writeLock().lock();
        // loadState is set and initCallbacks drained under one write lock. Code that takes the
        // lock therefore sees either the old state with callbacks pending or state 1 with the list
        // empty.
        try {
            target.loadState = 1;
            arrayList.addAll(target.initCallbacks);
            target.initCallbacks.clear();
        } finally {
            ((ReadWriteLock) target.lock).writeLock().unlock();
        }
        // The drained callbacks run from the main handler, after the lock is released, along with
        // the loadState read at that point.
        target.mainHandler.post(new InitCallbackTask(arrayList, target.loadState, null));
    }
}
