package unnamed;

import java.lang.reflect.Array;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapt an array of objects or primitives.
 */
public final class ArrayAdapter extends TypeAdapter {
  public static final ArrayAdapterFactory FACTORY = new ArrayAdapterFactory();

  public final Class componentType;
  public final TypeAdapterHolder elementAdapter;

  public ArrayAdapter(TypeAdapter componentTypeAdapter, Class componentType) {
    this.elementAdapter = new TypeAdapterHolder(componentTypeAdapter, (byte)2);
    this.componentType = componentType;
  }

  /**
   * When the next token is NULL, it is consumed and null is returned instead of an array.
   */
  @Override public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    ArrayList<Object> list = new ArrayList<>();
    in.beginArray();
    while (in.hasNext()) {
      Object instance = elementAdapter.adapter.read(in);
      list.add(instance);
    }
    in.endArray();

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

  // Written element by element with the element adapter; a null array is written as null.
  @Override public final void write(JsonWriter out, Object array) throws IOException {
    if (array == null) {
      out.nullValue();
      return;
    }
    out.beginArray();
    for (int i = 0, length = Array.getLength(array); i < length; i++) {
      elementAdapter.adapter.write(out, Array.get(array, i));
    }
    out.endArray();
  }
}
