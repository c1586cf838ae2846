/*
 * Keeps headers as one flat list that alternates names and values, copied from the caller's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Header names and values, alternating.
 */
public final class HeaderList {
    public final List<String> namesAndValues;

    public HeaderList(List<String> namesAndValues) {
        // Copied so that later changes to the given list do not show here.
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    /** The number of headers. */
    public int size() {
        // For example, six entries make three headers; an odd count rounds down.
        return namesAndValues.size() / 2;
    }
}
