package d.a.e;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Maps string keys to request codes in both directions: b goes from code to key, c from key to
 * code. f holds callbacks, g holds parsed pending results, and h holds raw pending results.
 */
public abstract class d_2 {

    // Keep key and request code in sync
    public final Map<Integer, String> b;
    public final Map<String, Integer> c;
    public final Map<String, Object> g;

    public final Bundle h;
    public final Map<String, c_2> d;
    public final transient Map<String, b<?>> f;
    public Random a_4;
    public ArrayList<String> e_4;

    {
        e_4 = new ArrayList<>();
        a_4 = new Random();
        b = new HashMap<>();
        c = new HashMap<>();
        d = new HashMap<>();

        f = new HashMap<>();
        g = new HashMap<>();
        h = new Bundle();

    }

    /**
     * Returns false only for a request code with no key. Otherwise the result goes to the
     * registered callback, or, if there is none, is stored raw in h, replacing any parsed result
     * in g.
     */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = b.get(requestCode);
        if (key == null) {
            return false;
        }
        // Once the key leaves e_4, a later c() may drop its request code mapping.
        e_4.remove(key);
        b callbackAndContract = f.get(key);
        if (callbackAndContract != null && callbackAndContract.a != null) {
            d.a.e.b callback = callbackAndContract.a;
            d.a.e.f.a contract = callbackAndContract.b;
            callback.a(contract.a(resultCode, data));
            return true;
        }

        g.remove(key);
        h.putParcelable(key, new a(resultCode, data));
        return true;
    }

    public final <I, O> d.a.e.c_2<I> b(String key, d.a.e.f.a<I, O> contract, d.a.e.b<O> callback) {
        int requestCode;
        Integer existing = c.get(key);
        if (existing != null) {
            requestCode = existing;
        } else {
            // nextInt gives 0..2147418111, and adding 0x10000 yields 65536..2147483647. That keeps
            // codes clear of 16-bit values and never overflows.
            requestCode = a_4.nextInt(Integer.MAX_VALUE - 0xffff);
            // Keep generated request codes above 0xFFFF
            requestCode += 0x10000;

            // Retries until the code is unused, so each request code maps to exactly one key.
            while (b.containsKey(requestCode)) {
                requestCode = a_4.nextInt(Integer.MAX_VALUE - 0xffff);
                requestCode += 0x10000;
            }
            b.put(requestCode, key);
            c.put(key, requestCode);
        }
        // Registering an existing key again reuses its request code and replaces the callback and
        // contract.
        f.put(key, new b<>(callback, contract));
        // A parsed pending result is delivered first, then a raw one. Both can fire on the same
        // registration.
        if (g.containsKey(key)) {
            // If we have a pending result, we can dispatch that immediately
            O parsedPendingResult = (O) g.get(key);
            g.remove(key);
            callback.a(parsedPendingResult);
        }
        final a pendingResult = h.getParcelable(key);
        if (pendingResult != null) {
            // Remove the pending activity result and dispatch if we have one
            h.remove(key);
            callback.a(contract.a(
                    pendingResult.k, pendingResult.l));
        }
        return new d.a.e.c_2<I>() {
            @Override
            public void a() {
                d_2.this.c(key);
            }
        };
    }

    public final void c(String key) {
        // Keys still listed in e_4 keep their request code, so a result arriving later can still
        // be matched to the key.
        if (!e_4.contains(key)) {
            Integer rc = c.remove(key);
            if (rc != null) {
                b.remove(rc);
            }
        }
        f.remove(key);
        if (g.containsKey(key)) {
            Log.w("ActivityResultRegistry", ("Dropping pending result for request " + key + ": ")
                    + g.get(key));
            g.remove(key);
        }

        if (h.containsKey(key)) {
            Log.w("ActivityResultRegistry",
                    ("Dropping pending result for request " + key + ": ")
                            + h.getParcelable(key));
            h.remove(key);
        }

        c_2 dispatcherWrapper = d.get(key);
        if (dispatcherWrapper != null) {
            throw null;
        }
    }

    /**
     * Pairs a callback with the contract that turns a result code and Intent into its output type
     * O.
     */
    public static class b<O> {

        public final d.a.e.b<O> a;
        public final d.a.e.f.a<?, O> b;

        public b(d.a.e.b<O> callback, d.a.e.f.a<?, O> contract) {
            this.a = callback;
            this.b = contract;
        }
    }

    public static class c_2 {
    }
}
