/*
 * Static setup that passes the known HTTP methods to CoreUtils.buildLookup and computes two hex
 * tables: one holds the hex value of each int the range 0..255 yields, and the other holds the
 * lower-case hex character of each value 0..15. It also offers an ASCII case-folding hash and the
 * error thrower for a bad digit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public abstract class DigitTables {
  public static final int BASE_VALUE;

  static {
    BASE_VALUE = 0;
    CoreUtils.buildLookup(HttpMethod.KNOWN_METHODS, new KeyFunction((byte) 2), new CharFunction((byte) 1));
    int byteIndex = 0;
    Iterable digits1 = new SteppedIntRange(0, 255, 1);
    ArrayList digitValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digits1, 10));
    Iterator iterator = digits1.iterator();
    // Hex digit value of every byte, -1 where the byte is no hex digit
    while (true) {
      RangeIterator rangeIterator = (RangeIterator) iterator;
      long l1;
      long l2;
      if (!rangeIterator.hasMore) break;
      int it = rangeIterator.nextInt();
      // Example: '7' (55) gives 55 - 48 = 7, 'b' (98) gives 98 - 87 = 11, and 'F' (70) gives 70 -
      // 55 = 15.
      if (48 <= it && it < 58) {
        l1 = 48L;
        l2 = it - l1;
      } else {
        if (97 <= it && it < 103) {
          l1 = 87L;
          l2 = it - l1;
        } else {
          if (65 <= it && it < 71) {
            l1 = 55L;
            l2 = it - l1;
          } else {
            l2 = -1L;
          }
        }
      }
      digitValues.add(Long.valueOf(l2));
    }
    long[] hexValues = new long[digitValues.size()];
    int size = digitValues.size();
    int index = 0;
    int position = 0;
    while (position < size) {
      Object value = digitValues.get(position);
      position++;
      hexValues[index] = ((Number) value).longValue();
      index++;
    }
    Iterable digits2 = new SteppedIntRange(0, 15, 1);
    ArrayList hexLetters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digits2, 10));
    Iterator iterator2 = digits2.iterator();
    // Lower-case hex letter of every value from 0 to 15
    while (true) {
      RangeIterator rangeIterator = (RangeIterator) iterator2;
      char c1;
      if (!rangeIterator.hasMore) break;
      int it = rangeIterator.nextInt();
      // Example: 9 gives '9', and 10 gives 'a' + 0, which is 'a'.
      c1 = (char) (it < 10 ? ((int)'0' + it) : ((int)'a' + it - 10));
      hexLetters.add(Byte.valueOf((byte) c1));
    }
    byte[] hexDigits = new byte[hexLetters.size()];
    int size2 = hexLetters.size();
    int position2 = 0;
    while (position2 < size2) {
      Object value = hexLetters.get(position2);
      position2++;
      hexDigits[byteIndex] = ((Number) value).byteValue();
      byteIndex++;
    }
  }

  /**
   * Hashes chars in [start, end) with multiplier 31, folding only ASCII A to Z, so "Ab", "AB" and
   * "ab" all give 97 * 31 + 98 = 3105. An empty range gives 0, and the int arithmetic wraps
   * silently on long inputs.
   */
  public static final int caseInsensitiveHash(CharSequence chars, int start, int end) {
    int h = 0;
    for (int i = start; i < end; i++) {
      char ch = chars.charAt(i);
      // ASCII upper-case letters count as lower-case ones
      if (65 <= ch && ch < 91) {
        ch += 32;
      }
      h = h * 31 + ch;
    }
    return h;
  }

  /**
   * index must lie inside input, otherwise charAt throws before the NumberFormatException is
   * built.
   */
  public static final void throwInvalidDigit(CharSequence input, int index) {
    throw new NumberFormatException("Invalid number: " + input + ", wrong digit: " + input.charAt(index) + " at position " + index);
  }
}
