/*
 * A clickable text span that passes every tap to its ReselectHandler and ignores the tapped view;
 * kind is only stored, and onClick does not read it.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/** A "re-select" link that hands the tap to its handler. */
public final class ReselectSpan extends ClickableSpan {
    public final ReselectHandler handler;
    public final byte kind;

    public ReselectSpan(ReselectHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        handler.onReselect();
    }
}
