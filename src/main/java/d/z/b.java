package d.z;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;

/**
 * Controller for a {@link SavedStateRegistry}.
 */
public final class b {
    public final c_2 a;
    public final SavedStateRegistry b_3;

    /**
     * Restores the registry's state from the given bundle. Must be called while the owner
     * is still in its initialization stage.
     *
     * @param bundle previously saved state bundle, may be null
     */
    public void a(Bundle bundle) {
        Lifecycle lifecycle = a.getLifecycle();
        // The cast requires the owner's lifecycle to be a LifecycleRegistry; any other Lifecycle
        // implementation fails here with ClassCastException.
        if (((LifecycleRegistry) lifecycle).mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(a));
        SavedStateRegistry registry = this.b_3;
        if (registry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (bundle != null) {
            // Only the nested bundle under this key is kept. A null bundle leaves mRestoredState
            // as it was.
            registry.mRestoredState = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        // Set last, so a later call on the same registry throws at the mRestored check.
        registry.mRestored = true;
    }

    /**
     * Saves the restored state together with the state of every registered provider
     * in the given bundle.
     *
     * @param bundle bundle in which the state should be saved
     */
    public void b(Bundle bundle) {
        SavedStateRegistry registry = this.b_3;
        Bundle components = new Bundle();
        Bundle restoredState = registry.mRestoredState;
        if (restoredState != null) {
            // Restored entries are copied first, so a provider registered under the same key
            // replaces its old value.
            components.putAll(restoredState);
        }
        // This iterator also visits providers added while the loop runs.
        SafeIterableMap.IteratorWithAdditions iterator = registry.mComponents.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public b(c_2 owner) {
        a = owner;
        b_3 = new SavedStateRegistry();
    }
}
