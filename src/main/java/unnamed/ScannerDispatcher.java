package unnamed;

import android.graphics.Path;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Reflection;

public final class ScannerDispatcher implements LinkMatcher, TextTransform {
    public final byte kind;

    public ScannerDispatcher(byte b) {
        this.kind = b;
    }

    public static VisibilityState getVisibilityState(View view) {
        view.getClass();
        // A view that is VISIBLE but fully transparent is reported as INVISIBLE. Every other view
        // is mapped from its visibility flag alone.
        return (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) ? VisibilityState.INVISIBLE : visibilityToState(view.getVisibility());
    }

    public static Path makeLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static VisibilityState visibilityToState(int visibility) {
        if (visibility == View.VISIBLE) {
            return VisibilityState.VISIBLE;
        }
        if (visibility != View.INVISIBLE) {
            if (visibility == View.GONE) {
                return VisibilityState.GONE;
            }
            // Any value other than VISIBLE, INVISIBLE or GONE goes to Errors.illegalState, and
            // null is returned only if that call returns.
            Errors.illegalState(StringFormats.prefixed(visibility, "Unknown visibility "));
            return null;
        }
        return VisibilityState.INVISIBLE;
    }

    public static HttpProtocol protocolOf(String name) {
        if (name.equals("http/1.0")) {
            return HttpProtocol.HTTP_1_0;
        }
        if (name.equals("http/1.1")) {
            return HttpProtocol.HTTP_1_1;
        }
        if (name.equals("h2_prior_knowledge")) {
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        }
        if (name.equals("h2")) {
            return HttpProtocol.HTTP_2;
        }
        if (name.equals("spdy/3.1")) {
            return HttpProtocol.SPDY_3;
        }
        if (name.equals("quic")) {
            return HttpProtocol.QUIC;
        }
        // Exact names are checked first. Any name starting with "h3", such as "h3-29", maps to
        // HTTP_3, and other names go to Errors.illegalArgument.
        if (StringExt.startsWith(name, "h3", false)) {
            return HttpProtocol.HTTP_3;
        }
        Errors.illegalArgument("Unexpected protocol: ".concat(name));
        return null;
    }

    @Override
    public final CharSequence transform(String original, String replacement) {
        // The original text is ignored and the replacement is always returned.
        return replacement;
    }

    @Override
    public final LinkSpan match(CharSequence text, int triggerIndex, int rootIndex) {
        byte b = this.kind;
        LinkSpan span = null;
        switch (b) {
            case 6:
                int length = text.length();
                int afterSlashes = triggerIndex + 3;
                // triggerIndex points at the ':'. It must be followed by "//" and at least one
                // more character before the end.
                if (afterSlashes < length && text.charAt(triggerIndex + 1) == '/' && text.charAt(triggerIndex + 2) == '/') {
                    int schemeStart = -1;
                    int firstDigit = -1;
                    for (int pos = triggerIndex - 1; pos >= rootIndex; pos--) {
                        char ch = text.charAt(pos);
                        if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                            if (ch < '0' || ch > '9') {
                                if (ch != '+' && ch != '-' && ch != '.') {
                                    break;
                                }
                            } else {
                                firstDigit = pos;
                            }
                        } else {
                            schemeStart = pos;
                        }
                    }
                    // the scheme must begin with a letter, not right after a digit
                    if (schemeStart > 0 && schemeStart - 1 == firstDigit) {
                        schemeStart = -1;
                    }
                    if (schemeStart != -1) {
                        // The returned span is end-exclusive, so it runs from the scheme's first
                        // letter to end + 1.
                        int end = LinkEnds.findEnd(afterSlashes, text);
                        if (end != -1) {
                            return new LinkSpan(LinkType.URL, schemeStart, end + 1);
                        }
                    }
                }
                return span;
            default:
                int afterWww = triggerIndex + 4;
                // triggerIndex points at the first 'w'. It needs "ww." after it and at least one
                // character past the dot.
                if (afterWww < text.length() && text.charAt(triggerIndex + 1) == 'w' && text.charAt(triggerIndex + 2) == 'w' && text.charAt(triggerIndex + 3) == '.') {
                    // A trigger preceded by '.', a letter or a digit is rejected, so "awww.x" is
                    // not a link. A trigger at rootIndex has nothing before it to check.
                    if (triggerIndex != rootIndex) {
                        char before = text.charAt(triggerIndex - 1);
                        if (before == '.' || (before >= 'A' && before <= 'Z') || (before >= 'a' && before <= 'z') || (before >= '0' && before <= '9')) {
                            triggerIndex = -1;
                        }
                    }
                    if (triggerIndex != -1) {
                        int end = LinkEnds.findEnd(afterWww, text);
                        if (end != -1) {
                            // the host needs another dot after "www."
                            int pos = end;
                            boolean hasDot = false;
                            while (--pos > afterWww) {
                                if (text.charAt(pos) == '.') {
                                    hasDot = true;
                                    break;
                                }
                            }
                            if (!hasDot) {
                                end = -1;
                            }
                        }
                        if (end != -1) {
                            span = new LinkSpan(LinkType.WWW, triggerIndex, end + 1);
                        }
                    }
                }
                return span;
        }
    }

    @Override
    public final String toString() {
        // Kinds 1 and 7 print as a key with the hash in hex, for example 255 gives "ff", followed
        // by Bundle or String as the value type.
        switch (this.kind) {
            case 1: {
                int hashCode = hashCode();
                RadixChecks.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                return "CreationExtras.Key@" + hex + "<" + Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName() + ">";
            }
            case 7: {
                int hashCode = hashCode();
                RadixChecks.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                return "CreationExtras.Key@" + hex + "<" + Reflection.getOrCreateKotlinClass(String.class).getSimpleName() + ">";
            }
            default:
                return super.toString();
        }
    }
}
