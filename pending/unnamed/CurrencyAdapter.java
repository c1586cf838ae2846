package unnamed;

import java.util.Currency;

public class CurrencyAdapter extends TypeAdapter {
  @Override
  public final Object b(JsonReader in) {
    String currencyCode = in.N();
    try {
      // Currency.getInstance throws IllegalArgumentException for a code it does not know. The
      // failure is reported with the reader's path.
      return Currency.getInstance(currencyCode);
    } catch (IllegalArgumentException e) {
      oy0.l(vn1.q("Failed parsing '", currencyCode, "' as Currency; at path "), in.o(true), e);
      return null;
    }
  }

}
