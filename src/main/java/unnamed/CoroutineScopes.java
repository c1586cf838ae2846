/*
 * Builds a readable signature from a type description's name and its elements.
 */
package unnamed;

public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /** "name(element: type, ...)": the type's name with each element's name and type name. */
    public static String describe(TypeInfo type) {
        StringBuilder text = new StringBuilder(type.getName()).append('(');
        // A type Point with elements x and y of type Int gives "Point(x: Int, y: Int)". With no
        // elements the result is "Point()".
        for (int i = 0; i < type.getCount(); i++) {
            // The separator goes before every element except the first.
            if (i > 0) {
                text.append(", ");
            }
            text.append(type.getElementName(i)).append(": ").append(type.getElementType(i).getName());
        }
        return text.append(')').toString();
    }
}
