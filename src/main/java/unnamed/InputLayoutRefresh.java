/*
 * Each public method looks up the same-named declared method on TextInputLayout by name and
 * parameter types, makes it accessible and invokes it on the wrapped layout, so callers can
 * trigger the layout's own refresh steps.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;
import java.lang.reflect.Method;

/**
 * Calls TextInputLayout's package-private refresh steps for its caption controller, by
 * reflection: updateEditTextBackground, updateLabelState(animate, force) and updateTextInputBoxState.
 */
public final class InputLayoutRefresh {
    public final TextInputLayout layout;

    public InputLayoutRefresh(TextInputLayout layout) {
        this.layout = layout;
    }

    public void updateEditTextBackground() {
        call("updateEditTextBackground", new Class[0]);
    }

    public void updateLabelState(boolean animate, boolean force) {
        call("updateLabelState", new Class[] {boolean.class, boolean.class}, animate, force);
    }

    public void updateTextInputBoxState() {
        call("updateTextInputBoxState", new Class[0]);
    }

    private void call(String name, Class[] types, Object... args) {
        try {
            // getDeclaredMethod finds only methods declared on TextInputLayout itself, not
            // inherited ones, and the lookup is repeated on every call.
            Method method = TextInputLayout.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(layout, args);
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException also covers InvocationTargetException, so an exception
            // thrown by the refresh method itself becomes the cause of this unchecked
            // IllegalStateException, and callers need no checked handling.
            throw new IllegalStateException("TextInputLayout." + name, e);
        }
    }
}
