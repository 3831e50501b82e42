/*
 * Checks NumberUtils' money sums, float arithmetic and rounding, masking of phone and card
 * numbers, and Chinese numerals, each against expected outputs.
 */
package com.elvatra.mobilepay;

import com.elvatra.mobilepay.activity.function.NumberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The money and number rules the screens' totals, fees and masked numbers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void moneyTextAddsToTwoDecimalsAndEmptyOrBadTextCountsAsZero() {
        assertEquals("120.50", NumberUtils.addStringNumber("100.5", "20"));
        assertEquals("0.30", NumberUtils.addStringNumber("0.1", "0.2"));
        // A null or non-numeric operand counts as zero, and the sum still prints two decimals.
        assertEquals("5.00", NumberUtils.addStringNumber("5", null));
        assertEquals("5.00", NumberUtils.addStringNumber("abc", "5"));
        assertEquals(0.3f, NumberUtils.addSFNumber("0.1", "0.2"), 0f);
    }

    @Test
    public void subtractionAdditionAndRoundingAreExactOnTheDecimals() {
        // The third argument picks the operation: 1 subtracts and 2 adds, and 0.3 minus 0.2 must
        // come out exactly 0.1.
        assertEquals(0.1f, NumberUtils.operation(0.3f, 0.2f, 1), 0f);
        assertEquals(0.5f, NumberUtils.operation(0.3f, 0.2f, 2), 0f);
        // The half-way 6.005 is expected to round up to 6.01.
        assertEquals(6.01f, NumberUtils.rounding(6.005f, 2), 0f);
    }

    @Test
    public void phoneAndCardNumbersShowOnlyTheirEnds() {
        assertEquals("138****5678", NumberUtils.hideType("13812345678"));
        assertEquals("****1234", NumberUtils.hideBefore("6222020012341234"));
        // A card number of only four digits comes back unmasked.
        assertEquals("1234", NumberUtils.hideBefore("1234"));
    }

    @Test
    public void numbersReadInChineseNumerals() {
        assertEquals("一", NumberUtils.translate(1));
        assertEquals("十二", NumberUtils.translate(12));
        assertEquals("二十", NumberUtils.translate(20));
        // A skipped place is read with a single 零, as in 105 and 1001.
        assertEquals("一百零五", NumberUtils.translate(105));
        assertEquals("一千零一", NumberUtils.translate(1001));
    }
}
