package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/** A corner or edge shadow: its path steps and the matrix placing them. */
public final class mm1 extends rm1 {
    public final ArrayList a;
    public final Matrix b;

    public mm1(ArrayList operations, Matrix transform) {
        this.a = operations;
        this.b = transform;
    }
}
