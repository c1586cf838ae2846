package unnamed;

import java.io.IOException;

/** A socket read or write timed out. */
public class ls extends IOException {
    public ls(String message) {
        super(message);
    }
}
