package com.jalvovex.core.ui.custom;

/**
 * Callback for one picked entity, carrying its guid, name and entry type.
 */
public interface OnEntityChoosedListener {
    /**
     * Callback after selecting entity item.
     *
     * @param guid
     * @param name
     */
    void onEntityChoosed(String guid, String name, Integer entryType);
}
