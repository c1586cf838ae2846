/*
 * Holds the named elements of a registry identified by its name. The names, validators, values and
 * flags lists run in parallel and share an index for each element, while registeredNames rejects
 * duplicate names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.EmptyList;

public final class ElementRegistry {

    public final String name;

    public final ArrayList names = new ArrayList();
    public final HashSet registeredNames = new HashSet();

    public final ArrayList validators = new ArrayList();

    public final ArrayList values = new ArrayList();

    public final ArrayList flags = new ArrayList();

    public ElementRegistry(String str) {
        this.name = str;
    }

    public static void addElement(ElementRegistry elementRegistry, String str, TypeInfo typeInfo) {
        typeInfo.getClass();
        // Set.add returns false for a name already present; the exception is thrown before any
        // list changes, so the parallel lists stay aligned.
        if (!elementRegistry.registeredNames.add(str)) {
            String message = FileUtils.startBuilderOf("Element with name '", str, "' is already registered in ").append(elementRegistry.name).toString();
            throw new IllegalArgumentException(message.toString());
        }
        elementRegistry.names.add(str);
        elementRegistry.validators.add(typeInfo);
        // A new element starts with the shared empty list as its values and false as its flag.
        elementRegistry.values.add(EmptyList.INSTANCE);
        elementRegistry.flags.add(false);
    }
}
