/*
 * Saves two payment methods and checks that each gets a generated six-character code, that the
 * codes differ, and that the first is listed.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J7 payment methods. */
class PaymentTypeTest extends ConsoleTestBase {

    @Test
    void newPaymentMethodGetsItsCode() {
        String first = type("save UserCartPaymentType paymentTypedescription=Bonifico");
        String second = type("save UserCartPaymentType paymentTypedescription=Contanti");
        // Exactly six uppercase letters or digits must follow the field name.
        java.util.regex.Matcher a = java.util.regex.Pattern.compile("\"codPaymentType\":\"([A-Z0-9]{6})\"").matcher(first);
        java.util.regex.Matcher b = java.util.regex.Pattern.compile("\"codPaymentType\":\"([A-Z0-9]{6})\"").matcher(second);
        assertTrue(a.find() && b.find(), first + second);
        // Different codes show each save generates a new one.
        assertNotEquals(a.group(1), b.group(1));
        assertTrue(type("open FrmUserCartPaymentType").contains("codPaymentType=" + a.group(1)));
    }
}
