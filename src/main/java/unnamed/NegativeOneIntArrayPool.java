package unnamed;

import java.util.Arrays;

public final class NegativeOneIntArrayPool extends ArrayPool {
    public NegativeOneIntArrayPool(int i) {
        super(i);
    }

    @Override
    public final Object create() {
        int[] iArr = new int[768];
        for (int i = 0; i < 768; i++) {
            iArr[i] = -1;
        }
        return iArr;
    }

    @Override
    public final Object reset(Object obj) {
        int[] iArr = (int[]) obj;
        Arrays.fill(iArr, 0, iArr.length, -1);
        return iArr;
    }
}
