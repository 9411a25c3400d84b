/*
 * Reads the whole descriptor once when the renderer is built, counts page objects and takes the
 * size of the first MediaBox with two regular expressions, and keeps those numbers on the
 * renderer's shadow. Each Page shadow reaches that shadow through the renderer handed to its
 * constructor, so every page reports the same width and height. openPage checks the index against
 * the count; close only closes the descriptor.
 */
package com.jalvovex.core.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for the device's PDF renderer (android.graphics.pdf.PdfRenderer, a native engine the host has not):
 * it reads the document's page count and first page size from the file and renders each page as a blank white page,
 * so a screen that shows a PDF runs. Named in src/test/resources/robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Matches /Type /Page but not /Type /Pages, since the lookahead rejects a following letter;
     * each match counts one page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    /**
     * Captures the third and fourth numbers of a MediaBox as width and height; only the first two
     * may carry a minus sign.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)");

    @RealObject private PdfRenderer real;
    private ParcelFileDescriptor input;
    private int pageCount;
    /**
     * Used when no MediaBox matches the pattern.
     */
    private int width = 612, height = 792;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buffer = new byte[8192];
        // Stops when read returns 0 or -1 at end of file.
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        // ISO-8859-1 maps each byte to one char, so binary streams cannot fail decoding before the
        // scan.
        String document = bytes.toString(StandardCharsets.ISO_8859_1.name());
        if (!document.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
        for (Matcher page = PAGE.matcher(document); page.find(); ) pageCount++;
        Matcher box = MEDIA_BOX.matcher(document);
        if (box.find()) {
            // Fractions are truncated: a box ending 595.28 841.89 gives 595 by 841.
            width = (int) Double.parseDouble(box.group(1));
            height = (int) Double.parseDouble(box.group(2));
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Valid indexes run from 0 to pageCount - 1; an empty count rejects every index.
        if (index < 0 || index >= pageCount) throw new IllegalArgumentException("Invalid page index");
        // Builds a real Page so that ShadowPage's constructor runs with this renderer and index.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            input.close();
        } catch (IOException ignored) {
            // the descriptor is gone either way
        }
    }

    /** One page of the document: its index and size, rendered blank. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int index;
        private ShadowPdfRenderer document;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Width and height are read from the renderer's shadow at each call, not copied.
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return document.width;
        }

        @Implementation
        protected int getHeight() {
            return document.height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Fills the whole bitmap white, whatever the clip, transform or mode.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
