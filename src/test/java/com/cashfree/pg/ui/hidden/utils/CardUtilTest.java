/*
 * Pins the behaviour of CardUtil's card helpers. They group a typed number into blocks of four,
 * with the cursor moved to match. They strip whitespace and name the card type from the number's
 * prefix. They accept an MM/YY expiry only from the current month onward.
 */
package com.cashfree.pg.ui.hidden.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

public class CardUtilTest {

    @Test
    public void groupsTypedNumberInFours() {
        // 16 digits with one space after the first eight are regrouped with three spaces into 19
        // characters, and the cursor at the old end, 17, moves to the new end, 19.
        CardUtil.CardFormatResult result = CardUtil.getCardNumberFormatted("41111111 11111111", 17);
        assertEquals("4111 1111 1111 1111", result.getFormattedNumber());
        assertTrue(result.isUpdated());
        assertEquals(19, result.getCursorPosition());

        // 19 digits are cut to 16; a cursor at 3, before the first space, stays at 3.
        CardUtil.CardFormatResult longer = CardUtil.getCardNumberFormatted("4111111111111111999", 3);
        assertEquals("4111 1111 1111 1111", longer.getFormattedNumber());
        assertEquals(3, longer.getCursorPosition());

        // Text that is already grouped comes back marked not updated.
        assertFalse(CardUtil.getCardNumberFormatted("4111 11", 7).isUpdated());
        assertEquals("", CardUtil.getCardNumberFormatted("", 0).getFormattedNumber());
        // Tabs and newlines are removed as well as spaces.
        assertEquals("41111111", CardUtil.getCardNumberSanitised("41 11\t11\n11"));
    }

    @Test
    public void detectsEachCardType() {
        // Cases sharing a first digit pin which prefix wins: 6522 is expected as RU_PAY although
        // 6500 gives DISCOVER, and 5085 and 5018 differ from the other cards starting with 5.
        // Empty input gives EMPTY, a separate answer from UNKNOWN, and a non-digit makes even a
        // number starting with 4 UNKNOWN.
        Map<String, CardType> cards = Map.ofEntries(
                Map.entry("4111 1111 1111 1111", CardType.VISA),
                Map.entry("5555555555554444", CardType.MASTERCARD),
                Map.entry("2221000000000009", CardType.MASTERCARD),
                Map.entry("5085001234567890", CardType.RU_PAY),
                Map.entry("6522001234567890", CardType.RU_PAY),
                Map.entry("6011111111111117", CardType.DISCOVER),
                Map.entry("6500001234567890", CardType.DISCOVER),
                Map.entry("378282246310005", CardType.AMEX),
                Map.entry("30569309025904", CardType.DINERS_CLUB),
                Map.entry("3530111333300000", CardType.JCB),
                Map.entry("6759649826438453", CardType.MAESTRO),
                Map.entry("5018000000000009", CardType.MAESTRO),
                Map.entry("9123", CardType.UNKNOWN),
                Map.entry("41x1", CardType.UNKNOWN),
                Map.entry("", CardType.EMPTY));
        // The number doubles as the assertion message, so a failure names the card.
        cards.forEach((number, type) -> assertEquals(number, type, CardUtil.getCardType(number)));
    }

    @Test
    public void checksExpiryInMonthYearForm() {
        Calendar now = Calendar.getInstance();
        int yy = now.get(Calendar.YEAR) % 100;
        // Calendar.MONTH counts from 0, hence the + 1.
        assertTrue(CardUtil.isValidDateInMMYY(String.format("%02d/%02d", now.get(Calendar.MONTH) + 1, yy)));
        assertTrue(CardUtil.isValidDateInMMYY("01/" + (yy + 1)));
        // Adding -1 in January rolls back to December of the previous year, so this case holds in
        // every month.
        now.add(Calendar.MONTH, -1);
        assertFalse(CardUtil.isValidDateInMMYY(String.format("%02d/%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100)));
        assertFalse(CardUtil.isValidDateInMMYY("13/" + (yy + 1)));
        assertFalse(CardUtil.isValidDateInMMYY("00/" + (yy + 1)));
        // Without the slash the text fails even though its month and year are valid.
        assertFalse(CardUtil.isValidDateInMMYY("12" + (yy + 1)));
        assertFalse(CardUtil.isValidDateInMMYY("ab/cd"));
    }
}
