/*
 * Checked exception with a message; it does not extend java.io.IOException.
 */
package com.jalvovex.core.model.exceptions;

public class IOGeneralException extends Exception {
    public IOGeneralException(String message) {
        super(message);
    }
}
