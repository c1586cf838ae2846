/*
 * Formats one attached file as its name followed by its size in short, locale-formatted form, such
 * as "notes.pdf (1.2 MB)".
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 5: an attached file's line in the attached files dialog, its name and size. */
public final class AttachmentLabelFormatter implements Function1 {
    public final byte kind;
    public final ChatFragment fragment;

    public AttachmentLabelFormatter(ChatFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        // Any item that is not an AttachedFile throws ClassCastException here.
        AttachedFile file = (AttachedFile) item;
        // requireContext throws if the fragment has been detached by the time the label is built.
        return file.fileName + " (" + android.text.format.Formatter.formatShortFileSize(fragment.requireContext(), file.size) + ")";
    }
}
