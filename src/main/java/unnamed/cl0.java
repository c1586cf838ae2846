package unnamed;

import java.io.IOException;

/** A connection attempt timed out. */
public class cl0 extends IOException {
    public cl0(String message) {
        super(message);
    }
}
