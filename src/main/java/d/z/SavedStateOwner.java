package d.z;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * A component which owns a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends SavedStateRegistryOwner {

    /**
     * Returns the {@link SavedStateRegistry} owned by this object.
     *
     * @return a {@link SavedStateRegistry}.
     */
    SavedStateRegistry getSavedStateRegistry();
}
