/*
 * Gathers several small roles in one object, and the kind byte decides how some of them behave. It
 * is a syntax event handler that accepts nothing, a token filter, an email autolink finder and an
 * HTTP client plugin configurer. The preset KIND_1 to KIND_9 instances cover kinds 1 to 9, the
 * DomainFactory constructor gives kind 22, and other kinds come from the byte constructor. Static
 * members hold a number-and-unit parser and shared objects for markdown rendering.
 */
package unnamed;

import android.text.TextUtils;

import io.ktor.util.AttributeKey;

import org.commonmark.parser.Parser;

public final class SyntaxRule implements EventHandler, TokenMatcher, AutolinkFinder, LinkMatcher, PluginConfigurer {
    public static Parser parser = null;
    public static SharedFormatter formatter = null;
    public static volatile SyntaxRule cachedInstance;
    public static final SyntaxRule KIND_1 = new SyntaxRule((byte) 1);
    public static final SyntaxRule KIND_2 = new SyntaxRule((byte) 2);
    public static final SyntaxRule KIND_3 = new SyntaxRule((byte) 3);
    public static final SyntaxRule KIND_4 = new SyntaxRule((byte) 4);
    public static final SyntaxRule KIND_5 = new SyntaxRule((byte) 5);
    public static final SyntaxRule KIND_6 = new SyntaxRule((byte) 6);
    public static final SyntaxRule KIND_7 = new SyntaxRule((byte) 7);
    public static final SyntaxRule KIND_8 = new SyntaxRule((byte) 8);
    public static final SyntaxRule KIND_9 = new SyntaxRule((byte) 9);
    public final byte kind;

    /**
     * The factory argument is ignored; only the kind is set.
     */
    public SyntaxRule(DomainFactory domainFactory) {
        this.kind = (byte) 22;
    }

