/*
 * Builds, once at class load, a typed attribute key named ResponseAdapterAttributeKey for
 * ResponseAdapterMarker values. The key carries the class reference, plus the full type when
 * reflection can build it. applyText forwards text to a holder's target.
 */
package unnamed;

import kotlin.reflect.KClass;

public abstract class ResponseAdapterAttributes {
   public static final TypedKey responseAdapterAttributeKey;

   static {
      KClass classRef = ReflectionFactory.classOf(ResponseAdapterMarker.class);
      TypeRef typeRef = null;
      try {
         typeRef = ReflectionFactory.typeOf(ResponseAdapterMarker.class);
      } catch (Throwable e) {
         // The full type is optional; the class reference alone is enough.
      }
      AttributeType typeDescriptor = new AttributeType(classRef, false, typeRef);
      responseAdapterAttributeKey = new TypedKey("ResponseAdapterAttributeKey", typeDescriptor);
   }

   public static final void applyText(AttributeHolder holder, String text) {
      TextTargets.apply(holder.target, text);
   }
}
