/*
 * Holds the content authority string used for global-settings sync.
 */
package com.jalvovex.core.poseidon.sync.globalsettings;

public class GlobalSettingsProvConstants {
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.authority.globalsettings";
}
