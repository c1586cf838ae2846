/*
 * Serves as the companion through which this type's serializer is looked up; it keeps no state of
 * its own.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PromptTokensDetailsCompanion {
   /**
    * Always returns the shared PromptTokensDetailsSerializer.INSTANCE and never builds a new one.
    */
   public final KSerializer serializer() {
      return PromptTokensDetailsSerializer.INSTANCE;
   }
}
