package app.drink.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.drink.core.manager.ComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentParamsTest {
    @Test
    public void eachParseResetsEveryValue() {
        IntentParamsImpl params = (IntentParamsImpl) ComponentFactory.getInstance().createInstance(IntentParamsApi.class);
        params.parseIntent(new Intent().putExtra("from", "bar").putExtra("scene", "drink")
                .putExtra("auto_drink", true).putExtra("from_guide", true));
        assertEquals("bar", params.from);
        assertEquals("drink", params.getScene());
        assertTrue(params.isAutoDrink());
        assertTrue(params.isFromGuide());

        params.parseIntent(new Intent().putExtra("from", "icon"));
        assertEquals("icon", params.from);
        assertNull(params.getScene());
        assertFalse(params.isAutoDrink());
        assertFalse(params.isFromGuide());

        params.markFromMain();
        assertEquals("main", params.from);
        params.clearFrom();
        assertNull(params.from);

        params.parseIntent(new Intent().putExtra("scene", "drink").putExtra("auto_drink", true));
        params.parseIntent(null);
        assertNull(params.getScene());
        assertFalse(params.isAutoDrink());
    }
}
