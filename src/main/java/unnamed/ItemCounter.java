/*
 * Reports how many items a source holds and whether it has none.
 */
package unnamed;

public interface ItemCounter
{
    public int getCount();


    public boolean isEmpty();
}
