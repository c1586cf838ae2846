package unnamed;

/** The companion of ParsedMediaType (media types). */
public final class MediaTypeCompanion {
}
