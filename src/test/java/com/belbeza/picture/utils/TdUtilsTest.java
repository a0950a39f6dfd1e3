/*
 * Robolectric tests of TdUtils: opening a market page with no market app installed, the percentage
 * chance at 0 and 100, and parsing integers, checking phone numbers and formatting money.
 */
package com.belbeza.picture.utils;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TdUtilsTest {

    /** With no market app at all, the fallback to any market is tried once and gives up quietly. */
    @Test
    public void goAppShopWithoutMarketGivesUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow app now throws when no activity resolves an intent, so a null next activity
        // means goAppShop caught the failure and started nothing.
        shadowOf(app).checkActivities(true);
        TdUtils.goAppShop(app, "com.belbeza.picture", "com.market.none");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void chanceAtBounds() {
        // Repeated because chance is random: 0 must never hit and 100 must always hit.
        for (int i = 0; i < 2000; i++) {
            assertFalse(TdUtils.chance(0));
            assertTrue(TdUtils.chance(100));
        }
    }

    @Test
    public void parsesAndFormats() {
        assertEquals(42, TdUtils.stringToInt("42"));
        assertEquals(0, TdUtils.stringToInt("4x2"));
        assertEquals(0, TdUtils.stringToInt(null));
        assertTrue(TdUtils.isPhoneNum("13812345678"));
        assertFalse(TdUtils.isPhoneNum("12812345678"));
        assertFalse(TdUtils.isPhoneNum("1381234567"));
        assertFalse(TdUtils.isPhoneNum("138123456789"));
        assertFalse(TdUtils.isPhoneNum(""));
        // Two decimals always show, as 2.0 gives "2.00", and 0.125 gives "0.12", so an exact half
        // is not rounded up.
        assertEquals("3.46", TdUtils.roundMoney(3.456));
        assertEquals("2.00", TdUtils.roundMoney(2.0));
        assertEquals("0.12", TdUtils.roundMoney(0.125));
    }
}
