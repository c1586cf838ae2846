/*
 * An enum of configuration origins that has only the DEFAULT constant.
 */
package unnamed;

/** Where a configuration value comes from. */
public enum ConfigSource {
    DEFAULT
}
