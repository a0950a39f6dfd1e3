package com.belbeza.picture.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class TdUtilsTest {

    @Test
    public void chanceAtBounds() {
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
        assertEquals("3.46", TdUtils.roundMoney(3.456));
        assertEquals("2.00", TdUtils.roundMoney(2.0));
        assertEquals("0.12", TdUtils.roundMoney(0.125));
    }
}
