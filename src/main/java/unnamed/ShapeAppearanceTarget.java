/*
 * Declares one operation for anything that accepts a ShapeAppearance model.
 */
package unnamed;

public interface ShapeAppearanceTarget {
   void setShapeAppearanceModel(ShapeAppearance model);
}
