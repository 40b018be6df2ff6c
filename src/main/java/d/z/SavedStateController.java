/*
 * Wraps an androidx SavedStateRegistryController built for the given owner and exposes the
 * registry it manages. Restore and save are forwarded unchanged. The order is to construct the
 * controller, restore once during the owner's initialization, and save afterwards.
 */
package d.z;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

/**
 * Controller for a {@link SavedStateRegistry}.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry savedStateRegistry;
    /**
     * Kept private; callers reach the registry only through savedStateRegistry and the two
     * forwarding methods.
     */
    private final SavedStateRegistryController controller;

    /**
     * Restores the registry's state from the given bundle. Must be called while the owner
     * is still in its initialization stage.
     *
     * @param bundle previously saved state bundle, may be null
     */
    public void performRestore(Bundle bundle) {
        // Throws IllegalStateException once the owner's lifecycle has left INITIALIZED, and on a
        // second restore of the same registry. Only the nested bundle under
        // "androidx.lifecycle.BundlableSavedStateRegistry.key" is kept; a null bundle keeps the
        // restored state as it was.
        controller.performRestore(bundle);
    }

    /**
     * Saves the restored state together with the state of every registered provider
     * in the given bundle.
     *
     * @param bundle bundle in which the state should be saved
     */
    public void performSave(Bundle bundle) {
        // Restored entries are copied first, so a provider registered under the same key
        // replaces its old value; providers added while saving are visited too.
        controller.performSave(bundle);
    }

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        // The controller is created from the owner, so performRestore checks that owner's
        // lifecycle state.
        controller = SavedStateRegistryController.create(owner);
        savedStateRegistry = controller.getSavedStateRegistry();
    }
}
