package unnamed;

import java.util.List;

public final class MethodTable {
    public static final List<HttpMethod> KNOWN_METHODS = HttpMethod.KNOWN_METHODS;

    private MethodTable() {
    }
}
