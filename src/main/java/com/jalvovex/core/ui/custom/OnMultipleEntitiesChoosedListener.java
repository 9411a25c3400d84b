package com.jalvovex.core.ui.custom;

import java.util.ArrayList;

/**
 * Receives the picked guids and names as lists paired by index.
 */
public interface OnMultipleEntitiesChoosedListener {
    /**
     * Callback after selecting entity item.
     *
     * @param guid
     * @param name
     */
    void onEntitiesChoosed(ArrayList<String> guid, ArrayList<String> name);
}
