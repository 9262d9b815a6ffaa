/*
 * Drives AdSelector.loadAdOrder over the per-type counts stored in PrefStore and checks the order
 * it returns for two enabled types with shares 1 and 9. setUp writes the share config and enables
 * both network configs in a fresh store, and order() writes the two counts before each call. The
 * tests expect three ranges of the summed count: below six the first pick is random by share, from
 * six it follows count divided by share, and at fifty both counts are cleared.
 */
package app.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config.AdSelector;
import app.config.PrefStore;
import jp.ixleria.data.model.AdType;
import jp.ixleria.data.network.model.sub.Fb;
import jp.ixleria.data.network.model.sub.Gg;
import jp.ixleria.data.network.model.sub.among.AppAmong;

/**
 * AdSelector's order of the enabled networks, Google with share 1 and Facebook with share 9.
 */
@RunWith(RobolectricTestRunner.class)
public class AdOrderTest {

    private PrefStore store;

    @Before
    public void setUp() throws Exception {
        // Clears PrefStore and the other singletons so the store built next belongs to this test's
        // application and carries no config from an earlier test.
        CoreTestSupport.resetSingletons();
        store = PrefStore.getOrCreateInstance(RuntimeEnvironment.getApplication());
        AppAmong among = new AppAmong();
        among.setEnable(1);
        among.setGg(1);
        among.setFb(9);
        store.setAppAmongConfig(among);
        Gg gg = new Gg();
        gg.setEnable(1);
        store.setGgConfig(gg);
        Fb fb = new Fb();
        fb.setEnable(1);
        store.setFbConfig(fb);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestSupport.resetSingletons();
    }

    /**
     * Both counts are written before every call because loadAdOrder reads them from the store; the
     * list it returns holds one entry per enabled type.
     */
    private List<AdType> order(int ggCount, int fbCount) {
        store.setCountInType(AdType.TYPE_GG, ggCount);
        store.setCountInType(AdType.TYPE_FB, fbCount);
        return AdSelector.INSTANCE.loadAdOrder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void belowSixCountsFirstPickIsWeightedByShare() {
        int fbFirst = 0;
        // Each call stores 2 and 3, a sum of 5, so every draw is weighted. With p = 0.9 over 2000
        // draws the standard deviation is about 13, so the 1700 to 1900 window is about seven
        // deviations either side of the expected 1800.
        for (int i = 0; i < 2000; i++) {
            List<AdType> order = order(2, 3);
            assertEquals(2, order.size());
            if (order.get(0) == AdType.TYPE_FB) fbFirst++;
        }
        // Facebook holds 9 of 10 shares: about 1800 of 2000 first picks.
        assertTrue("fb first " + fbFirst, fbFirst > 1700 && fbFirst < 1900);
    }

    /**
     * Both pairs sum to at least six (9 and 19), so the order is fixed and one call per case is
     * enough.
     */
    @Test
    public void fromSixCountsOrderIsCountPerShare() {
        // gg 4/1 = 4.0 against fb 5/9 = 0.56: Facebook first.
        assertEquals(List.of(AdType.TYPE_FB, AdType.TYPE_GG), order(4, 5));
        // gg 1/1 = 1.0 against fb 18/9 = 2.0: Google first, despite its smaller share.
        assertEquals(List.of(AdType.TYPE_GG, AdType.TYPE_FB), order(1, 18));
    }

    @Test
    public void fiftyCountsResetEveryCount() {
        // 20 + 30 = 50 counts in all; the call still returns both types and leaves both stored
        // counts at 0.
        List<AdType> order = order(20, 30);

        assertEquals(2, order.size());
        assertEquals(0, store.getCountInType(AdType.TYPE_GG));
        assertEquals(0, store.getCountInType(AdType.TYPE_FB));
    }
}
