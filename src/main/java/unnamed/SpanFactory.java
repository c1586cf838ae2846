/*
 * Creates one text span per call, picked by the fixed kind byte and built from the render
 * context's theme and values read from the options.
 */
package unnamed;

import android.text.style.StrikethroughSpan;

public final class SpanFactory implements NodeSpanFactory {
	/**
	 * Selects which span is created. Values 10 and above fall to the default heading span.
	 */
	public final byte kind;
	
	public SpanFactory(byte kind) {
		this.kind = kind;
	}
	
	@Override
	public final Object getSpans(RenderContext rc, Options opts) {
		switch (kind) {
			case 0: return new HeadingSpan(rc.theme, (byte) 0);
			case 1: return new CodeBlockSpan(rc.theme);
			case 2: return new CodeSpan(rc.theme);
			case 3: return new LineSpan((byte) 0);
			case 4: return new HeadingLevelSpan(rc.theme, (Integer) OptionKeys.HEADING_LEVEL.get(opts));
			case 5: {
				// A missing flag becomes Boolean.FALSE; the source string, loader, factory and
				// image size go into one SpanConfig.
				final Object flag = opts.values.get(ColorUtils.FLAG);
				return new StyledSpan(rc.theme, new SpanConfig((String) ColorUtils.SOURCE.get(opts), rc.loader, rc.factory, (ImageSize) opts.values.get(ColorUtils.SIZE)), (Boolean) (flag != null ? flag : Boolean.FALSE));
			}
			case 6: return new LinkClickSpan(rc.theme, (String) OptionKeys.LINK_DESTINATION.get(opts), rc.resolver);
			case 7: {
				// Bullet lists get a BulletSpan at the bullet level. Any other list type gets an
				// OrderedSpan whose text is the ordinal followed by a period and the trailing
				// space, so ordinal 3 gives "3.".
				final Object listType = OptionKeys.LIST_TYPE.get(opts);
				if (ListType.BULLET == listType) {
					return new BulletSpan(rc.theme, (Integer) OptionKeys.BULLET_LEVEL.get(opts));
				}
				return new OrderedSpan(rc.theme, String.valueOf(OptionKeys.ORDINAL.get(opts)).concat(".\u00a0")); // literal: non-breaking space
			}
			case 8: return new  StrikethroughSpan();
			case 9: return new LineSpan((byte) 1);
			default: return new HeadingSpan(rc.theme, (byte) 1);
		}
	}
}
