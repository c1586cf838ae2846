/*
 * Lets serialization code reach the StreamedDelta serializer through a companion object.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class StreamedDeltaCompanion {
   /**
    * Always returns the shared StreamedDeltaSerializer instance.
    */
   public final KSerializer serializer() {
      return StreamedDeltaSerializer.INSTANCE;
   }
}
