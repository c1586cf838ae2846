/*
 * Makes a value from an array of longs whose positions match the names in componentNames.
 */
package unnamed;

/** Builds a value from numeric components; componentNames names each slot of the array. */
public abstract class ComponentsFactory {
    public final String[] componentNames;

    public ComponentsFactory(String[] componentNames) {
        this.componentNames = componentNames;
    }

    public abstract Object fromComponents(long[] values);
}
