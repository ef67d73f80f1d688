/*
 * Utilities for card entry: strip whitespace from a card number, regroup it into four-digit blocks
 * with a cursor position, match it to a card type, and check an MM/YY expiry. Formatting and type
 * lookup both sanitise first, so spaced and unspaced input give the same result.
 */
package com.cashfree.pg.ui.hidden.utils;

import com.cashfree.pg.base.util.CFTextUtil;

import java.util.Calendar;

public class CardUtil {

    public static class CardFormatResult {
        public final String formattedNumber;
        public final boolean updated;
        public final int cursorPosition;

        public CardFormatResult(String formattedNumber, String rawNumber, boolean updated, int cursorPosition) {
            this.formattedNumber = formattedNumber;
            this.updated = updated;
            this.cursorPosition = cursorPosition;
        }

        public int getCursorPosition() {
            return this.cursorPosition;
        }

        public String getFormattedNumber() {
            return this.formattedNumber;
        }

        public boolean isUpdated() {
            return this.updated;
        }
    }

    /**
     * getCardType returns the first type whose pattern matches, so array order decides overlaps,
     * and UNKNOWN and EMPTY come last.
     */
    public static final CardType[] supportedCardTypes = {CardType.VISA, CardType.MASTERCARD, CardType.RU_PAY, CardType.DISCOVER, CardType.AMEX, CardType.DINERS_CLUB, CardType.JCB, CardType.MAESTRO, CardType.UNKNOWN, CardType.EMPTY};

    public static String getCardNumberSanitised(String cardNumber) {
        if (CFTextUtil.isEmpty(cardNumber)) {
            return cardNumber;
        }
        // \\s removes spaces, tabs and line breaks; all other characters, including non-digits,
        // are kept.
        return cardNumber.replaceAll("\\s", "");
    }

    public static CardFormatResult getCardNumberFormatted(String cardNumber, int cursorPosition) {
        // Empty input comes back unchanged, marked not updated, with the cursor at its end.
        if (CFTextUtil.isEmpty(cardNumber)) {
            return new CardFormatResult(cardNumber, cardNumber, false, cardNumber.length());
        }
        String sanitised = getCardNumberSanitised(cardNumber);
        int length = sanitised.length();
        // Group the digits in blocks of four, keeping at most sixteen digits
        StringBuilder sb = new StringBuilder(sanitised.substring(0, Math.min(4, length)));
        if (length > 4) {
            sb.append(" ");
            sb.append(sanitised.substring(4, Math.min(8, length)));
        }
        if (length > 8) {
            sb.append(" ");
            sb.append(sanitised.substring(8, Math.min(12, length)));
        }
        if (length > 12) {
            sb.append(" ");
            sb.append(sanitised.substring(12, Math.min(16, length)));
        }
        String formatted = sb.toString();
        // The cursor follows the text only when it sat at the end of the input. For example,
        // "41111" with cursor 5 gives "4111 1" with cursor 6 and updated true; any other cursor
        // position is returned unchanged.
        return new CardFormatResult(formatted, cardNumber, !formatted.equals(cardNumber), cursorPosition == cardNumber.length() ? formatted.length() : cursorPosition);
    }

    public static CardType getCardType(String cardNumber) {
        CardType cardType;
        String sanitised = getCardNumberSanitised(cardNumber);
        int i = 0;
        while (true) {
            // When no pattern matches, the method returns UNKNOWN.
            if (i >= supportedCardTypes.length) {
                return CardType.UNKNOWN;
            }
            cardType = supportedCardTypes[i];
            if (cardType.getPattern().matcher(sanitised).matches()) {
                break;
            }
            i++;
        }
        return cardType;
    }

    public static boolean isValidDateInMMYY(String date) {
        // Input without a slash, or with non-numeric parts, throws inside the try and yields
        // false.
        String[] parts = date.split("/");
        try {
            int month = Integer.parseInt(parts[0]);
            int year = Integer.parseInt(parts[1]);
            if (month >= 1 && month <= 12) {
                int currentYear = Calendar.getInstance().get(1) % 100;
                // Calendar months are zero-based
                int currentMonth = Calendar.getInstance().get(2) + 1;
                // The year is compared as two digits against the current year modulo 100. A later
                // year always passes; the current year passes only when the month is the current
                // month or later.
                if (year >= currentYear) {
                    if (year != currentYear) {
                        return true;
                    }
                    if (month >= currentMonth) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }
}
