/*
 * Collects optional OkHttp settings and copies onto a real OkHttpClient.Builder only those that
 * were set, so anything left null keeps the builder's existing value. The timeouts and the ping
 * interval are boxed Integers in milliseconds for that reason, and the TLS factory and its trust
 * manager are stored and applied as a pair.
 */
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
 * The OkHttp client builder as the client blocks write it: the connection pool, the interceptors,
 * retry on connection failure, the host name verifier, routeDatabase the routes it has seen
 * (cleared with a new verifier), the call, connect, read and write timeouts and the ping interval
 * in milliseconds, sslSocketFactory() the TLS socket factory with its trust manager. What was set
 * goes to the real builder with applyTo; the rest keeps the builder's defaults.
 */
public final class OkHttpBuilderSetup {
    public ConnectionPool connectionPool;
    public final ArrayList interceptors = new ArrayList();
    /**
     * Boxed so that null can mean "leave the builder alone", which is different from an explicit
     * false.
     */
    public Boolean retryOnConnectionFailure;
    public HostnameVerifier hostnameVerifier;
    public Object routeDatabase;
    /**
     * A 0 is passed through as is, and OkHttp reads it as no timeout.
     */
    public Integer callTimeoutMillis;
    public Integer connectTimeoutMillis;
    public Integer readTimeoutMillis;
    public Integer writeTimeoutMillis;
    public Integer pingIntervalMillis;
    /**
     * Private and set only through sslSocketFactory, so the factory is always applied together
     * with the trust manager given with it.
     */
    private SSLSocketFactory socketFactory;
    private X509TrustManager trustManager;

    public void sslSocketFactory(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
        this.socketFactory = socketFactory;
        this.trustManager = trustManager;
    }

    /**
     * Applying to the same builder twice adds every interceptor twice, because addInterceptor
     * appends; the other settings are simply overwritten.
     */
    public void applyTo(OkHttpClient.Builder builder) {
        if (connectionPool != null) {
            builder.connectionPool(connectionPool);
        }
        // Added in list order, after any interceptors already on the builder.
        for (Object interceptor : interceptors) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        if (retryOnConnectionFailure != null) {
            builder.retryOnConnectionFailure(retryOnConnectionFailure);
        }
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
        }
        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier);
        }
        if (callTimeoutMillis != null) {
            builder.callTimeout(callTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (connectTimeoutMillis != null) {
            builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (readTimeoutMillis != null) {
            builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (writeTimeoutMillis != null) {
            builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (pingIntervalMillis != null) {
            builder.pingInterval(pingIntervalMillis, TimeUnit.MILLISECONDS);
        }
    }
}
