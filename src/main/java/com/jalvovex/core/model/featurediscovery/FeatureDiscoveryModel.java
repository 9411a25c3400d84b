/*
 * Holds three package-private flags, one each for list, detail and edit.
 */
package com.jalvovex.core.model.featurediscovery;

public class FeatureDiscoveryModel {
    boolean listEducated;
    boolean detailEducated;
    boolean editEducated;
}
