/*
 * An OkHttp interceptor that hands each request down the chain unchanged and returns whatever
 * response comes back.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The first interceptor of the app's HTTP clients: it passes each call on unchanged. */
public final class PassThroughInterceptor implements Interceptor {
    public final InterceptorMarker marker;

    public PassThroughInterceptor(InterceptorMarker marker) {
        this.marker = marker;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // IOExceptions from later interceptors or from the network pass straight through.
        return chain.proceed(chain.request());
    }
}
