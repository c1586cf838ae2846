/*
 * Post-processes an item by passing it a new ItemVisitor through accept, then returns the same
 * instance rather than a new one.
 */
package unnamed;

public final class ConfigurationApplier implements DocumentPostProcessor {
    @Override // unnamed.Configurator
    public final IndexedItem configure(IndexedItem indexedItem) {
        indexedItem.accept(new ItemVisitor());
        return indexedItem;
    }
}
