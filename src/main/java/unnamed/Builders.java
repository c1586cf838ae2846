package unnamed;

import java.util.List;

public final class Builders {
    private Builders() {
    }

    /** The list's type descriptions as an array; a null or empty list gives an empty array. */
    public static TypeInfo[] toTypeArray(List types) {
        if (types == null || types.isEmpty()) {
            return new TypeInfo[0];
        }
        return (TypeInfo[]) types.toArray(new TypeInfo[0]);
    }
}
