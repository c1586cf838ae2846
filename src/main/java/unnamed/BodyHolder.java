package unnamed;

/**
 * Anything exposing its request content through one getter.
 */
public interface BodyHolder {
    RequestContent getBody();
}
