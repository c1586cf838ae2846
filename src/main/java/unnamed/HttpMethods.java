/*
 * Holds one shared set of four HTTP methods: GET, HEAD, OPTIONS and TRACE.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class HttpMethods {
    public static final Set allowedMethods = SetsKt.setOf(new HttpMethod[]{HttpMethod.GET, HttpMethod.HEAD, HttpMethod.OPTIONS, HttpMethod.TRACE});
}
