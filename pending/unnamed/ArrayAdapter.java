package unnamed;

import java.lang.reflect.Array;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Adapt an array of objects or primitives.
 */
public final class ArrayAdapter extends TypeAdapter {
  public static final w7 FACTORY = new w7();

  public final Class componentType;
  public final b12 elementAdapter;

  public ArrayAdapter(TypeAdapter componentTypeAdapter, Class componentType) {
    this.elementAdapter = new b12(componentTypeAdapter, (byte)2);
    this.componentType = componentType;
  }

  /**
   * When in.P() reports 9, the token is consumed with in.L() and null is returned instead of an
   * array.
   */
  @Override public final Object read(JsonReader in) throws UnknownHostException, sy0 {
    if (in.P() == 9) {
      in.L();
      return null;
    }

    ArrayList<Object> list = new ArrayList<>();
    in.c();
    while (in.q()) {
      Object instance = elementAdapter.b.read(in);
      list.add(instance);
    }
    in.i();

    int size = list.size();
    // toArray gives an array of the exact component type. Primitive arrays need per-element
    // Array.set, which throws if a decoded element is null.
    if (!componentType.isPrimitive()) {
      return list.toArray((Object[]) Array.newInstance(componentType, size));
    }

    Object array = Array.newInstance(componentType, size);
    for (int i = 0; i < size; i++) {
      Array.set(array, i, list.get(i));
    }
    return array;
  }
}
