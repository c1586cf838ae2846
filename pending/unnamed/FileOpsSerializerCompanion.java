package unnamed;

import kotlinx.serialization.KSerializer;

public final class FileOpsSerializerCompanion {
   /**
    * Always returns the shared FileOpsSerializer instance.
    */
   public final KSerializer serializer() {
      return FileOpsSerializer.INSTANCE;
   }
}
