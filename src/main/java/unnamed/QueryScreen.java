/*
 * search follows the suspend calling convention: it may return COROUTINE_SUSPENDED and finish
 * later through the continuation.
 */
package unnamed;

/** A screen that searches the chat view model as its query changes. */
public interface QueryScreen {
    AppContext getViewModel();

    /** Runs the search for the query (null or blank: everything). */
    Object search(String query, kotlin.coroutines.Continuation continuation);
}
