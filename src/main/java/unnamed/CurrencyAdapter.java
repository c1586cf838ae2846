/*
 * Gson adapter that reads a JSON string into a java.util.Currency and writes a Currency back as
 * its code.
 */
package unnamed;

import java.io.IOException;
import java.util.Currency;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class CurrencyAdapter extends TypeAdapter {
  @Override
  public final Object read(JsonReader in) throws IOException {
    String currencyCode = in.nextString();
    try {
      return Currency.getInstance(currencyCode);
    } catch (IllegalArgumentException e) {
      // An unknown or malformed code makes Currency.getInstance throw; the failure is reported
      // with that code, the reader's previous path and the original exception.
      JsonReadErrors.fail(StringConcat.concat("Failed parsing '", currencyCode, "' as Currency; at path "), in.getPreviousPath(), e);
      return null;
    }
  }

  // A currency is written as its ISO 4217 code.
  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    out.value(((Currency) value).getCurrencyCode());
  }
}
