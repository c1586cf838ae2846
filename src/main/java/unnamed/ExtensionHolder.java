/*
 * Keeps two ordered lists. addExtensions appends every given element to extensionList, duplicates
 * included, and never touches extensions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The parser's set-up: its extensions, delimiter processors and configurators. */
public final class ExtensionHolder {
    public final List extensions = new ArrayList();
    public final List extensionList = new ArrayList();

    public void addExtensions(Collection added) {
        extensionList.addAll(added);
    }
}
