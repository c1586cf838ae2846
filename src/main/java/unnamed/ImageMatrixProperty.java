/*
 * Exposes an ImageView's image matrix as a Property of type Matrix. get copies the view's matrix
 * into the single Matrix this property owns and returns that same object on every call, so a
 * caller that keeps it must copy it first. set hands the value straight to setImageMatrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
   public final Matrix matrix = new Matrix();

   public ImageMatrixProperty() {
      super(Matrix.class, "imageMatrixProperty");
   }

   @Override
   public final Object get(Object object) {
      Matrix imageMatrix = ((ImageView) object).getImageMatrix();
      Matrix matrix = this.matrix;
      matrix.set(imageMatrix);
      return matrix;
   }

   @Override
   public final void set(Object object, Object value) {
      ((ImageView) object).setImageMatrix((Matrix) value);
   }
}
