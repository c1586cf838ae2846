package unnamed;

public final class TagSerializerCompanion {
   /**
    * Always returns the shared TagSerializer instance.
    */
   public final KSerializer serializer() {
      return TagSerializer.INSTANCE;
   }
}
