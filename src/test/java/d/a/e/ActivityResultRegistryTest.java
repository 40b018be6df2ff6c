/*
 * Tests of ActivityResultRegistry through its package-visible state: keyToRc, rcToKey,
 * launchedKeys and pendingResults. An empty anonymous subclass gives a registry, PICK parses
 * results, and got collects what callbacks receive. The tests check code allocation per key,
 * dispatch, and how a result that has no callback waits or is dropped.
 */
package d.a.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import d.a.e.f.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRegistryTest {

    /** A contract that reads the "v" extra of an OK result, as a caller of the registry supplies one. */
    private static final ActivityResultContract<String, String> PICK = new ActivityResultContract<String, String>() {
        @Override
        public String parseResult(int resultCode, Intent intent) {
            // Any code other than RESULT_OK parses to "cancelled"; an OK result returns the "v"
            // extra.
            return resultCode == Activity.RESULT_OK ? intent.getStringExtra("v") : "cancelled";
        }
    };

    private final ActivityResultRegistry registry = new ActivityResultRegistry() {
    };
    private final List<String> got = new ArrayList<>();

    @Test
    public void registerGivesOneHighCodePerKeyAndDeliversParsedResult() {
        registry.register("pick", PICK, got::add);
        int rc = registry.keyToRc.get("pick");
        // Generated codes lie above 0xFFFF, that is, above 65535.
        assertTrue(rc > 0xFFFF);
        // Registering the same key again keeps its code and adds no second entry.
        registry.register("pick", PICK, got::add);
        assertEquals(rc, (int) registry.keyToRc.get("pick"));
        assertEquals(1, registry.rcToKey.size());

        assertTrue(registry.dispatchResult(rc, Activity.RESULT_OK, new Intent().putExtra("v", "home")));
        assertEquals(List.of("home"), got);
    }

    @Test
    public void unknownCodeIsRefusedAndResultWithoutCallbackWaitsUntilRegisterOrUnregister() {
        // Code 42 was never given out, so dispatch returns false.
        assertFalse(registry.dispatchResult(42, Activity.RESULT_OK, null));

        // unregistered while launched (key in launchedKeys): the code stays and the result waits
        ActivityResultLauncher<String> launcher = registry.register("pick", PICK, got::add);
        int rc = registry.keyToRc.get("pick");
        // Adding the key by hand marks it as launched without any activity being started.
        registry.launchedKeys.add("pick");
        launcher.unregister();
        assertTrue(registry.dispatchResult(rc, Activity.RESULT_OK, new Intent().putExtra("v", "home")));
        assertTrue(got.isEmpty());

        // a later register gets it at once, under the same code
        registry.register("pick", PICK, got::add);
        assertEquals(List.of("home"), got);
        assertEquals(rc, (int) registry.keyToRc.get("pick"));

        // a result that waits raw is dropped, with the code, once the key is no longer launched
        registry.launchedKeys.add("pick");
        registry.unregister("pick");
        // Without a callback, the result is kept raw in pendingResults under the key.
        assertTrue(registry.dispatchResult(rc, Activity.RESULT_CANCELED, null));
        assertEquals(Activity.RESULT_CANCELED, ((ActivityResult) registry.pendingResults.getParcelable("pick")).resultCode);
        // The second unregister finds the key no longer launched, so both the pending result and
        // the code go; dispatching to the code then fails.
        registry.unregister("pick");
        assertFalse(registry.pendingResults.containsKey("pick"));
        assertFalse(registry.dispatchResult(rc, Activity.RESULT_OK, null));
        assertEquals(List.of("home"), got);
    }
}
