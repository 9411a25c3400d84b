/*
 * Pairs a text label with a boxed Double value, which may be null.
 */
package com.jalvovex.core.ui.performance.models;

public class LabelValue {
    public String label;
    public Double value;

    public LabelValue(String label, Double value) {
        this.label = label;
        this.value = value;
    }
}
