package unnamed;

/**
 * Anything exposing its request content through one getter.
 */
public interface BodyHolder {
    jg0 getBody();
}
