/*
 * Pairs a list of path steps with the matrix that places them, as one shadow piece; both
 * references are stored as passed.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/** A corner or edge shadow: its path steps and the matrix placing them. */
public final class ShadowPathOperation extends ShadowOperation {
    public final ArrayList operations;
    public final Matrix transform;

    public ShadowPathOperation(ArrayList operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }
}
