/*
 * A companion whose serializer() hands out the one shared ChoiceSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ChoiceCompanion {
   /**
    * Always returns the shared ChoiceSerializer instance.
    */
   public final KSerializer serializer() {
      return ChoiceSerializer.INSTANCE;
   }
}
