/*
 * Has no state; its only constructor is the public, no-argument one that recreation needs.
 */
package unnamed;

/** A component recreated on the next start, by its class name; it needs a no-argument constructor. */
public final class AutoRecreated {
    public AutoRecreated() {
    }
}
