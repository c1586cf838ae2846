package unnamed;

/** Where an item was laid out: its edges. */
public class ItemInfo {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
