/*
 * Implements a coroutine context as a chain of nodes, each holding one element and a left context,
 * with a context that is not a node at the far end. Lookup and removal start at the outermost
 * element and move left, while fold runs from the leftmost element. Equality checks the element
 * count and then looks each element up by key, and the hash sums down the chain, so neither
 * depends on element order.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedContext implements CoroutineContext, Serializable {
   /**
    * The rest of the chain; equals treats a left that is not a node as a single element.
    */
   public final CoroutineContext left;
   public final Element element;

   public CombinedContext(Element element, CoroutineContext left) {
      this.left = left;
      this.element = element;
   }

   /**
    * Removing a key reuses what it can: a match here returns left unchanged, an unchanged left
    * returns this node, and an emptied left returns this element alone. For a node holding B over
    * A, removing A's key gives B.
    */
   @Override
   public final CoroutineContext minusKey(Key key) {
      Element element = this.element;
      Element found = element.get(key);
      CoroutineContext left = this.left;
      if (found != null) {
         return left;
      }
      CoroutineContext rest = left.minusKey(key);
      if (rest == left) {
         return this;
      }
      if (rest == EmptyCoroutineContext.INSTANCE) {
         return element;
      }
      return new CombinedContext(element, rest);
   }

   /**
    * Both counts start at 2 because the last node holds its own element plus the left one, so C
    * over B over A counts 3.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CombinedContext) {
            CombinedContext that = (CombinedContext) other;
            int size = 2;
            int sizex = 2;

            CombinedContext cur;
            for (cur = that; cur.left instanceof CombinedContext; ++sizex) {
               cur = (CombinedContext) cur.left;
            }

            for (cur = this; cur.left instanceof CombinedContext; ++size) {
               cur = (CombinedContext) cur.left;
            }

            if (sizex != size) {
               return false;
            }

            // Same size: equal when every element of this context is found in the other.
            cur = this;
            while (true) {
               Element element = cur.element;
               if (!Intrinsics.areEqual(that.get(element.getKey()), element)) {
                  return false;
               }
               CoroutineContext rest = cur.left;
               if (!(rest instanceof CombinedContext)) {
                  Element last = (Element) rest;
                  return Intrinsics.areEqual(that.get(last.getKey()), last);
               }
               cur = (CombinedContext) rest;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Adds the hashes down the chain, so reordered elements give the same sum, in step with equals.
    */
   @Override
   public final int hashCode() {
      return this.left.hashCode() + this.element.hashCode();
   }

   /**
    * Folds the left part first, so the operation sees elements from the leftmost one through to
    * this one.
    */
   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(this.left.fold(initial, operation), this.element);
   }

   /**
    * The argument's elements are folded into the chain one at a time, with this node as the
    * starting value.
    */
   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      if (context == EmptyCoroutineContext.INSTANCE) {
         return this;
      }
      return (CoroutineContext) context.fold(this, new ContextFoldOperation((byte) 3));
   }

   @Override
   public final String toString() {
      String folded = (String) this.fold("", new ContextFoldOperation((byte) 2));
      return "[" + folded + "]";
   }

   /**
    * Walks left in a loop rather than recursing; the first match from the outer end wins, and the
    * final context that is not a node answers last.
    */
   @Override
   public final Element get(Key key) {
      CombinedContext cur = this;
      while (true) {
         Element found = cur.element.get(key);
         if (found != null) {
            return found;
         }
         CoroutineContext rest = cur.left;
         if (!(rest instanceof CombinedContext)) {
            return rest.get(key);
         }
         cur = (CombinedContext) rest;
      }
   }
}
