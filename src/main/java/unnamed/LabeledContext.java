/*
 * A context layered on a parent context that also records a named node's label as its tag.
 */
package unnamed;

public final class LabeledContext extends BaseContext {
    public final String tag;

    public LabeledContext(BaseContext parentContext, NamedNode namedNode) {
        super(parentContext);
        this.tag = namedNode.label;
    }
}
