/*
 * Checks two view bindings and a URL helper. ToolbarBinding.inflate with attach set to true must
 * put its root inside the given parent. GarletroMainBinding.bind must throw a NullPointerException
 * naming the id once a required view is removed. UrlBuilder.instance must place the given path
 * between the host and the package name.
 */
package app.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.garletro.ui.GarletroMainBinding;
import app.magnify.toolbar.ToolbarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MagnifierBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void bindingsInflateTheirLayoutsAndAMissingViewIsNamed() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ToolbarBinding toolbar = ToolbarBinding.inflate(inflater, parent, true);
        assertSame(parent, toolbar.getRoot().getParent());
        // tvCenterTitle is a direct child of the toolbar root.
        assertSame(toolbar.getRoot(), toolbar.tvCenterTitle.getParent());

        GarletroMainBinding main = GarletroMainBinding.inflate(inflater);
        ((ViewGroup) main.pic_sos.getParent()).removeView(main.pic_sos);
        NullPointerException e = assertThrows(NullPointerException.class, () -> GarletroMainBinding.bind(main.getRoot()));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: "));
        // The message ends with the resource entry of the missing view, not just a number.
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/pic_sos"));
    }

    @Test
    public void urlHasThePathBetweenHostAndPackage() {
        // The path argument appears right after the host and before the package name.
        assertEquals("http://api.example/v1/config/com.show.high.magnifier", UrlBuilder.instance.buildUrl("/v1/config"));
    }
}
