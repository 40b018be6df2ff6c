/*
 * Tests SavedStateController through an Owner that pairs its own LifecycleRegistry with the
 * controller's registry. state(key, n) builds a saved Bundle in the layout the controller reads:
 * components under KEY, each holding an int "n". One test checks restore followed by save; the
 * other checks that restore is refused when it is repeated or comes after the owner's
 * initialization stage.
 */
package d.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {

    /**
     * Outer key of the saved Bundle; state() writes under it and the save output is read from
     * under it.
     */
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    /** An owner as a caller supplies one: its own lifecycle and the controller's registry. */
    private static final class Owner implements SavedStateOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        /**
         * Built in a field initializer, while the new LifecycleRegistry is still INITIALIZED,
         * which is the only time a restore is allowed.
         */
        final SavedStateController controller = new SavedStateController(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public SavedStateRegistry getSavedStateRegistry() {
            return controller.savedStateRegistry;
        }
    }

    private static Bundle state(String key, int n) {
        Bundle entry = new Bundle();
        entry.putInt("n", n);
        Bundle components = new Bundle();
        components.putBundle(key, entry);
        Bundle saved = new Bundle();
        saved.putBundle(KEY, components);
        return saved;
    }

    @Test
    public void restoreDuringInitThenSaveKeepsRestoredAndEveryProvidersState() {
        Owner owner = new Owner();
        // Restores while the lifecycle is still INITIALIZED, then moves it to CREATED.
        owner.controller.performRestore(state("kept", 1));
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        Bundle counter = new Bundle();
        counter.putInt("n", 2);
        // The provider's bundle is read at save time, so it yields n = 2 even though it was
        // registered after the restore.
        owner.getSavedStateRegistry().registerSavedStateProvider("counter", () -> counter);

        Bundle out = new Bundle();
        // The save must hold both the restored entry "kept", which nothing claimed, and the
        // provider's "counter".
        owner.controller.performSave(out);
        Bundle components = out.getBundle(KEY);
        assertEquals(1, components.getBundle("kept").getInt("n"));
        assertEquals(2, components.getBundle("counter").getInt("n"));
    }

    @Test
    public void restoreTwiceOrAfterInitThrows() {
        Owner twice = new Owner();
        // A null restore still counts as a restore, so the second call throws.
        twice.controller.performRestore(null);
        assertEquals("SavedStateRegistry was already restored.",
                assertThrows(IllegalStateException.class, () -> twice.controller.performRestore(null)).getMessage());

        Owner late = new Owner();
        // Moving to CREATED before any restore makes a later restore throw.
        late.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertEquals("Restarter must be created only during owner's initialization stage",
                assertThrows(IllegalStateException.class, () -> late.controller.performRestore(state("kept", 1))).getMessage());
    }
}
