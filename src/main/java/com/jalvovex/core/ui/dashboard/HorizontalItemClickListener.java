/*
 * Callback that passes on the object tied to a tapped horizontal item.
 */
package com.jalvovex.core.ui.dashboard;

public interface HorizontalItemClickListener {
    void onHorizontalItemClicked(Object object);
}
