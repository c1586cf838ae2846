/*
 * Pairs a channel continuation with an optional creation trace. Only when the io.ktor.development
 * property parses as true does it build a Throwable named with the continuation's hash in hex,
 * print it and keep it as the trace. Otherwise the trace stays null.
 */
package unnamed;

public final class WriteRequest implements TracedTask {
    public final ChannelContinuation channel;
    public Throwable trace;

    public WriteRequest(ChannelContinuation continuation) {
        this.channel = continuation;
        String property = System.getProperty("io.ktor.development");
        if (property != null && Boolean.parseBoolean(property)) {
            int hashCode = continuation.hashCode();
            RadixChecks.checkRadix(16);
            String hexString = Integer.toString(hashCode, 16);
            // For a hash of 4095, the label is "WriteTask 0xfff".
            Throwable th = new Throwable("WriteTask 0x".concat(hexString));
            KotlinChecks.printStackTrace(th);
            this.trace = th;
        }
    }

    @Override
    public final Resumable getContinuation() {
        return this.channel;
    }

    @Override
    public final Throwable getTrace() {
        return this.trace;
    }
}
