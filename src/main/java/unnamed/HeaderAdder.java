/*
 * Adds one name/value header pair to the HeaderBuilder held in headers.target, validating the name
 * and value first. When skipContentLength is set, a Content-Length header is dropped. apply always
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class HeaderAdder implements PairFunction {
    public final boolean skipContentLength;
    public final LazyViewModel headers;

    public HeaderAdder(boolean skipContentLength, LazyViewModel headers) {
        this.skipContentLength = skipContentLength;
        this.headers = headers;
    }

    @Override
    public final Object apply(Object first, Object second) {
        String name = (String) first;
        String value = (String) second;
        name.getClass();
        value.getClass();
        // The match is exact-case, so "content-length" is still added even when skipping is on.
        if (!this.skipContentLength || !name.equals("Content-Length")) {
            HeaderBuilder builder = (HeaderBuilder) this.headers.target;
            builder.getClass();
            TypeKind.validateName(name);
            TypeKind.validateValue(value, name);
            TypeKind.addHeader(builder, name, value);
        }
        return Unit.INSTANCE;
    }
}
