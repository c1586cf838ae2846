/*
 * Describes the shape of a type: its name, kind and element count, and each element's name, index,
 * type, annotations and optionality. By default a type has no annotations and is neither inline
 * nor nullable.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public interface TypeInfo {
    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    int getElementIndex(String name);

    int getCount();

    TypeKind getKind();

    TypeInfo getElementType(int i);

    default boolean isInline() {
        return false;
    }

    String getName();

    default boolean isNullable() {
        return false;
    }

    List getElementList(int i);

    String getElementName(int i);

    boolean isElementOptional(int i);
}
