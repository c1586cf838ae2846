/*
 * RecyclerView LayoutParams with an extra LayoutConfig slot. All four constructors only pass their
 * arguments to the superclass, so config stays null until a caller assigns it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.LayoutParams;

public final class CustomLayoutParams extends LayoutParams {
   public LayoutConfig config;

   public CustomLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CustomLayoutParams(int width, int height) {
      super(width, height);
   }

   public CustomLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   public CustomLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }
}
