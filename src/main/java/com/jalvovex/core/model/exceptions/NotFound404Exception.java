/*
 * Checked exception holding a message, which is stored by Exception's constructor.
 */
package com.jalvovex.core.model.exceptions;

public class NotFound404Exception extends Exception {
    public NotFound404Exception(String message) {
        super(message);
    }
}
