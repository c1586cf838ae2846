package unnamed;

public final class RecordSerializers {
   /**
    * Always returns the shared RecordSerializer.INSTANCE and never builds a new one.
    */
   public final xs0 serializer() {
      return RecordSerializer.INSTANCE;
   }
}
