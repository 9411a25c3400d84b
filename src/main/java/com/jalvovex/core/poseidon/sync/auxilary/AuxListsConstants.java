/*
 * Holds one constant: the content authority string for auxiliary lists.
 */
package com.jalvovex.core.poseidon.sync.auxilary;

public class AuxListsConstants {
    public static final String CONTENT_AUTHORITY ="com.jalvovex.core.authority.auxlists";

}
