package unnamed

/** Starts an atomic producer for the source in this scope and emits everything it sends. */
internal fun collectThroughChannel(
    collector: Collector,
    source: LatestTransformFlow
): suspend Scope.() -> Unit = {
    // A capacity of -3 is produced with -2
    val capacity = if (source.capacity == -3) -2 else source.capacity
    val block = ChannelCollectBlock(source, null, 0.toByte())
    val channel = createChannel(capacity, source.onBufferOverflow)
    val producer = ProducerCoroutine(newCoroutineContext(source.context), channel)
    producer.start(StartMode.ATOMIC, producer, block)
    collector.emitAllFrom(producer, true)
}

/** Runs the source's transform for one value. */
internal fun transformValue(
    source: LatestTransformFlow,
    collector: Collector,
    value: Any?
): suspend Scope.() -> Unit = {
    source.transform(collector, value)
}

/** Collects the upstream flow, keeping a reference shared between the values it handles. */
internal fun collectLatest(
    source: LatestTransformFlow,
    collector: Collector
): suspend Scope.() -> Unit = {
    val previous = ValueRef()
    source.upstream.collect(LatestValueCollector(previous, this, source, collector))
}
