/*
 * Runs one of eight jobs chosen by the kind byte, with value as the single parameter. Kinds 0–2
 * take a DatabaseConnection: they read a session's chat messages, read one chat session, or delete
 * a session, always closing the prepared statement. Kinds 3, 7 and any other kind take an
 * OkHttpEngineSetup and chain a new ChatDataTask (kind 5, 4 or 6, with the same value) onto its
 * clientSetUp. Kinds 4–6 take an OkHttpBuilderSetup and set its pool, TLS, interceptors and
 * timeouts from value. Any Throwable, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ConnectionPool;

public final class ChatDataTask implements Function1 {
    /**
     * Selects the branch in invoke. Values 0–7 have their own case, and every other value takes
     * the default branch.
     */
    public final byte kind;
    /**
     * Holds the session id for kinds 0–2 and a timeout in milliseconds for kinds 4–6. Kinds 3, 7
     * and the default only pass it on to the task they chain.
     */
    public final long value;

    /**
     * The argument order is value, then kind, which is the reverse of the field order, so check it
     * when adding a call site.
     */
    public ChatDataTask(long value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    DatabaseConnection db = (DatabaseConnection) obj;
                    // Rows come back in ascending id order, so the list keeps the order the ids
                    // give.
                    SqlStatement _stmt = db.prepare("SELECT * FROM chat_messages WHERE sessionId = ? ORDER BY id ASC");
                    try {
                        _stmt.bindLong(1, this.value);
                        // Column positions are resolved once, before the loop, so each row is read
                        // by index rather than by name.
                        int _columnIndexOfId = StatementColumns.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfSessionId = StatementColumns.getColumnIndexOrThrow(_stmt, "sessionId");
                        int _columnIndexOfRole = StatementColumns.getColumnIndexOrThrow(_stmt, "role");
                        int _columnIndexOfContent = StatementColumns.getColumnIndexOrThrow(_stmt, "content");
                        int _columnIndexOfReasoning = StatementColumns.getColumnIndexOrThrow(_stmt, "reasoning");
                        int _columnIndexOfToolCalls = StatementColumns.getColumnIndexOrThrow(_stmt, "toolCalls");
                        int _columnIndexOfToolCallId = StatementColumns.getColumnIndexOrThrow(_stmt, "toolCallId");
                        ArrayList arrayList = new ArrayList();
                        // A session with no messages never enters the loop and returns an empty
                        // list, not null.
                        while (_stmt.step()) {
                            long _tmpId = _stmt.getLong(_columnIndexOfId);
                            long _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId);
                            String _tmpRole = _stmt.getText(_columnIndexOfRole);
                            String _tmpContent = _stmt.getText(_columnIndexOfContent);
                            // Only reasoning, toolCalls and toolCallId are null-checked. role and
                            // content are read as text without a check.
                            String _tmpReasoning = _stmt.isNull(_columnIndexOfReasoning) ? null : _stmt.getText(_columnIndexOfReasoning);
                            String _tmpToolCalls = _stmt.isNull(_columnIndexOfToolCalls) ? null : _stmt.getText(_columnIndexOfToolCalls);
                            String _tmpToolCallId = _stmt.isNull(_columnIndexOfToolCallId) ? null : _stmt.getText(_columnIndexOfToolCallId);
                            ChatMessage chatMessage = new ChatMessage(_tmpId, _tmpSessionId, _tmpRole, _tmpContent, _tmpReasoning, _tmpToolCalls, _tmpToolCallId);
                            arrayList.add(chatMessage);
                        }
                        return arrayList;
                    } finally {
                        // The finally block closes the statement on both the normal return and any
                        // exception thrown while reading.
                        _stmt.close();
                    }
                case 1:
                    DatabaseConnection db2 = (DatabaseConnection) obj;
                    SqlStatement _stmt2 = db2.prepare("SELECT * FROM chat_sessions WHERE id = ?");
                    try {
                        _stmt2.bindLong(1, this.value);
                        int _columnIndexOfId2 = StatementColumns.getColumnIndexOrThrow(_stmt2, "id");
                        int _columnIndexOfTitle = StatementColumns.getColumnIndexOrThrow(_stmt2, "title");
                        int _columnIndexOfModelUsed = StatementColumns.getColumnIndexOrThrow(_stmt2, "modelUsed");
                        int _columnIndexOfTimestamp = StatementColumns.getColumnIndexOrThrow(_stmt2, "timestamp");
                        ChatSession chatSession = null;
                        // Only the first row is read. If no session has the id, the method returns
                        // null.
                        if (_stmt2.step()) {
                            long _tmpId2 = _stmt2.getLong(_columnIndexOfId2);
                            String _tmpTitle = _stmt2.getText(_columnIndexOfTitle);
                            String _tmpModelUsed = _stmt2.getText(_columnIndexOfModelUsed);
                            long _tmpTimestamp = _stmt2.getLong(_columnIndexOfTimestamp);
                            chatSession = new ChatSession(_tmpId2, _tmpTitle, _tmpModelUsed, _tmpTimestamp);
                        }
                        return chatSession;
                    } finally {
                        _stmt2.close();
                    }
                case 2:
                    DatabaseConnection db3 = (DatabaseConnection) obj;
                    SqlStatement _stmt3 = db3.prepare("DELETE FROM chat_sessions WHERE id = ?");
                    try {
                        _stmt3.bindLong(1, this.value);
                        // A single step runs the DELETE. Its result is ignored, and Unit is
                        // returned whether or not a row matched.
                        _stmt3.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt3.close();
                    }
                case 3:
                    OkHttpEngineSetup builder1 = (OkHttpEngineSetup) obj;
                    ChatMessage2 message3 = AppContext.DEFAULT_MESSAGE;
                    builder1.getClass();
                    builder1.clientCacheSize = 0;
                    // Kind 3 chains kind 5 with the same value, so value becomes the read and call
                    // timeout of kind 5.
                    ChatDataTask finallyBlock2 = new ChatDataTask(this.value, (byte) 5);
                    Function1 actionSink2 = builder1.clientSetUp;
                    // ChainedBlock takes the previous clientSetUp together with the new block, so
                    // configuration set earlier is kept rather than replaced.
                    builder1.clientSetUp = new ChainedBlock(actionSink2, finallyBlock2, (byte) 2);
                    return Unit.INSTANCE;
                case 4:
                    OkHttpBuilderSetup builder2 = (OkHttpBuilderSetup) obj;
                    ChatMessage2 message4 = AppContext.DEFAULT_MESSAGE;
                    builder2.getClass();
                    // The ping interval is fixed at 56 seconds and does not depend on value.
                    builder2.pingIntervalMillis = DurationChecks.checkDuration("interval", 56L, TimeUnit.SECONDS);
                    builder2.retryOnConnectionFailure = true;
                    // Interceptors are appended in this order: the pass-through one first, then
                    // UnchangedCallInterceptor. Running this block twice on the same builder adds
                    // both a second time.
                    PassThroughInterceptor firstInterceptor = new PassThroughInterceptor(InterceptorMarker.INSTANCE);
                    ArrayList arrayList2 = builder2.interceptors;
                    arrayList2.add(firstInterceptor);
                    UnchangedCallInterceptor secondInterceptor = UnchangedCallInterceptor.INSTANCE;
                    secondInterceptor.getClass();
                    arrayList2.add(secondInterceptor);
                    // Read, call and write timeouts come from value, and the connect timeout is
                    // fixed at 60000 ms. For example, value 120000 gives 120 s for read, call and
                    // write, and 60 s for connect.
                    builder2.readTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder2.callTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder2.writeTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder2.connectTimeoutMillis = DurationChecks.checkDuration("timeout", 60000L, TimeUnit.MILLISECONDS);
                    return Unit.INSTANCE;
                case 5:
                    OkHttpBuilderSetup builder3 = (OkHttpBuilderSetup) obj;
                    ChatMessage2 message5 = AppContext.DEFAULT_MESSAGE;
                    ArrayList arrayList3 = builder3.interceptors;
                    builder3.pingIntervalMillis = DurationChecks.checkDuration("interval", 56L, TimeUnit.SECONDS);
                    builder3.retryOnConnectionFailure = true;
                    // OkHttp keeps at most 3 idle connections, each for up to 90 seconds.
                    builder3.connectionPool = new ConnectionPool(3, 90L, TimeUnit.SECONDS);
                    SystemTrustManager manager = new SystemTrustManager((byte) 0);
                    TrustManager[] trustAllCerts = {manager};
                    // getInstance and init declare checked exceptions. These escape through the
                    // catch and rethrow at the end of invoke.
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustAllCerts, new SecureRandom());
                    SSLSocketFactory ssl = sslContext.getSocketFactory();
                    ssl.getClass();
                    // The same manager object is given to the SSLContext and to sslSocketFactory,
                    // so the socket factory and the builder use one trust manager.
                    builder3.sslSocketFactory(ssl, manager);
                    HostnameVerifierImpl hostnameVerifierImpl = new HostnameVerifierImpl((byte) 0);
                    // A freshly created verifier is never the same reference as the stored one, so
                    // routeDatabase is always cleared here.
                    if (hostnameVerifierImpl != builder3.hostnameVerifier) {
                        builder3.routeDatabase = null;
                    }
                    builder3.hostnameVerifier = hostnameVerifierImpl;
                    arrayList3.add(new PassThroughInterceptor(InterceptorMarker.INSTANCE));
                    UnchangedCallInterceptor secondInterceptor2 = UnchangedCallInterceptor.INSTANCE;
                    secondInterceptor2.getClass();
                    arrayList3.add(secondInterceptor2);
                    builder3.readTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder3.callTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    // Only read and call follow value. Write and connect are fixed at 30000 ms.
                    // For example, value 5000 gives 5 s for read and call, and 30 s for write and
                    // connect.
                    builder3.writeTimeoutMillis = DurationChecks.checkDuration("timeout", 30000L, TimeUnit.MILLISECONDS);
                    builder3.connectTimeoutMillis = DurationChecks.checkDuration("timeout", 30000L, TimeUnit.MILLISECONDS);
                    return Unit.INSTANCE;
                case 6:
                    OkHttpBuilderSetup builder4 = (OkHttpBuilderSetup) obj;
                    ChatMessage2 message6 = AppContext.DEFAULT_MESSAGE;
                    // With zero idle connections allowed and a 1 ns keep-alive, connections are
                    // not kept for reuse between calls.
                    builder4.connectionPool = new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS);
                    builder4.retryOnConnectionFailure = true;
                    // Uses the byte-1 variants of SystemTrustManager and HostnameVerifierImpl,
                    // where kind 5 uses the byte-0 variants. The rest of the setup matches kind 5,
                    // apart from the connection pool and the ping interval, which this kind does
                    // not set.
                    SystemTrustManager manager2 = new SystemTrustManager((byte) 1);
                    TrustManager[] trustAllCerts2 = {manager2};
                    SSLContext sslContext2 = SSLContext.getInstance("SSL");
                    sslContext2.init(null, trustAllCerts2, new SecureRandom());
                    SSLSocketFactory ssl2 = sslContext2.getSocketFactory();
                    ssl2.getClass();
                    builder4.sslSocketFactory(ssl2, manager2);
                    HostnameVerifierImpl hostnameVerifierImpl2 = new HostnameVerifierImpl((byte) 1);
                    if (hostnameVerifierImpl2 != builder4.hostnameVerifier) {
                        builder4.routeDatabase = null;
                    }
                    builder4.hostnameVerifier = hostnameVerifierImpl2;
                    ArrayList arrayList4 = builder4.interceptors;
                    arrayList4.add(new PassThroughInterceptor(InterceptorMarker.INSTANCE));
                    UnchangedCallInterceptor secondInterceptor3 = UnchangedCallInterceptor.INSTANCE;
                    secondInterceptor3.getClass();
                    arrayList4.add(secondInterceptor3);
                    builder4.readTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder4.callTimeoutMillis = DurationChecks.checkDuration("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder4.writeTimeoutMillis = DurationChecks.checkDuration("timeout", 30000L, TimeUnit.MILLISECONDS);
                    builder4.connectTimeoutMillis = DurationChecks.checkDuration("timeout", 30000L, TimeUnit.MILLISECONDS);
                    return Unit.INSTANCE;
                case 7:
                    OkHttpEngineSetup builder5 = (OkHttpEngineSetup) obj;
                    ChatMessage2 message7 = AppContext.DEFAULT_MESSAGE;
                    builder5.getClass();
                    builder5.clientCacheSize = 0;
                    // Kind 7 chains kind 4, so the connect timeout becomes 60 s. Like kind 3, it
                    // sets clientCacheSize to 0.
                    ChatDataTask finallyBlock = new ChatDataTask(this.value, (byte) 4);
                    Function1 actionSink = builder5.clientSetUp;
                    builder5.clientSetUp = new ChainedBlock(actionSink, finallyBlock, (byte) 2);
                    return Unit.INSTANCE;
                default:
                    // The default chains kind 6 and leaves clientCacheSize unchanged, unlike kinds
                    // 3 and 7.
                    OkHttpEngineSetup builder6 = (OkHttpEngineSetup) obj;
                    ChatMessage2 message8 = AppContext.DEFAULT_MESSAGE;
                    builder6.getClass();
                    ChatDataTask finallyBlock3 = new ChatDataTask(this.value, (byte) 6);
                    Function1 actionSink3 = builder6.clientSetUp;
                    builder6.clientSetUp = new ChainedBlock(actionSink3, finallyBlock3, (byte) 2);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached. It is there so the
            // compiler sees that the catch block ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from SSLContext) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler needs no throws
        // clause while the original Throwable is thrown as is.
        throw (T) thrown;
    }
}
