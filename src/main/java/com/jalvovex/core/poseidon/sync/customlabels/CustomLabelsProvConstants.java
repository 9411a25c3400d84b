/*
 * Holds only the authority string naming the custom-labels content provider.
 */
package com.jalvovex.core.poseidon.sync.customlabels;

public class CustomLabelsProvConstants {
    /**
     * Content provider authority.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.authority.customlabels";
}
