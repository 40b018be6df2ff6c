/*
 * Adds an Accept header to every request passing through the OkHttp chain, then forwards it.
 * addHeader appends, so any Accept header already on the request stays.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class AcceptJsonInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request request = original.newBuilder().addHeader("Accept", " application/json").build();
        return chain.proceed(request);
    }
}
