package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The OkHttp client builder as the client blocks write it: b the connection pool, c the
 * interceptors, f retry on connection failure, t the host name verifier, D the routes it has seen
 * (cleared with a new verifier), w/x/y/z the call, connect, read and write timeouts and A the ping
 * interval in milliseconds, a() the TLS socket factory with its trust manager. What was set goes to
 * the real builder with applyTo; the rest keeps the builder's defaults.
 */
public final class f51 {
    public ConnectionPool b;
    public final ArrayList c = new ArrayList();
    public Boolean f;
    public HostnameVerifier t;
    public Object D;
    public Integer w;
    public Integer x;
    public Integer y;
    public Integer z;
    public Integer A;
    private SSLSocketFactory socketFactory;
    private X509TrustManager trustManager;

    public void a(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
        this.socketFactory = socketFactory;
        this.trustManager = trustManager;
    }

    public void applyTo(OkHttpClient.Builder builder) {
        if (b != null) {
            builder.connectionPool(b);
        }
        for (Object interceptor : c) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        if (f != null) {
            builder.retryOnConnectionFailure(f);
        }
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
        }
        if (t != null) {
            builder.hostnameVerifier(t);
        }
        if (w != null) {
            builder.callTimeout(w, TimeUnit.MILLISECONDS);
        }
        if (x != null) {
            builder.connectTimeout(x, TimeUnit.MILLISECONDS);
        }
        if (y != null) {
            builder.readTimeout(y, TimeUnit.MILLISECONDS);
        }
        if (z != null) {
            builder.writeTimeout(z, TimeUnit.MILLISECONDS);
        }
        if (A != null) {
            builder.pingInterval(A, TimeUnit.MILLISECONDS);
        }
    }
}
