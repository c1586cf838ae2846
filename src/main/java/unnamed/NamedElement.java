/*
 * Wraps kotlinx's CoroutineName for the given name as a ContextElement.
 */
package unnamed;

import kotlinx.coroutines.CoroutineName;

/** A coroutine name as a context element. */
public class NamedElement extends ContextElement {
    public NamedElement(String name) {
        super(new CoroutineName(name));
    }
}
