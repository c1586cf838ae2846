/*
 * One touch listener class that serves five roles chosen by kind. Kind 0 closes a ChatFragment's
 * header menu on touches outside it, and kind 1 fires a one-time touch effect. Kind 2 runs
 * press-and-hold speech input on the mic button, and kind 3 does the same on a watermark when
 * enabled and the chat is empty. Any other kind counts taps on a TapTracker. target is cast
 * without a check, so it must be a ChatFragment for kinds 0 to 3 and a TapTracker otherwise. Kinds
 * 0, 1 and the default always return false and leave the touch to the view.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class TouchHandler implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    public TouchHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ChatFragment fragment = (ChatFragment) target;
                    // Returning false lets the touch reach the view as usual.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // headerContainer and the other late-set fragment fields throw if they are
                        // read before the fragment has set them.
                        View header = fragment.headerContainer;
                        if (header == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerContainer");
                            throw null;
                        }
                        // A hidden header needs no dismissal, so nothing happens.
                        if (header.getVisibility() == View.VISIBLE) {
                            float rawX = motionEvent.getRawX();
                            float rawY = motionEvent.getRawY();
                            int[] headerLocation = new int[2];
                            View header2 = fragment.headerContainer;
                            if (header2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerContainer");
                                throw null;
                            }
                            header2.getLocationOnScreen(headerLocation);
                            // Bounds are screen coordinates from getLocationOnScreen, matching
                            // getRawX and getRawY, and the edges count as inside.
                            float headerLeft = headerLocation[0];
                            float headerTop = headerLocation[1];
                            View header3 = fragment.headerContainer;
                            if (header3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerContainer");
                                throw null;
                            }
                            float headerRight = header3.getWidth() + headerLeft;
                            View header4 = fragment.headerContainer;
                            if (header4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerContainer");
                                throw null;
                            }
                            float headerBottom = header4.getHeight() + headerTop;
                            // Touches outside both the header and the menu button close the header menu.
                            if (rawX < headerLeft || rawX > headerRight || rawY < headerTop || rawY > headerBottom) {
                                float rawX2 = motionEvent.getRawX();
                                float rawY2 = motionEvent.getRawY();
                                int[] menuLocation = new int[2];
                                View menuButton = fragment.menuButton;
                                if (menuButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                                    throw null;
                                }
                                menuButton.getLocationOnScreen(menuLocation);
                                float menuLeft = menuLocation[0];
                                float menuTop = menuLocation[1];
                                View menuButton2 = fragment.menuButton;
                                if (menuButton2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                                    throw null;
                                }
                                float menuRight = menuButton2.getWidth() + menuLeft;
                                View menuButton3 = fragment.menuButton;
                                if (menuButton3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                                    throw null;
                                }
                                float menuBottom = menuButton3.getHeight() + menuTop;
                                if (!(rawX2 >= menuLeft) || !(rawX2 <= menuRight) || !(rawY2 >= menuTop) || !(rawY2 <= menuBottom)) {
                                    fragment.hideHeaderMenu();
                                    fragment.headerMenuDismissed = true;
                                }
                            }
                        }
                    }
                    return false;
                }
            case 1:
                {
                    ChatFragment fragment = (ChatFragment) target;
                    Object enabled = fragment.getChatViewModel().touchEffectEnabled.getValue();
                    Boolean bool = Boolean.TRUE;
                    // Fires only on a first-pointer down and only when touchEffectEnabled holds
                    // TRUE, with null counting as off. It fires at most once while
                    // touchEffectShown stays true.
                    if (Intrinsics.areEqual(enabled, bool) && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && !fragment.touchEffectShown) {
                        fragment.touchEffectShown = true;
                        fragment.getChatViewModel().touchEffectTriggered.setValue(bool);
                    }
                    return false;
                }
            case 2:
                {
                    ChatFragment fragment = (ChatFragment) target;
                    // Down, move, up and cancel are all consumed here, so the view's own touch
                    // handling never sees them.
                    int action = motionEvent.getAction();
                    // Any action other than down, up, move and cancel is not consumed.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                ViewParent parent = view.getParent();
                                if (parent != null) {
                                    // Keeps scrolling parents from taking over the gesture while
                                    // the button is held.
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                                return true;
                            }
                            if (action != MotionEvent.ACTION_CANCEL) {
                                return false;
                            }
                        }
                        // Up and cancel share this path: parents may intercept again, the button
                        // is reset through updateMicButton with false, and recognition stops only
                        // if it is still listening.
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        fragment.updateMicButton("#A8A8A8", false);
                        if (fragment.speechListening) {
                            fragment.stopSpeechInput();
                        }
                    } else {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // Without RECORD_AUDIO permission the down only launches the permission
                        // request; speech does not start, so the user must press again once it is
                        // granted.
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                            DeferredOperation launcher = fragment.permissionLauncher;
                            if (launcher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("permissionLauncher");
                                throw null;
                            }
                            launcher.launch("android.permission.RECORD_AUDIO");
                        } else {
                            fragment.startSpeechInput();
                            fragment.speechInputActive = true;
                            fragment.updateMicButton("#ff0002", true);
                        }
                    }
                    return true;
                }
            case 3:
                {
                    ChatFragment fragment = (ChatFragment) target;
                    SharedPreferencesHelper sharedPreferencesHelper = fragment.sharedPreferencesHelper;
                    if (sharedPreferencesHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    // The watermark gesture applies only when the watermark_stt_enabled preference
                    // is on (off by default) and the message list is null or empty. Otherwise
                    // false is returned and the touch passes on.
                    boolean watermarkSttEnabled = sharedPreferencesHelper.prefs.getBoolean("watermark_stt_enabled", false);
                    Collection messages = fragment.getChatViewModel().messages.getValue();
                    // noMessages is 1 for a null or empty list and 0 otherwise.
                    int noMessages = messages != null && !messages.isEmpty() ? 0 : 1;
                    if (watermarkSttEnabled && noMessages != 0) {
                        int action = motionEvent.getAction();
                        if (action != MotionEvent.ACTION_DOWN) {
                            if (action != MotionEvent.ACTION_UP) {
                                if (action == MotionEvent.ACTION_MOVE) {
                                    ViewParent parent = view.getParent();
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                    return true;
                                }
                                if (action != MotionEvent.ACTION_CANCEL) {
                                    return false;
                                }
                            }
                            ViewParent parent = view.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                            // The 300 ms scale back to normal size runs only when listening was
                            // active.
                            if (fragment.speechListening) {
                                fragment.stopSpeechInput();
                                view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300L).start();
                            }
                            return true;
                        }
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // A missing permission triggers the request and consumes the down without
                        // enlarging the view.
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                            DeferredOperation launcher = fragment.permissionLauncher;
                            if (launcher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("permissionLauncher");
                                throw null;
                            }
                            launcher.launch("android.permission.RECORD_AUDIO");
                            return true;
                        }
                        fragment.startSpeechInput();
                        // Unlike kind 2, the mic button is not updated here, and
                        // watermarkSpeechActive is set instead of speechInputActive; the view then
                        // grows to 2.6 times over 300 ms.
                        fragment.watermarkSpeechActive = true;
                        view.animate().scaleX(2.6F).scaleY(2.6F).setDuration(300L).start();
                        return true;
                    }
                    return false;
                }
            default:
                {
                    TapTracker tapTracker = (TapTracker) target;
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Releases more than 300 ms apart clear followsRecentTap before onTap
                        // runs, so onTap sees true only when this release comes within 300 ms of
                        // the previous one. A previous release at 4800 and this one at 5000 keep
                        // it true; a previous one at 4000 clears it. A negative gap, with
                        // lastTapTime ahead of the clock, also clears it.
                        long sinceLastTap = SystemClock.uptimeMillis() - tapTracker.lastTapTime;
                        if (sinceLastTap < 0L || sinceLastTap > 300L) {
                            tapTracker.followsRecentTap = false;
                        }
                        tapTracker.onTap();
                        // Set true after onTap and time-stamped, so the next release measures from
                        // this one.
                        tapTracker.followsRecentTap = true;
                        tapTracker.lastTapTime = SystemClock.uptimeMillis();
                    }
                    return false;
                }
        }
    }
}
