/*
 * Shows one page of a PDF at a time from a content URI passed in the fragment arguments, with
 * previous and next buttons to move between pages. onViewCreated wires the views and restores the
 * saved page index. onStart opens a PdfRenderer at that page and draws it, and onStop closes both
 * page and renderer, so the document is reopened each time the fragment starts. renderPdf is the
 * single path for page changes: it swaps the open page, records its index and draws a bitmap
 * scaled to the view.
 */
package com.jalvovex.core.ui.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.jalvovex.core.R
import com.github.chrisbanes.photoview.PhotoView
import java.io.IOException

class PDFViewer : Fragment() {
    private lateinit var renderer: PdfRenderer
    private lateinit var pdfView: PhotoView
    /**
     * The page now shown; it is opened in openRenderer and replaced by renderPdf.
     */
    private lateinit var currentPage: PdfRenderer.Page
    private lateinit var lastPageButton: Button
    private lateinit var nextPageButton: Button
    /**
     * Saved in onSaveInstanceState and used as the page to open when the renderer is recreated in
     * onStart.
     */
    private var currentPageNumber: Int = 0
    val pageCount: Int get() = renderer.pageCount

    companion object {
        private const val DOCUMENT_URI = "com.jalvovex.core.ui.pdf.DOCUMENT"
        fun newInstance(documentUri: Uri) = PDFViewer().apply {
            arguments = Bundle().apply { putString(DOCUMENT_URI, documentUri.toString()) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pdf_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfView = view.findViewById(R.id.photoViewSinglePagePdf)
        lastPageButton = view.findViewById<Button>(R.id.previous).apply {
            // Moving before the first page or past the last is ignored by the range check in
            // renderPdf.
            setOnClickListener { renderPdf(currentPage.index - 1) }
        }
        nextPageButton = view.findViewById<Button>(R.id.next).apply {
            setOnClickListener { renderPdf(currentPage.index + 1) }
        }
        currentPageNumber = savedInstanceState?.getInt(CURRENT_PAGE_INDEX_KEY, ZERO_INDEX) ?: ZERO_INDEX
    }

    override fun onStart() {
        super.onStart()
        // Without a document URI in the arguments, nothing is opened or drawn.
        val uri = arguments?.getString(DOCUMENT_URI)?.let(Uri::parse) ?: return
        try {
            openRenderer(activity, uri)
            renderPdf(currentPageNumber)
        } catch (e: IOException) { }
    }

    override fun onStop() {
        super.onStop()
        try {
            // The page is set right after the renderer in openRenderer, so an initialized page
            // means both can be closed.
            if (::currentPage.isInitialized) closeRenderer()
        } catch (e: IOException) { }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_PAGE_INDEX_KEY, currentPageNumber)
        super.onSaveInstanceState(outState)
    }

    private fun openRenderer(context: Context?, documentUri: Uri) {
        context ?: return
        val descriptor = context.contentResolver.openFileDescriptor(documentUri, "rw") ?: return
        renderer = PdfRenderer(descriptor)
        currentPage = renderer.openPage(currentPageNumber)
    }

    private fun closeRenderer() {
        currentPage.close()
        renderer.close()
    }

    private fun renderPdf(pageNumber: Int) {
        if (pageNumber < ZERO_INDEX || pageNumber >= renderer.pageCount) return
        // Closing first is required because PdfRenderer refuses to open a second page while one is
        // still open.
        currentPage.close()
        currentPage = renderer.openPage(pageNumber)
        currentPageNumber = pageNumber

        // Posting defers the drawing until after layout, so the measured size of the view is
        // available.
        pdfView.post {
            val (viewWidth, viewHeight) = pdfView.run { measuredWidth to measuredHeight }
            val (pdfWidth, pdfHeight) = currentPage.run { width * 1.0 to height * 1.0 }
            // Fit the page into the view while keeping the page's aspect ratio
            val pdfRatio = pdfWidth / pdfHeight
            // A page wider in proportion than the view fills the width, otherwise the height; e.g.
            // a 600x800 page (ratio 0.75) in a 1080x1920 view (ratio 0.5625) gives a 1080x1440
            // bitmap.
            val result = if (pdfRatio > viewWidth.toDouble() / viewHeight) {
                viewWidth to (viewWidth / pdfRatio).toInt()
            } else {
                (viewHeight * pdfRatio).toInt() to viewHeight
            }

            Bitmap.createBitmap(result.first, result.second, Bitmap.Config.ARGB_8888).let { bitmap ->
                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                pdfView.setImageBitmap(bitmap)
            }
        }
    }
}

private const val CURRENT_PAGE_INDEX_KEY = "com.jalvovex.core.ui.pdf.CURRENT_PAGE_INDEX_KEY"
private const val ZERO_INDEX = 0
