/*
 * Builds a LayoutPrefetchRegistry from a saved-state source and an ItemUpdatedDelegate.
 */
package unnamed;

public interface ResultFactory
{
	LayoutPrefetchRegistry create(StateSource savedState, ItemUpdatedDelegate recyclerView);
}
