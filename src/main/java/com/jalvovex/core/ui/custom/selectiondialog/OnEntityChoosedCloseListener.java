/*
 * Single-method callback interface whose method takes no arguments and returns nothing.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

public interface OnEntityChoosedCloseListener {
    void onEntityChoosedCloseListener();
}
