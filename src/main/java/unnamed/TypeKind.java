/*
 * Base for serial-type kinds told apart by a kind byte, which also holds static helpers for
 * writing text and HTTP requests. appendElement follows joinToString's element rule and turns an
 * Appendable's IOException into UncheckedIOException. The header helpers pass names and values to
 * Ktor's checks, which throw on bad input, and addHeader appends to the builder's headers without
 * any check. decodeBody reads the whole body as UTF-8, parses it as JSON and returns a lazy
 * sequence over the top-level array.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.jvm.functions.Function1;

/** The kind of a serial type (class, list, map, primitive...), told apart by its kind byte. */
public abstract class TypeKind {
    public final byte kind;

    public TypeKind(byte kind) {
        this.kind = kind;
    }

    /**
     * Appends element as joinToString does: through transform when given, else a CharSequence or
     * Character as is and anything else as its toString.
     */
    public static void appendElement(Appendable out, Object element, Function1 transform) {
        try {
            if (transform != null) {
                // The transform's result must be a CharSequence, or this cast throws.
                out.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                // A null element reaches append as a null CharSequence, which Appendable writes as
                // the four characters null.
                out.append((CharSequence) element);
            } else if (element instanceof Character) {
                out.append((Character) element);
            } else {
                out.append(element.toString());
            }
        } catch (IOException e) {
            // Wrapping the exception keeps the method free of a checked throws clause.
            throw new UncheckedIOException(e);
        }
    }
    /** Ktor's header-name check: rejects names with characters not allowed in a header name. */
    public static void validateName(String name) {
        io.ktor.http.HttpHeaders.INSTANCE.checkHeaderName(name);
    }

    /** Ktor's header-value check: rejects values with line breaks or control characters. */
    public static void validateValue(String value, String name) {
        io.ktor.http.HttpHeaders.INSTANCE.checkHeaderValue(value);
    }

    /** Appends a header to the builder. */
    public static void addHeader(HeaderBuilder builder, String name, String value) {
        builder.headers.append(name, value);
    }

    /** A JSON array body decoded as a sequence of its elements. */
    public static Object decodeBody(JsonSerializer registry, ContentHolder content, KTypeImpl typeInfo) {
        kotlinx.serialization.json.JsonElement element = registry.getFormat().parseToJsonElement(new String(content.getBytes(), java.nio.charset.StandardCharsets.UTF_8));
        // getJsonArray throws when the parsed element is not an array. The sequence is built from
        // a single iterator, so it can be traversed only once.
        return kotlin.sequences.SequencesKt.asSequence(kotlinx.serialization.json.JsonElementKt.getJsonArray(element).iterator());
    }
}
