/*
 * The two payment-check states. The cart actions store and report them by their names.
 */
package com.zendelio.data.cart.action;

public enum PaymentVerifiedType {
    VERIFIED,
    NOT_VERIFIED
}
