package unnamed;

/** kotlin.jvm.internal.Ref.ObjectRef under the renamed build's name: c is the value. */
public final class ef1 {
    public Object c;
}
