package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingInvoker extends AdaptedReference implements ActionSink {
    @Override
    public final Object invoke(Object obj) {
        Object result = ((SuspendAction) this.receiver).execute((Continuation) obj);
        // The suspension marker is passed straight through; any completed result is replaced by
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public SuspendingInvoker(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
