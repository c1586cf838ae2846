package unnamed;

/**
 * Anything exposing a jg0 body through one getter.
 */
public interface BodyHolder {
    jg0 getBody();
}
