package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SuspendingContinuation2 extends BaseContinuation {

    public Object input;

    public ArrayList collected;

    public Iterator iterator;

    public int label;

    public final ContinuationHandler owner;

    public SuspendingContinuation2(ContinuationHandler owner, BaseContinuation param) {
        super(param);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Sets the top bit of label and keeps the lower bits, then hands this continuation back to
        // the owner.
        this.label |= Integer.MIN_VALUE;
        return owner.handle(null, this);
    }
}
