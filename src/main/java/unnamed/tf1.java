package unnamed;

/** The companion of s01 (media types). */
public final class tf1 {
}
