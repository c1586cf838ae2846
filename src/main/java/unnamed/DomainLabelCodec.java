/*
 * Integer helpers for labels that use the "xn--" prefix: bias adaptation and mapping a digit value
 * to a character code.
 */
package unnamed;

import okio.ByteString;

public abstract class DomainLabelCodec {
	public static final ByteString ACE_PREFIX;
	
	static {
		ACE_PREFIX = DomainFactory.encode("xn--");
	}
	
	/**
	 * Example with delta 1000, count 2, first false: 500, plus 250 gives 750; one loop pass gives
	 * 21 with k 36; 36 + 756/59 = 48. A count of 0 throws ArithmeticException.
	 */
	public static int adaptBias(int delta, int count, boolean first) {
		int delta2;
		if (first) {
			delta2 = delta / 700;
		} else {
			delta2 = delta / 2;
		}
		delta2 += (delta2 / count);
		int k = 0;
		while (delta2 > 455) {
			delta2 /= 35;
			k += 36;
		}
		int ret = k + ((delta2 * 36) / (delta2 + 38));
		return ret;
	}
	
    /**
     * Digits 0–25 give the codes of 'a'–'z' and 26–35 those of '0'–'9' (26 + 22 = 48, '0'); any
     * other digit goes to ErrorReporter.fail, and 0 is returned if that call returns.
     */
    public static int digitToBasic(int digit) {
		int result;
		if (digit < 26) {
			result = digit + 97;
		} else if (digit < 36) {
			result = digit + 22;
		} else {
			result = 0;
			ErrorReporter.fail(digit, "unexpected digit: ");
		}
		return result;
	}
}
