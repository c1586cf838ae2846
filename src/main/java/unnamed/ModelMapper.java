package unnamed;
// TEMPSTUB
public final class ModelMapper implements kotlin.jvm.functions.Function1<Object,Object> { public ModelMapper(byte k) {} public Object invoke(Object o) { return o; } }
