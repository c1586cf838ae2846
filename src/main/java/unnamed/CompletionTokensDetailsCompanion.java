/*
 * Gives access, through a companion, to the serializer for completion token details.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class CompletionTokensDetailsCompanion {
   /**
    * Always returns the shared CompletionTokensDetailsSerializer.INSTANCE and never builds a new one.
    */
   public final KSerializer serializer() {
      return CompletionTokensDetailsSerializer.INSTANCE;
   }
}
