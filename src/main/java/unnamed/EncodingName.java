/*
 * getName gives the encoding's name as it appears in headers, such as "gzip".
 */
package unnamed;

/**
 * A content encoding known by its name ("gzip", "deflate"...).
 */
public interface EncodingName {
    String getName();
}
