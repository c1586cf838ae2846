package unnamed;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;

/** Material's icon helper: an icon button is focusable and clickable only with a click listener. */
public final class AccessibilityHelper {
    public static void setupAccessibility(CheckableImageButton button, CharSequence contentDescription) {
        boolean clickable = ViewCompat.hasOnClickListeners(button);
        button.setFocusable(clickable);
        button.setClickable(clickable);
        button.setPressable(clickable);
        button.setLongClickable(contentDescription != null && contentDescription.length() > 0);
        ViewCompat.setImportantForAccessibility(button, clickable ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
