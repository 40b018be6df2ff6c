package d.a.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRegistryTest {

    /** A contract that reads the "v" extra of an OK result, as a caller of the registry supplies one. */
    private static final d.a.e.f.a<String, String> PICK = new d.a.e.f.a<String, String>() {
        @Override
        public String a(int resultCode, Intent intent) {
            return resultCode == Activity.RESULT_OK ? intent.getStringExtra("v") : "cancelled";
        }
    };

    private final d_2 registry = new d_2() {
    };
    private final List<String> got = new ArrayList<>();

    @Test
    public void registerGivesOneHighCodePerKeyAndDeliversParsedResult() {
        registry.b("pick", PICK, got::add);
        int rc = registry.c.get("pick");
        assertTrue(rc > 0xFFFF);
        registry.b("pick", PICK, got::add);
        assertEquals(rc, (int) registry.c.get("pick"));
        assertEquals(1, registry.b.size());

        assertTrue(registry.a(rc, Activity.RESULT_OK, new Intent().putExtra("v", "home")));
        assertEquals(List.of("home"), got);
    }

    @Test
    public void unknownCodeIsRefusedAndResultWithoutCallbackWaitsUntilRegisterOrUnregister() {
        assertFalse(registry.a(42, Activity.RESULT_OK, null));

        // unregistered while launched (key in e_4): the code stays and the result waits
        c_2<String> launcher = registry.b("pick", PICK, got::add);
        int rc = registry.c.get("pick");
        registry.e_4.add("pick");
        launcher.a();
        assertTrue(registry.a(rc, Activity.RESULT_OK, new Intent().putExtra("v", "home")));
        assertTrue(got.isEmpty());

        // a later register gets it at once, under the same code
        registry.b("pick", PICK, got::add);
        assertEquals(List.of("home"), got);
        assertEquals(rc, (int) registry.c.get("pick"));

        // a result that waits raw is dropped, with the code, once the key is no longer launched
        registry.e_4.add("pick");
        registry.c("pick");
        assertTrue(registry.a(rc, Activity.RESULT_CANCELED, null));
        assertEquals(Activity.RESULT_CANCELED, ((a) registry.h.getParcelable("pick")).k);
        registry.c("pick");
        assertFalse(registry.h.containsKey("pick"));
        assertFalse(registry.a(rc, Activity.RESULT_OK, null));
        assertEquals(List.of("home"), got);
    }
}
