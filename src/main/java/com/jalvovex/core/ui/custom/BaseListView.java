/*
 * ListView that, once a core item-click listener is set, passes each item click to it together
 * with the row's identifier string read from the adapter. The standard click handling still runs
 * first, and this class plays the click sound and sends the accessibility event itself only when
 * no standard listener took the click.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ListView;

public class BaseListView extends ListView {

    public interface OnCoreItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, String itemGuid);
    }

    OnCoreItemClickListener onCoreItemClickListener;

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCoreItemClickListener(OnCoreItemClickListener onCoreItemClickListener) {
        this.onCoreItemClickListener = onCoreItemClickListener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        final boolean result = super.performItemClick(view, position, id);

        if (this.onCoreItemClickListener != null) {
            // super returns true only when it invoked a standard item listener, which has already
            // played the sound and sent the event.
            if (!result) {
                this.playSoundEffect(SoundEffectConstants.CLICK);
                if (view != null) {
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
            }
            // The cast requires the adapter to be a BaseCoreListAdapter; any other adapter throws
            // here.
            onCoreItemClickListener.onItemClick(this, view, position, ((BaseCoreListAdapter) this.getAdapter()).getItemGuid(position));
            return true;
        }

        return false;
    }
}
