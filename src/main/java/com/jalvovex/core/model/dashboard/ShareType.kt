/*
 * Sharing levels, stored by models as ordinal strings, so reordering changes stored values.
 */
package com.jalvovex.core.model.dashboard

enum class ShareType {
    PUBLIC, PRIVATE, SHARED
}
