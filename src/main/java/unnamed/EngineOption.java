/*
 * key is the value stored in the settings; label is only shown, and can be any text object.
 */
package unnamed;

/** A web fetch engine the settings offer: the key it is stored under and the label the list shows. */
public final class EngineOption {
    public final String key;
    public final Object label;

    public EngineOption(String key, Object label) {
        this.key = key;
        this.label = label;
    }
}
