package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.ConnectionPool;

public final class ChatDataTask implements yd0 {
    public final byte kind;
    public final long value;

    public ChatDataTask(long value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object h(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    wr1 db = (wr1) obj;
                    ds1 _stmt = db.c("SELECT * FROM chat_messages WHERE sessionId = ? ORDER BY id ASC");
                    try {
                        _stmt.x(1, this.value);
                        int _columnIndexOfId = pj0.r(_stmt, "id");
                        int _columnIndexOfSessionId = pj0.r(_stmt, "sessionId");
                        int _columnIndexOfRole = pj0.r(_stmt, "role");
                        int _columnIndexOfContent = pj0.r(_stmt, "content");
                        int _columnIndexOfReasoning = pj0.r(_stmt, "reasoning");
                        int _columnIndexOfToolCalls = pj0.r(_stmt, "toolCalls");
                        int _columnIndexOfToolCallId = pj0.r(_stmt, "toolCallId");
                        ArrayList arrayList = new ArrayList();
                        while (_stmt.i()) {
                            long _tmpId = _stmt.getLong(_columnIndexOfId);
                            long _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId);
                            String _tmpRole = _stmt.g(_columnIndexOfRole);
                            String _tmpContent = _stmt.g(_columnIndexOfContent);
                            String _tmpReasoning = _stmt.isNull(_columnIndexOfReasoning) ? null : _stmt.g(_columnIndexOfReasoning);
                            String _tmpToolCalls = _stmt.isNull(_columnIndexOfToolCalls) ? null : _stmt.g(_columnIndexOfToolCalls);
                            String _tmpToolCallId = _stmt.isNull(_columnIndexOfToolCallId) ? null : _stmt.g(_columnIndexOfToolCallId);
                            ChatMessage chatMessage = new ChatMessage(_tmpId, _tmpSessionId, _tmpRole, _tmpContent, _tmpReasoning, _tmpToolCalls, _tmpToolCallId);
                            arrayList.add(chatMessage);
                        }
                        return arrayList;
                    } finally {
                        _stmt.close();
                    }
                case 1:
                    wr1 db2 = (wr1) obj;
                    ds1 _stmt2 = db2.c("SELECT * FROM chat_sessions WHERE id = ?");
                    try {
                        _stmt2.x(1, this.value);
                        int _columnIndexOfId2 = pj0.r(_stmt2, "id");
                        int _columnIndexOfTitle = pj0.r(_stmt2, "title");
                        int _columnIndexOfModelUsed = pj0.r(_stmt2, "modelUsed");
                        int _columnIndexOfTimestamp = pj0.r(_stmt2, "timestamp");
                        ChatSession chatSession = null;
                        if (_stmt2.i()) {
                            long _tmpId2 = _stmt2.getLong(_columnIndexOfId2);
                            String _tmpTitle = _stmt2.g(_columnIndexOfTitle);
                            String _tmpModelUsed = _stmt2.g(_columnIndexOfModelUsed);
                            long _tmpTimestamp = _stmt2.getLong(_columnIndexOfTimestamp);
                            chatSession = new ChatSession(_tmpId2, _tmpTitle, _tmpModelUsed, _tmpTimestamp);
                        }
                        return chatSession;
                    } finally {
                        _stmt2.close();
                    }
                case 2:
                    wr1 db3 = (wr1) obj;
                    ds1 _stmt3 = db3.c("DELETE FROM chat_sessions WHERE id = ?");
                    try {
                        _stmt3.x(1, this.value);
                        _stmt3.i();
                        return l32.a;
                    } finally {
                        _stmt3.close();
                    }
                case 3:
                    h51 builder1 = (h51) obj;
                    ChatMessage2 message3 = AppContext.DEFAULT_MESSAGE;
                    builder1.getClass();
                    builder1.b = 0;
                    ChatDataTask finallyBlock2 = new ChatDataTask(this.value, (byte) 5);
                    yd0 actionSink2 = builder1.a;
                    builder1.a = new dj0(actionSink2, finallyBlock2, (byte) 2);
                    return l32.a;
                case 4:
                    f51 builder2 = (f51) obj;
                    ChatMessage2 message4 = AppContext.DEFAULT_MESSAGE;
                    builder2.getClass();
                    builder2.A = p82.b("interval", 56L, TimeUnit.SECONDS);
                    builder2.f = true;
                    cs firstInterceptor = new cs(zk0.h);
                    ArrayList arrayList2 = builder2.c;
                    arrayList2.add(firstInterceptor);
                    qd secondInterceptor = qd.c;
                    secondInterceptor.getClass();
                    arrayList2.add(secondInterceptor);
                    builder2.y = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder2.w = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder2.z = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder2.x = p82.b("timeout", 60000L, TimeUnit.MILLISECONDS);
                    return l32.a;
                case 5:
                    f51 builder3 = (f51) obj;
                    ChatMessage2 message5 = AppContext.DEFAULT_MESSAGE;
                    ArrayList arrayList3 = builder3.c;
                    builder3.A = p82.b("interval", 56L, TimeUnit.SECONDS);
                    builder3.f = true;
                    builder3.b = new ConnectionPool(3, 90L, TimeUnit.SECONDS);
                    SystemTrustManager manager = new SystemTrustManager((byte) 0);
                    TrustManager[] trustAllCerts = {manager};
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustAllCerts, new SecureRandom());
                    SSLSocketFactory ssl = sslContext.getSocketFactory();
                    ssl.getClass();
                    builder3.a(ssl, manager);
                    HostnameVerifierImpl hostnameVerifierImpl = new HostnameVerifierImpl((byte) 0);
                    if (hostnameVerifierImpl != builder3.t) {
                        builder3.D = null;
                    }
                    builder3.t = hostnameVerifierImpl;
                    arrayList3.add(new cs(zk0.h));
                    qd secondInterceptor2 = qd.c;
                    secondInterceptor2.getClass();
                    arrayList3.add(secondInterceptor2);
                    builder3.y = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder3.w = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder3.z = p82.b("timeout", 30000L, TimeUnit.MILLISECONDS);
                    builder3.x = p82.b("timeout", 30000L, TimeUnit.MILLISECONDS);
                    return l32.a;
                case 6:
                    f51 builder4 = (f51) obj;
                    ChatMessage2 message6 = AppContext.DEFAULT_MESSAGE;
                    builder4.b = new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS);
                    builder4.f = true;
                    SystemTrustManager manager2 = new SystemTrustManager((byte) 1);
                    TrustManager[] trustAllCerts2 = {manager2};
                    SSLContext sslContext2 = SSLContext.getInstance("SSL");
                    sslContext2.init(null, trustAllCerts2, new SecureRandom());
                    SSLSocketFactory ssl2 = sslContext2.getSocketFactory();
                    ssl2.getClass();
                    builder4.a(ssl2, manager2);
                    HostnameVerifierImpl hostnameVerifierImpl2 = new HostnameVerifierImpl((byte) 1);
                    if (hostnameVerifierImpl2 != builder4.t) {
                        builder4.D = null;
                    }
                    builder4.t = hostnameVerifierImpl2;
                    ArrayList arrayList4 = builder4.c;
                    arrayList4.add(new cs(zk0.h));
                    qd secondInterceptor3 = qd.c;
                    secondInterceptor3.getClass();
                    arrayList4.add(secondInterceptor3);
                    builder4.y = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder4.w = p82.b("timeout", this.value, TimeUnit.MILLISECONDS);
                    builder4.z = p82.b("timeout", 30000L, TimeUnit.MILLISECONDS);
                    builder4.x = p82.b("timeout", 30000L, TimeUnit.MILLISECONDS);
                    return l32.a;
                case 7:
                    h51 builder5 = (h51) obj;
                    ChatMessage2 message7 = AppContext.DEFAULT_MESSAGE;
                    builder5.getClass();
                    builder5.b = 0;
                    ChatDataTask finallyBlock = new ChatDataTask(this.value, (byte) 4);
                    yd0 actionSink = builder5.a;
                    builder5.a = new dj0(actionSink, finallyBlock, (byte) 2);
                    return l32.a;
                default:
                    h51 builder6 = (h51) obj;
                    ChatMessage2 message8 = AppContext.DEFAULT_MESSAGE;
                    builder6.getClass();
                    ChatDataTask finallyBlock3 = new ChatDataTask(this.value, (byte) 6);
                    yd0 actionSink3 = builder6.a;
                    builder6.a = new dj0(actionSink3, finallyBlock3, (byte) 2);
                    return l32.a;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from SSLContext) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
