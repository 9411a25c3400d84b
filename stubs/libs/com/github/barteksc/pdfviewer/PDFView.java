// Stand-in for android-pdf-viewer (com.github.barteksc, not served by any registry), written for this app's calls:
// the app only holds it as a view type in a layout, so it renders nothing itself.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {
    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }
}
