/*
 * Inflates activity_main through data binding with the app theme and checks the generated binding.
 * It checks that the root is the drawer, that the root is tagged with the binding, and that the
 * included content and header layouts get their own bindings. It also checks that the rebind
 * posted at creation has cleared after a looper idle.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.alphaapp.letsgo.karta.navigation.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainBindingTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void inflatingActivityMainBindsItsViewsAndBothIncludedLayouts() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // With a null parent and attachToParent false, the root is inflated on its own without
        // being attached anywhere.
        ActivityMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);

        assertTrue(binding instanceof ActivityMainBindingImpl);
        assertSame(binding.drawerLayout, binding.getRoot());
        // The dataBinding tag on the root points back to the binding; this is how DataBindingUtil
        // finds the binding for a view.
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        // Generated bindings clear the lookup tags they used to find views, so a null tag shows
        // the container was bound.
        assertNull(binding.contentContainer.getTag());
        // content_main and nav_header_main come with their own bindings, views found by id
        MainScreenBinding content = (MainScreenBinding) binding.contentBinding;
        // The included layout's root is the container's first child.
        assertSame(content.rootCard, binding.contentContainer.getChildAt(0));
        assertEquals(R.id.satellite_view, content.satelliteView.getId());
        assertEquals(R.id.share_app_view, content.shareAppView.getId());
        assertEquals(R.id.admob_native_ad_container, content.admobAdContainer.getId());
        DrawerMenuBinding header = (DrawerMenuBinding) binding.headerBinding;
        // The header is attached under the navigation view, not inside the content.
        assertSame(binding.navigationView, header.rootLayout.getParent());
        assertEquals(R.id.log_out, header.logOutView.getId());
        assertEquals(R.id.feed_back, header.feedBackView.getId());

        // the rebind posted by invalidateAll runs the included bindings too, and then nothing is pending
        assertTrue(binding.hasPendingBindings());
        // Running the looper executes the posted rebind, which also runs the included bindings.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertFalse(content.hasPendingBindings());
    }
}
