/*
 * File filter that accepts files by name prefix and extension; the kind byte chooses which family
 * of names is accepted.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class RecordingOrImageFilter implements FileFilter {
    public final byte kind;

    public RecordingOrImageFilter(byte b) {
        this.kind = b;
    }

    // Kind 0 accepts recorded voice input files, any other kind accepts saved view images.
    @Override
    public final boolean accept(File file) {
        switch (this.kind) {
            case 0: {
                String name = file.getName();
                // Both a prefix and a suffix must match: "voice_input_1.opus" is accepted, while
                // "voice_input_1.wav" and "note_1.opus" are not.
                if (StringExt.startsWith(name, "voice_input_", false)) {
                    if (StringExt.endsWith(name, ".opus", false)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                String name = file.getName();
                // A view_ name with any of three image extensions passes: "view_a.jpg" is
                // accepted, but "view_a.gif" and "photo_a.png" are not. Only the name is checked,
                // so a directory with a matching name also passes.
                if (StringExt.startsWith(name, "view_", false)) {
                    if (StringExt.endsWith(name, ".png", false)) {
                        return true;
                    }
                    if (StringExt.endsWith(name, ".jpg", false)) {
                        return true;
                    }
                    if (StringExt.endsWith(name, ".webp", false)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
