package app.network;

import kotlin.collections.EmptyMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/***** File: app/network/AcceptJsonInterceptor.java *****/
public final class AcceptJsonInterceptor implements Interceptor {
    /**
     * Rebuilds the outgoing request with one more Accept header and passes it down the chain. The
     * url, method and body carry over unchanged.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        h0Copy:
        {
        }
        Request original = realChain.request;
        new LinkedHashMap<>();
        HttpUrl url = original.url;
        String method = original.method;
        RequestBody body = original.body;
        Map tags;
        if (original.tags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            // The tags are copied here and again below, so the new request never shares a tags map
            // with the original.
            tags = new LinkedHashMap<>(original.tags);
        }
        Headers.Builder headersBuilder = original.headers.newBuilder();
        // add appends rather than replaces, so any Accept header already on the request stays next
        // to this one.
        headersBuilder.add("Accept", " application/json");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            // An empty tag set falls back to the shared empty map instead of allocating a new one.
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        Request request = new Request(url, method, headers, body, immutableTags);
        return realChain.proceed(request);
    }
}
