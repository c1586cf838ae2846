/*
 * A mutable slot for a text field's icon button; it is null until set.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/** Holds a text field's icon button (Material's start or end icon). */
public class IconHolder {
    public CheckableImageButton iconButton;
}
