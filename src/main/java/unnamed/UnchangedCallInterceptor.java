/*
 * OkHttp interceptor that forwards the original request down the chain and returns the response
 * untouched. INSTANCE lets every client share one object.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The second interceptor of the app's HTTP clients (one shared instance): it passes each call on unchanged. */
public final class UnchangedCallInterceptor implements Interceptor {
    public static final UnchangedCallInterceptor INSTANCE = new UnchangedCallInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
