package unnamed

/** A value handed on through LiveData once something has happened (e.g. "a transcription has ended"). */
class ConsumableEvent<out T>(val content: T)
