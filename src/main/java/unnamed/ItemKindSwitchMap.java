/*
 * Maps each ItemKind ordinal to a switch case number starting at 1, so ordinals 0, 1 and 2 become
 * cases 1, 2 and 3. Any further ordinals stay 0 and match no case.
 */
package unnamed;

public abstract class ItemKindSwitchMap {
    public static final int[] ITEM_KIND_CASES;

    static {
        int[] map = new int[ItemKind.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        ITEM_KIND_CASES = map;
    }
}
