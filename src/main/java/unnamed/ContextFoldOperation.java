/*
 * Meant to be passed as the operation of a fold over coroutine context elements: each call gets
 * the previous result as accumulated and one element as item, and returns the new accumulated
 * value. The kind byte picks what is built. Kind 2 builds text and kind 3 builds a context, so the
 * order in which elements arrive decides the joined text and the shape of the chain.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Folding steps over context elements, picked by kind: 2 joins the elements' texts with ", ",
 * 3 adds an element to a context, replacing one under the same key and keeping the interceptor
 * last so that it is found first.
 */
public final class ContextFoldOperation implements Function2 {
    public final byte kind;

    public ContextFoldOperation(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object item) {
        Element element = (Element) item;
        if (kind == 2) {
            String text = (String) accumulated;
            // The first element starts the text, so no ", " comes before it. With two elements the
            // result is "A, B".
            return text.isEmpty() ? element.toString() : text + ", " + element;
        }
        // Any kind other than 2 or 3 fails here, on the first element folded.
        if (kind != 3) {
            throw new IllegalStateException("No fold operation of kind " + kind);
        }
        // The element's own key is dropped first, so adding an element whose key is already
        // present replaces the old one instead of keeping both.
        CoroutineContext removed = ((CoroutineContext) accumulated).minusKey(element.getKey());
        if (removed == EmptyCoroutineContext.INSTANCE) {
            // When nothing else is left, the element alone is the result, with no CombinedContext
            // around it.
            return element;
        }
        Element interceptor = removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(element, removed);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key);
        if (left == EmptyCoroutineContext.INSTANCE) {
            // Only the interceptor was left besides the new element, so the pair is built
            // directly.
            return new CombinedContext(interceptor, element);
        }
        // Folding a Name into a context of a Job and an interceptor gives the interceptor combined
        // with the Name and the Job.
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    }
}