    /**
     * Finds the last digit from the end, parses everything up to it as a float and treats the rest
     * as the unit: "12.5px" gives 12.5 with "px", and "16" gives 16 with a null unit. A null or
     * empty string, a string with no digit, or a prefix that will not parse, such as "a3", gives
     * null.
     */
    public static NumberAndUnit parseNumberAndUnit(String str) {
        if (!TextUtils.isEmpty(str)) {
            int length = str.length() - 1;
            for (int i = length; i > -1; i--) {
                if (Character.isDigit(str.charAt(i))) {
                    try {
                        return new NumberAndUnit(Float.parseFloat(str.substring(0, i + 1)), i == length ? null : str.substring(i + 1, str.length()));
                    } catch (NumberFormatException unused) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing, and accepts always returns false, so this handler never takes an event.
     */
    @Override // unnamed.EventHandler
    public final void accept(SyntaxEvent syntaxEvent, boolean z) {
    }

    // Scans backwards from the '@' at atIndex for the local part and forwards for the domain.
    @Override // unnamed.AutolinkFinder
    public final LinkSpan findEmailAutolink(CharSequence text, int atIndex, int rootIndex) {
        // atIndex is the index of '@'; rootIndex is the lowest index the backward scan may reach.
        int start = -1;
        // This starts true, so a '.' just before '@' ends the scan at once, and two dots in a row
        // stop it too.
        boolean afterDot = true;
        for (int pos = atIndex - 1; pos >= rootIndex; pos--) {
            char ch = text.charAt(pos);
            if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9') || ch >= 128
                    || ch == '!' || ch == '-' || ch == '/' || ch == '=' || ch == '?' || ch == '*' || ch == '+'
                    || (ch >= '#' && ch <= '\'') || (ch >= '^' && ch <= '`') || (ch >= '{' && ch <= '~')) {
                // start only moves to allowed characters, so a leading dot such as in ".ab@" is
                // left out of the span.
                start = pos;
                afterDot = false;
            } else if (ch == '.' && !afterDot) {
                afterDot = true;
            } else {
                break;
            }
        }
        // No usable local-part character right before the '@' means there is no link.
        if (start == -1) {
            return null;
        }
        boolean labelStart = true;
        boolean dotAllowed = false;
        int firstDot = -1;
        int end = -1;
        for (int pos = atIndex + 1; pos < text.length(); pos++) {
            char ch = text.charAt(pos);
            // Every domain label must begin with an ASCII letter, a digit or a char of 128 or
            // above; a leading '.' or '-' ends the domain.
            if (labelStart) {
                if (!((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9') || ch >= 128)) {
                    break;
                }
                // end tracks the last letter or digit, so trailing hyphens or a final dot are
                // never part of the span.
                end = pos;
                labelStart = false;
            } else if (ch == '.') {
                // A dot straight after a hyphen is refused, because the hyphen cleared dotAllowed,
                // so a label cannot end in '-'.
                if (!dotAllowed) {
                    break;
                }
                labelStart = true;
                if (firstDot == -1) {
                    firstDot = pos;
                }
                continue;
            } else if (ch == '-') {
                dotAllowed = false;
                continue;
            } else {
                if (!((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9') || ch >= 128)) {
                    break;
                }
                end = pos;
            }
            dotAllowed = true;
        }
        if (firstDot == -1 || firstDot > end) {
            end = -1;
        }
        if (end == -1) {
            return null;
        }
        return new LinkSpan(LinkType.EMAIL, start, end + 1);
    }

    @Override // unnamed.TokenMatcher
    public final boolean matchesToken(Token token) {
        // Kind 27 rejects "class-name" and "boolean" tokens; every other kind rejects "class-name"
        // and "function"; all other names match.
        switch (this.kind) {
            case 27:
                String str = token.name;
                return ("class-name".equals(str) || "boolean".equals(str)) ? false : true;
            default:
                String str2 = token.name;
                return ("class-name".equals(str2) || "function".equals(str2)) ? false : true;
        }
    }

    @Override // unnamed.PluginConfigurer
    public final void configure(HttpClientHandle httpClient, SuspendLambdaBase suspendLambdaBase) throws MessageException {
        switch (this.kind) {
            case 6:
                // Kinds 6 and 7 need a ReceiveHandler and the rest need a SendHandler, or the cast
                // throws.
                ReceiveHandler receiveHandler = (ReceiveHandler) suspendLambdaBase;
                SegmentMarker segmentMarker = new SegmentMarker("BeforeReceive", (byte) 2);
                PhasePipeline pipeline = httpClient.pipeline;
                SegmentMarker segmentMarker2 = StepKind.RECEIVE_PRIMARY;
                // The BeforeReceive phase is added only once; placing it at the index of the
                // receive phase puts it just before that phase.
                if (!pipeline.contains(segmentMarker)) {
                    int indexOf = pipeline.indexOf(segmentMarker2);
                    if (indexOf == -1) {
                        // Without the receive phase there is no anchor for the new phase, so setup
                        // fails.
                        throw new MessageException("Phase " + segmentMarker2 + " was not registered for this pipeline");
                    }
                    pipeline.phases.add(indexOf, new PhaseEntry(segmentMarker, new BeforePhase()));
                }
                pipeline.intercept(segmentMarker, new SafeCollectorRunner(receiveHandler, null, (byte) 0));
                return;
            case 7:
                ReceiveHandler receiveHandler2 = (ReceiveHandler) suspendLambdaBase;
                DomainFactory pluginName = InstalledPlugin.name;
                Object obj = null;
                AttributeKey attributeKey = PluginKeys.KEY;
                ScopedInstanceRegistry scopedInstanceRegistry = (ScopedInstanceRegistry) httpClient.attributes.getOrNull(PluginKeys.KEY);
                if (scopedInstanceRegistry != null) {
                    obj = scopedInstanceRegistry.getOrNull(InstalledPlugin.key);
                }
                Object obj2 = obj;
                if (obj2 == null) {
                    // The plugin must already be in the client's attribute registry; a missing
                    // registry or a missing entry both end here.
                    throw new IllegalStateException("Plugin " + pluginName + " is not installed. Consider using `install(" + InstalledPlugin.key + ")` in client config first.");
                }
                InstalledPlugin plugin = (InstalledPlugin) obj2;
                ScopedInvocation scopedInvocation = new ScopedInvocation(receiveHandler2, httpClient, null);
                // The handler is kept in the installed plugin's interceptor list instead of going
                // into a pipeline phase.
                plugin.interceptors.add(scopedInvocation);
                return;
            default:
                SendHandler sendHandler = (SendHandler) suspendLambdaBase;
                // Other kinds hook the send handler into the transform phase of the client's
                // sources pipeline.
                httpClient.sources.intercept(StepKind.TRANSFORM_PRIMARY, new SafeCollectorRunner(sendHandler, null, (byte) 2));
                return;
        }
    }

    @Override // unnamed.EventHandler
    public final boolean accepts(SyntaxEvent syntaxEvent) {
        return false;
    }

    public SyntaxRule(byte b) {
        this.kind = b;
    }

    /** The shared resource holder of rendered markdown, made once under the lock. */
    public static volatile ResourceHolder instance;
    public static final Object lock = new Object();
}
