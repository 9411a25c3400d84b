// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout, not served by any registry),
// written for this app's calls: remembers each row id's open state across recycling and, when openOnlyOne is
// set, closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> mOpenIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private boolean mOpenOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        mLayouts.values().remove(layout);
        mLayouts.put(id, layout);
        layout.setOpen(mOpenIds.contains(id), false);
        layout.mHelperListener = new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                mOpenIds.remove(id);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (mOpenOnlyOne) {
                    for (String other : new HashSet<>(mOpenIds)) {
                        closeLayout(other);
                    }
                }
                mOpenIds.add(id);
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
            }
        };
    }

    public void closeLayout(String id) {
        mOpenIds.remove(id);
        SwipeRevealLayout layout = mLayouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }
}
