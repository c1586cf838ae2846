package unnamed;

public final class EntrySerializers {
   /**
    * Always returns the shared EntrySerializer.INSTANCE and never builds a new one.
    */
   public final xs0 serializer() {
      return EntrySerializer.INSTANCE;
   }
}
