package d.z;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * A component which owns a {@link SavedStateRegistry}.
 */
public interface c_2 extends LifecycleOwner {

    /**
     * Returns the {@link SavedStateRegistry} owned by this object.
     *
     * @return a {@link SavedStateRegistry}.
     */
    SavedStateRegistry d();
}
