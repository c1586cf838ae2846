/*
 * Waits 400 ms, then shows either all items for an empty query or the chat store's search results
 * in the adapter.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun ChatSearchFragment.loadChats(query: String) {
    val newItems = if (query.isEmpty()) {
        items
    } else {
        viewModel.chatStore.searchChats(query)
    }
    savedChatsAdapter.submitList(newItems)
}

suspend fun ChatSearchFragment.debounceSearch(query: String?) {
    delay(400)
    viewLifecycleOwner.lifecycleScope.launch {
        // A null query is treated as empty, showing every item.
        loadChats(query ?: "")
    }
}
