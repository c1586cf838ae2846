package unnamed;

/** Where an item was laid out in one layout pass. */
public class ItemInfo {
}
