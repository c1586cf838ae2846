package io.github.tellerix.oxproxion;

import android.widget.TextView;

import unnamed.BaseActivity;

/**
 * A screen that transcribes speech: its transcription text and its action button, and the start
 * of a transcription once the record permission is granted (CallbackDispatcher's result branch).
 */
public abstract class Transactivity extends BaseActivity {
    /** The companion's marker, read before a transcription begins. */
    public static int companionMarker;
    public TextView etTranscription;
    public TextView btnAction;

    public abstract void beginTranscription();
}
