package com.jalvovex.core.poseidon.sync.security;

/** common constants for
 * Drawer Security Profile Model Prov Contract
 * Drawer Security Sync Adapters
 * Drawer Security Module Names constant
 */
public class SecurityProvConstants {
    // security Prof actions
    public static final String KEY_TODO_SECURITY = "com.jalvovex.core.authority.KEY_TODO_SECURITY";
    /**
     * These KEY_ values share the authority prefix but name security actions, not content
     * authorities.
     */
    public static final String KEY_NOTES_SECURITY = "com.jalvovex.core.authority.KEY_NOTES_SECURITY";
    public static final String KEY_ATTACHMENT_SECURITY = "com.jalvovex.core.authority.KEY_ATTACHMENT_SECURITY";
    public static final String KEY_DELETE_SECURITY = "com.jalvovex.core.authority.KEY_DELETE_SECURITY";
    public static final String KEY_UPDATE_SECURITY = "com.jalvovex.core.authority.KEY_UPDATE_SECURITY";
    /**
     * Each authority must match its provider or sync adapter declaration in the manifest.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.authority.security";
    public static final String CONTENT_AUTHORITY_DRAWER_SECURITY = "com.jalvovex.core.authority.CONTENT_AUTHORITY_DRAWER_SECURITY";
}
