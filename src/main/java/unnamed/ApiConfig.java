package unnamed;

/**
 * Configuration that codecs serialize values into.
 */
public interface ApiConfig {
}
