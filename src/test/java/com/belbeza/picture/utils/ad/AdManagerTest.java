/*
 * Checks AdManager.getTypeByProb, which picks one of the trailing type values by the leading
 * weights, at its bounds.
 */
package com.belbeza.picture.utils.ad;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdManagerTest {

    @Test
    public void typeByProbBounds() {
        for (int i = 0; i < 2000; i++) {
            // Repeated because the pick is random: a zero weight is never picked, and all-zero
            // weights give the last type.
            assertEquals(2, AdManager.getTypeByProb(0, 5, 1, 2));
            assertEquals(1, AdManager.getTypeByProb(5, 0, 1, 2));
            assertEquals(2, AdManager.getTypeByProb(0, 0, 1, 2));
            assertEquals(1, AdManager.getTypeByProb(7, 0, 0, 1, 2, 3));
            assertEquals(2, AdManager.getTypeByProb(0, 7, 0, 1, 2, 3));
            assertEquals(3, AdManager.getTypeByProb(0, 0, 7, 1, 2, 3));
        }
    }
}
