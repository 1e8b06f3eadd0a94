/*
 * Exercises the cup store that ComponentFactory creates. The store has five built-in cups sized 1
 * to 5 with rising capacity, and the first is selected by default. Selecting a cup and adding a
 * cup each notify listeners, in call order. After TestWaterApplication.dropSingletons, a newly
 * created store must still return the custom cup and the selection, which shows both are stored
 * outside the first instance.
 */
package app.drink.core.manager.cup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.drink.core.manager.ComponentFactory;

import com.velmerex.cmlib.TestWaterApplication;
import com.velmerex.cmlib.core.data.CupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CupStoreImplTest {
    private final ComponentFactory factory = ComponentFactory.getInstance();

    @Test
    public void defaultCupsSelectionAndCustomCupsOutliveTheStore() {
        CupStore cups = factory.createInstance(CupStore.class);
        List<CupEntity> defaults = cups.getCups();
        assertEquals(5, defaults.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, defaults.get(i).getCupSize());
            assertFalse(defaults.get(i).isCustom());
            // This requires strictly rising capacity. The i == 0 case has no earlier cup, so it
            // passes without a comparison.
            assertTrue(i == 0 || defaults.get(i).getCapacity() > defaults.get(i - 1).getCapacity());
        }
        assertEquals(defaults.get(0).getId(), cups.getCup().getId());

        List<String> heard = new ArrayList<>();
        cups.addListener(new CupStore.CupListener() {
            @Override
            public void onCupChanged(CupEntity cup) {
                heard.add("changed " + cup.getCupSize());
            }

            @Override
            public void onCupAdded(CupEntity cup) {
                heard.add("added " + cup.getCupSize());
            }
        });
        cups.selectCup(defaults.get(2));
        CupEntity custom = new CupEntity();
        custom.setCustom(true);
        custom.setCapacity(330f);
        custom.setCupSize(6);
        cups.addCup(custom);
        // selectCup fires one onCupChanged and addCup fires one onCupAdded, in that order. No
        // other callback fires.
        assertEquals(List.of("changed 3", "added 6"), heard);
        // Adding a cup leaves the selection on cup 3.
        assertEquals(3, cups.getCup().getCupSize());

        TestWaterApplication.dropSingletons();
        CupStore restarted = factory.createInstance(CupStore.class);
        // This confirms that dropSingletons made the factory build a new store instead of
        // returning the old one.
        assertNotSame(cups, restarted);
        List<CupEntity> stored = restarted.getCups();
        assertEquals(6, stored.size());
        // The custom cup is appended after the five defaults and keeps the id seen on the object
        // passed to addCup.
        assertEquals(custom.getId(), stored.get(5).getId());
        assertTrue(stored.get(5).isCustom());
        assertEquals(330f, stored.get(5).getCapacity(), 0f);
        assertEquals(6, stored.get(5).getCupSize());
        // The selection made before the restart is read back too.
        assertEquals(3, restarted.getCup().getCupSize());
    }
}
