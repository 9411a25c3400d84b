/*
 * Integer codes that mark whether an attachment is kept on the device (1) or on the server (2).
 */
package com.jalvovex.core.ui.authentication.util;

public class AttachmentConstants {
    public static final Integer STORED_LOCALLY = 1;
    public static final Integer STORED_ON_SERVER = 2;
}
