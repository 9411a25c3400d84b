/*
 * Ranks connection quality from POOR up to EXCELLENT, with UNKNOWN last.
 */
package com.jalvovex.core.ui.analytics;

public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN;
}
