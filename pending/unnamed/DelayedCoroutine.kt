package unnamed

class DelayedCoroutine(
    private val owner: Any,
    private val timeout: Long,
    private val variant: Byte,
) {
    suspend fun run(): Any? {
        // Variant 2 needs a StoreHolder owner and always returns Unit. Every other variant needs a
        // ChatRepository and returns the query result.
        if (variant == 2.toByte()) {
            val producer = ((owner as StoreHolder).store.dao as StoreDaoImpl).scope
            QueryRunner.perform(
                ChatDataTask(timeout, 2.toByte()),
                producer,
                false,
                true,
            )
            return Unit
        }
        val producer = ((owner as ChatRepository).store.dao as StoreDaoImpl).scope
        return QueryRunner.perform(
            ChatDataTask(timeout, variant),
            producer,
            true,
            false,
        )
    }
}
