/*
 * Shows image-load drawables in an ImageView and keeps an animated drawable running only while the
 * observed lifecycle is started. The lifecycle callbacks flip running and reapply it through
 * updateAnimation. The load callbacks route each new drawable through setDrawable, which stops the
 * outgoing animation before swapping and then applies the current running state to the incoming
 * drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatableTarget implements LoadCallbacks, LifecycleCallbacks {
   public final ImageView view;
   /**
    * Set by onStart and cleared by onStop. It starts false, so a drawable set before onStart stays
    * stopped.
    */
   public boolean running;

   public AnimatableTarget(ImageView view) {
      this.view = view;
   }

   @Override
   public final void onStart(RegistryLifecycleOwner owner) {
      this.running = true;
      this.updateAnimation();
   }

   @Override
   public final void onStop(RegistryLifecycleOwner owner) {
      this.running = false;
      this.updateAnimation();
   }

   @Override
   public final void onLoadStarted(Drawable drawable) {
      this.setDrawable(drawable);
   }

   @Override
   public final void onLoadFailed(Drawable drawable) {
      this.setDrawable(drawable);
   }

   @Override
   public final void onLoadCleared(Drawable drawable) {
      this.setDrawable(drawable);
   }

   // Starts or stops the current drawable's animation to match the lifecycle state
   public final void updateAnimation() {
      Drawable current = this.view.getDrawable();
      Animatable animatable;
      if (current instanceof Animatable) {
         animatable = (Animatable)current;
      } else {
         animatable = null;
      }

      if (animatable != null) {
         if (this.running) {
            animatable.start();
         } else {
            animatable.stop();
         }
      }
   }

   public final void setDrawable(Drawable drawable) {
      ImageView target = this.view;
      Drawable previous = target.getDrawable();
      Animatable animatable;
      if (previous instanceof Animatable) {
         animatable = (Animatable)previous;
      } else {
         animatable = null;
      }

      // Stopping the old drawable before replacing it keeps it from animating after it has left
      // the view.
      if (animatable != null) {
         animatable.stop();
      }

      target.setImageDrawable(drawable);
      this.updateAnimation();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof AnimatableTarget) {
            ImageView otherView = ((AnimatableTarget)other).view;
            if (Intrinsics.areEqual(this.view, otherView)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.view.hashCode();
   }
}
