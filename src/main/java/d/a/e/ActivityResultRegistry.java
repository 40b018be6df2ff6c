/*
 * Routes activity results back to callbacks registered under string keys. register gives a new key
 * a random request code above 0xFFFF and records it in both rcToKey and keyToRc. It stores the
 * callback with its contract and at once delivers any result that arrived before the registration.
 * dispatchResult finds the key for an incoming request code and either parses the result for the
 * callback or parks it raw until a later register. unregister drops the callback and any pending
 * results, but keeps the code mapping while the key is in launchedKeys. The shown code takes no
 * locks on these maps.
 */
package d.a.e;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import d.a.e.f.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Maps string keys to request codes in both directions: rcToKey goes from code to key, keyToRc
 * from key to code. keyToCallback holds callbacks, parsedPendingResults holds parsed pending
 * results, and pendingResults holds raw pending results.
 */
public abstract class ActivityResultRegistry {

    // Keep key and request code in sync
    public final Map<Integer, String> rcToKey;
    public final Map<String, Integer> keyToRc;
    /**
     * Values here are already of a callback's output type; register hands them over with an
     * unchecked cast to O, so a key must keep the same output type across registrations.
     */
    public final Map<String, Object> parsedPendingResults;

    public final Bundle pendingResults;
    public final Map<String, LifecycleContainer> keyToLifecycleContainers;
    /**
     * A key counts as able to take a result directly only if its entry has a non-null callback;
     * otherwise dispatchResult parks the result.
     */
    public final transient Map<String, CallbackAndContract<?>> keyToCallback;
    public Random random;
    public ArrayList<String> launchedKeys;

    {
        launchedKeys = new ArrayList<>();
        random = new Random();
        rcToKey = new HashMap<>();
        keyToRc = new HashMap<>();
        keyToLifecycleContainers = new HashMap<>();

        keyToCallback = new HashMap<>();
        parsedPendingResults = new HashMap<>();
        pendingResults = new Bundle();

    }

    /**
     * Returns false only for a request code with no key. Otherwise the result goes to the
     * registered callback, or, if there is none, is stored raw in pendingResults, replacing any
     * parsed result in parsedPendingResults.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        // Once the key leaves launchedKeys, a later unregister() may drop its request code mapping.
        launchedKeys.remove(key);
        // Raw types let the contract's output go to the callback without wildcard capture; the
        // pairing made in register keeps their O types matched.
        CallbackAndContract callbackAndContract = keyToCallback.get(key);
        if (callbackAndContract != null && callbackAndContract.callback != null) {
            ActivityResultCallback callback = callbackAndContract.callback;
            ActivityResultContract contract = callbackAndContract.contract;
            // The result is parsed only here, when a callback is present; parked results are
            // parsed later by whichever contract the next register supplies.
            callback.onActivityResult(contract.parseResult(resultCode, data));
            return true;
        }

        parsedPendingResults.remove(key);
        // The result is kept unparsed. For example, a result for key "k" that arrives with no
        // callback waits here, and the next register("k", contract, cb) parses it with that new
        // contract.
        pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        return true;
    }

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int requestCode;
        // An existing key keeps its code, so a result already on its way under that code still
        // finds the key after re-registration.
        Integer existing = keyToRc.get(key);
        if (existing != null) {
            requestCode = existing;
        } else {
            // nextInt gives 0..2147418111, and adding 0x10000 yields 65536..2147483647. That keeps
            // codes clear of 16-bit values and never overflows.
            requestCode = random.nextInt(Integer.MAX_VALUE - 0xffff);
            // Keep generated request codes above 0xFFFF
            requestCode += 0x10000;

            // Retries until the code is unused, so each request code maps to exactly one key.
            while (rcToKey.containsKey(requestCode)) {
                requestCode = random.nextInt(Integer.MAX_VALUE - 0xffff);
                requestCode += 0x10000;
            }
            // Both maps are written together so each stays the exact inverse of the other;
            // unregister removes from both in the same way.
            rcToKey.put(requestCode, key);
            keyToRc.put(key, requestCode);
        }
        // Registering an existing key again reuses its request code and replaces the callback and
        // contract.
        keyToCallback.put(key, new CallbackAndContract<>(callback, contract));
        // A parsed pending result is delivered first, then a raw one. Both can fire on the same
        // registration.
        if (parsedPendingResults.containsKey(key)) {
            // If we have a pending result, we can dispatch that immediately
            O parsedPendingResult = (O) parsedPendingResults.get(key);
            parsedPendingResults.remove(key);
            callback.onActivityResult(parsedPendingResult);
        }
        // getParcelable returns null for an absent key, so no separate containsKey check is needed
        // here.
        final ActivityResult pendingResult = pendingResults.getParcelable(key);
        if (pendingResult != null) {
            // Remove the pending activity result and dispatch if we have one
            pendingResults.remove(key);
            // Parsed with the contract passed to this call, not the one that was registered when
            // the result arrived.
            callback.onActivityResult(contract.parseResult(
                    pendingResult.resultCode, pendingResult.data));
        }
        // The launcher only captures the key and forwards to unregister(String); it holds no state
        // of its own.
        return new ActivityResultLauncher<I>() {
            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }
        };
    }

    public final void unregister(String key) {
        // Keys still listed in launchedKeys keep their request code, so a result arriving later can
        // still be matched to the key.
        if (!launchedKeys.contains(key)) {
            // remove returns the code, which is needed to delete the reverse entry and keep both
            // maps inverse.
            Integer rc = keyToRc.remove(key);
            if (rc != null) {
                rcToKey.remove(rc);
            }
        }
        keyToCallback.remove(key);
        if (parsedPendingResults.containsKey(key)) {
            // Dropped results are only logged, not delivered or thrown.
            Log.w("ActivityResultRegistry", ("Dropping pending result for request " + key + ": ")
                    + parsedPendingResults.get(key));
            parsedPendingResults.remove(key);
        }

        if (pendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry",
                    ("Dropping pending result for request " + key + ": ")
                            + pendingResults.getParcelable(key));
            pendingResults.remove(key);
        }

        LifecycleContainer dispatcherWrapper = keyToLifecycleContainers.get(key);
        if (dispatcherWrapper != null) {
            throw null;
        }
    }

    /**
     * Pairs a callback with the contract that turns a result code and Intent into its output type
     * O.
     */
    public static class CallbackAndContract<O> {

        /**
         * dispatchResult treats a null callback here the same as having no registration and parks
         * the result instead.
         */
        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public CallbackAndContract(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }

    public static class LifecycleContainer {
    }
}
