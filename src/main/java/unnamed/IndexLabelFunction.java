/*
 * Maps an IndexedItem to a LabelledIndex numbered one past config's current entry count.
 */
package unnamed;

import java.util.function.Function;

public final class IndexLabelFunction implements Function {
	public final String suffix;

	public final NumberedEntries config;

	public IndexLabelFunction(NumberedEntries ch, String label) {
		this.config = ch;
		this.suffix = label;
	}

	@Override
	public Object apply(Object o) {
		final IndexedItem ui = (IndexedItem) o;
		int i = config.entries.size();
		String label;
		// With 3 entries, a null suffix gives (4, "4") and suffix "b" gives (4, "-b"). The input
		// is only cast, so a non-IndexedItem throws ClassCastException.
		if (suffix != null) {
			label = "-" + suffix;
		} else {
			label = String.valueOf(i + 1);
		}
		return new LabelledIndex(i + 1, label);
	}
}
