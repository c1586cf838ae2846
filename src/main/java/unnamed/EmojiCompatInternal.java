/*
 * core is fixed at construction; metadata and processor are public and stay null until they are
 * set.
 */
package unnamed;

/** EmojiCompat's loaded parts: its core state, the metadata and the text processor made from it. */
public class EmojiCompatInternal {
    public final EmojiCompatCore core;
    public SharedPreferencesHelper metadata;
    public EmojiTextProcessor processor;

    public EmojiCompatInternal(EmojiCompatCore core) {
        this.core = core;
    }
}
