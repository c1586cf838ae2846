/*
 * Describes a named type and its elements using the contents of an ElementRegistry. Element names,
 * element types, per-element annotation lists and optional flags are copied into arrays indexed by
 * element position, and a name-to-index map answers lookups by name. equals compares the type
 * name, type parameters, element count and each element type's name and kind. hashCode is computed
 * on first use and cached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TypeSignature implements TypeInfo, ElementNameSet {

    public final String name;

    public final TypeKind container;

    public final int arity;

    /**
     * Set of the element names for membership checks; duplicates collapse here but remain in
     * nameArray.
     */
    public final HashSet names;

    /**
     * Element names in registry order, so index i names element i.
     */
    public final String[] nameArray;

    public final TypeInfo[] parameters;

    public final List[] annotationsList;

    /**
     * Per-element flags returned by isElementOptional, unboxed from the registry's flags list.
     */
    public final boolean[] nullableFlags;

    public final Map indexByName;

    public final TypeInfo[] typeParameters;

    /**
     * Filled on the first hashCode call and reused; Kotlin's default lazy is synchronized, so the
     * value is computed only once.
     */
    public final Lazy hashCodeLazy;

    public TypeSignature(String name, TypeKind container, int arity, List typeParameterList, ElementRegistry elementRegistry) {
        this.name = name;
        this.container = container;
        this.arity = arity;
        ArrayList nameList = elementRegistry.names;
        // The set is sized from the name count, then the names are added in list order.
        HashSet nameSet = new HashSet(MapUtils.capacityFor(CollectionsKt.collectionSizeOrDefault(nameList, 12)));
        CollectionsKt.toCollection(nameList, nameSet);
        this.names = nameSet;
        // toArray with an empty array allocates one of the list's size and keeps registry order.
        String[] names = (String[]) nameList.toArray(new String[0]);
        this.nameArray = names;
        this.parameters = Builders.toTypeArray(elementRegistry.validators);
        this.annotationsList = (List[]) elementRegistry.values.toArray(new List[0]);
        ArrayList flagList = elementRegistry.flags;
        boolean[] flags = new boolean[flagList.size()];
        Iterator it = flagList.iterator();
        int index = 0;
        // Each Boolean is unboxed, so a null entry in the flags list throws NullPointerException.
        while (it.hasNext()) {
            flags[index] = ((Boolean) it.next()).booleanValue();
            index++;
        }
        this.nullableFlags = flags;
        names.getClass();
        // Each name is paired with its position, and the pairs become indexByName; for distinct
        // names, getElementIndex(getElementName(i)) is i.
        IndexedIterable indexedNames = new IndexedIterable(new SwitchLambda(names, (byte) 1), (byte) 0);
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedNames, 10));
        Iterator iterator = indexedNames.iterator();
        while (true) {
            IndexedIterator indexedIterator = (IndexedIterator) iterator;
            if (!indexedIterator.source.hasNext()) {
                break;
            }
            IndexedEntry entry = (IndexedEntry) indexedIterator.next();
            entries.add(new ValuePair(entry.value, entry.index));
        }
        this.indexByName = MapUtils.toMap(entries);
        this.typeParameters = Builders.toTypeArray(typeParameterList);
        this.hashCodeLazy = LazyKt.lazy(new SwitchLambda(this, (byte) 20));
    }

    @Override // unnamed.TypeInfo
    public final int getElementIndex(String elementName) {
        elementName.getClass();
        Integer index = (Integer) this.indexByName.get(elementName);
        if (index != null) {
            return index;
        }
        return -3;
    }

    @Override // unnamed.TypeInfo
    public final String getName() {
        return this.name;
    }

    @Override // unnamed.TypeInfo
    public final TypeKind getKind() {
        return this.container;
    }

    @Override // unnamed.TypeInfo
    public final int getCount() {
        return this.arity;
    }

    @Override // unnamed.TypeInfo
    public final String getElementName(int index) {
        // Only the array's own check applies here and in the other index getters, so an index
        // outside 0..length-1 throws ArrayIndexOutOfBoundsException.
        return this.nameArray[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TypeSignature) {
                TypeInfo typeInfo = (TypeInfo) obj;
                // Element names, annotations and optional flags are not compared; only element
                // type names and kinds are, and only for indices below arity.
                if (this.name.equals(typeInfo.getName()) && Arrays.equals(this.typeParameters, ((TypeSignature) obj).typeParameters) && typeInfo.getCount() == this.arity) {
                    for (int i = 0; i < this.arity; i++) {
                        if (!Intrinsics.areEqual(this.parameters[i].getName(), typeInfo.getElementType(i).getName()) || !Intrinsics.areEqual(this.parameters[i].getKind(), typeInfo.getElementType(i).getKind())) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Set getNames() {
        return this.names;
    }

    @Override
    public final List getAnnotations() {
        // Always an empty list, whatever the registry held.
        return EmptyList.INSTANCE;
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override // unnamed.TypeInfo
    public final List getElementList(int index) {
        return this.annotationsList[index];
    }

    @Override // unnamed.TypeInfo
    public final TypeInfo getElementType(int index) {
        return this.parameters[index];
    }

    @Override // unnamed.TypeInfo
    public final boolean isElementOptional(int index) {
        return this.nullableFlags[index];
    }

    @Override
    public final String toString() {
        return CoroutineScopes.describe(this);
    }
}
