/*
 * Wraps a platform View.AccessibilityDelegate behind compat types. Every method except
 * performAccessibilityAction forwards straight to the wrapped delegate, unwrapping NodeInfoCompat
 * or wrapping a returned node provider in NodeProviderCompat. performAccessibilityAction first
 * runs the command of a matching action stored in the view's action tag. If that does not handle
 * it, the wrapped delegate is asked, and then, for one action id, a ClickableSpan kept in the
 * view's clickable-span tag may be clicked. Instances built without a delegate share one default
 * platform delegate.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import io.github.tellerix.oxproxion.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Plain platform delegate shared by every instance made with the no-argument constructor; its
     * methods give the platform's default behavior.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE;
    /**
     * Target of every forwarding call below, including the fallback in performAccessibilityAction.
     */
    public final View.AccessibilityDelegate originalDelegate;
    /**
     * Adapter built once per instance and handed this object; the delegate field is assigned
     * first, so it is already set when the adapter is created.
     */
    public final AccessibilityDelegateAdapter bridge;
    
    public AccessibilityDelegateCompat() {
        this(AccessibilityDelegateCompat.DEFAULT_DELEGATE);
    }
    
    public AccessibilityDelegateCompat(final View.AccessibilityDelegate delegate) {
        this.originalDelegate = delegate;
        this.bridge = new AccessibilityDelegateAdapter(this);
    }
    
    public boolean dispatchPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        return this.originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }
    
    public NodeProviderCompat getAccessibilityNodeProvider(final View view) {
        // The default platform delegate returns null here, so a view with no custom provider gets
        // null rather than an empty wrapper.
        final AccessibilityNodeProvider accessibilityNodeProvider = this.originalDelegate.getAccessibilityNodeProvider(view);
        if (accessibilityNodeProvider != null) {
            return new NodeProviderCompat(accessibilityNodeProvider);
        }
        return null;
    }
    
    public void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        this.originalDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }
    
    public void onInitializeAccessibilityNodeInfo(final View view, final NodeInfoCompat info) {
        // The compat node info is unwrapped to the platform AccessibilityNodeInfo it holds in its
        // info field.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info.info);
    }
    
    public void onPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        this.originalDelegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }
    
    public boolean onRequestSendAccessibilityEvent(final ViewGroup viewGroup, final View view, final AccessibilityEvent accessibilityEvent) {
        return this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }
    
    public boolean performAccessibilityAction(final View view, final int actionId, final Bundle bundle) {
        // A view with no action list in this tag behaves as if the list were empty, so only the
        // delegate and span steps can handle the action.
        List actions = (List) view.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.EMPTY_LIST;
        }
        boolean handled = false;
        // only the first action registered with this id is considered
        for (int i = 0; i < actions.size(); ++i) {
            final AccessibilityActionCompat action = (AccessibilityActionCompat) actions.get(i);
            if (action.getId() != actionId) {
                continue;
            }
            final Class argumentClass = action.argumentClass;
            final ViewCommand command = action.command;
            if (command != null) {
                if (argumentClass != null) {
                    try {
                        if (argumentClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]) == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                    catch (Exception ex) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Failed to execute command with argument class ViewCommandArgument: ");
                        sb.append(argumentClass.getName());
                        Log.e("A11yActionCompat", sb.toString(), ex);
                    }
                }
                // The command's result becomes handled; a false result, or a matching action with
                // no command, still lets the wrapped delegate try.
                handled = command.perform(view);
            }
            break;
        }
        if (!handled) {
            handled = this.originalDelegate.performAccessibilityAction(view, actionId, bundle);
        }
        // Only for this action id, and only when a bundle is supplied, is a click on a stored
        // ClickableSpan tried.
        if (!handled && actionId == 2131361808 && bundle != null) {
            // A bundle without the span id yields -1, which finds nothing unless -1 was stored as
            // a key.
            final int spanId = bundle.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            final SparseArray sparseArray = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            boolean clicked = false;
            if (sparseArray != null) {
                // Spans are held by weak reference, so a span that has been garbage-collected
                // reads as null and is not clicked.
                final Reference reference = (WeakReference) sparseArray.get(spanId);
                if (reference != null) {
                    final ClickableSpan clickableSpan = (ClickableSpan) reference.get();
                    if (clickableSpan != null) {
                        // the span is clicked only while it is still part of the view's text
                        final CharSequence text = view.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] spans = null;
                        if (text instanceof Spanned) {
                            spans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        }
                        for (int j = 0; spans != null && j < spans.length; ++j) {
                            // Matching uses equals against each span currently in the node text;
                            // the first match is clicked once and the search stops.
                            if (clickableSpan.equals(spans[j])) {
                                clickableSpan.onClick(view);
                                clicked = true;
                                break;
                            }
                        }
                    }
                }
            }
            // handled is false on entry to this block, so the result is exactly whether a span was
            // clicked.
            handled = clicked;
        }
        return handled;
    }
    
    public void sendAccessibilityEvent(final View view, final int eventType) {
        this.originalDelegate.sendAccessibilityEvent(view, eventType);
    }
    
    public void sendAccessibilityEventUnchecked(final View view, final AccessibilityEvent accessibilityEvent) {
        this.originalDelegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }
    
    static {
        DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    }
}
