package unnamed;

public final class ForwardingCollector implements FlowCollector {
    public final SuspendingFlow collector;

    public ForwardingCollector(SuspendingFlow collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object value, BaseContinuation continuation) {
        Object outcome = this.collector.invoke(value, continuation);
        // The suspension marker is passed through; any other result becomes Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
