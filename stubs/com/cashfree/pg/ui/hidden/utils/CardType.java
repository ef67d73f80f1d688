// Stand-in for Cashfree PG UI's CardType (not served): card networks by their number prefixes (IIN ranges),
// matched against the digits typed so far. RU_PAY's 652150-653149 range lies inside DISCOVER's 65 and
// MAESTRO covers what is left of 50 and 56-69, so CardUtil's order decides those.
package com.cashfree.pg.ui.hidden.utils;

import java.util.regex.Pattern;

public enum CardType {
    VISA("^4\\d*$"),
    MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[01]\\d|2720)\\d*$"),
    RU_PAY("^(508[5-9]|6069[89]|607\\d|608[0-4]|652[1-9]|6530|6531)\\d*$"),
    DISCOVER("^(6011|64[4-9]|65)\\d*$"),
    AMEX("^3[47]\\d*$"),
    DINERS_CLUB("^3(0[0-5]|[689])\\d*$"),
    JCB("^35(2[89]|[3-8]\\d)\\d*$"),
    MAESTRO("^(50|5[6-9]|6\\d)\\d*$"),
    UNKNOWN("^\\d+$"),
    EMPTY("^$");

    private final Pattern pattern;

    CardType(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public Pattern getPattern() {
        return pattern;
    }
}
