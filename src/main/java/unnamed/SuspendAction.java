/*
 * A suspending unit of work with transaction hooks whose default versions run no transaction of
 * their own.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending action: returns its result, or COROUTINE_SUSPENDED and resumes the continuation later. */
public interface SuspendAction {
    Object execute(Continuation continuation);

    /** Whether the action already runs inside a transaction (none by default). */
    default boolean isInTransaction() {
        return false;
    }

    /** Runs the block's handler on this action inside a transaction of the given type. */
    default Object withTransaction(TransactionType start, HandlerBlock block) {
        // This default ignores the transaction type and runs the handler directly on this action.
        return block.getHandler().invoke(this);
    }
}
