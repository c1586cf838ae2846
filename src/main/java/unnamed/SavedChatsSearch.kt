/*
 * Runs the saved-chats search. Each query change or submit cancels the coroutine stored in
 * queryRef and starts a new one in the fragment's view lifecycle scope that runs debounceSearch.
 * Only the latest search is left running, and all of them end when the view is destroyed.
 * searchChats moves the store lookup onto the IO dispatcher, and savedChatsAdapter exposes the
 * fragment's adapter.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref.ObjectRef

/** The saved chats matching the text, looked up off the main thread. */
suspend fun ChatStore.searchChats(text: String): List<ChatSession> = withContext(Dispatchers.IO) { findChats(text) }

/** The saved-chats screen's list adapter. */
val ChatSearchFragment.savedChatsAdapter: MultiTypeAdapter2
    get() = adapter

/**
 * The saved-chats screen's search: each change of the query replaces the search still waiting
 * (queryRef holds it), so the list follows what is typed once typing pauses.
 */
class SearchQueryListener(private val queryRef: ObjectRef<Any?>, private val fragment: ChatSearchFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        search(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        search(newText)
        return true
    }

    private fun search(query: String?) {
        (queryRef.element as Job?)?.cancel()
        // On the first call queryRef holds null, so nothing is cancelled.
        queryRef.element = fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.debounceSearch(query) }
    }
}
