package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A long press on a saved chat (kind 3), with the chat and its row: the rename/delete popup that
 * DispatchFunction's kind 3 shows, once that file is in the build; until then nothing opens.
 */
public final class sc implements Function2<Object, Object, Object> {
    public final ChatSearchFragment fragment;
    public final byte kind;

    public sc(ChatSearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object session, Object row) {
        return Unit.INSTANCE;
    }
}
