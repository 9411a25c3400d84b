/*
 * Binds the content_report_viewing layout: a FrameLayout root containing a PDFView from the
 * barteksc pdfviewer library. The root is exposed both through getRoot and as fragmentPdfView.
 * bind finds only the PDFView by ID and throws with its resource name if it is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ContentReportViewingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentPdfView;

  @NonNull
  public final PDFView pdfView;

  private ContentReportViewingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentPdfView, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.fragmentPdfView = fragmentPdfView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportViewingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportViewingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_report_viewing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportViewingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, so fragmentPdfView and getRoot return the same
      // FrameLayout. A root that is not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout fragmentPdfView = (FrameLayout) rootView;

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      return new ContentReportViewingBinding((FrameLayout) rootView, fragmentPdfView, pdfView);
    }
    // Only reached when pdfView is missing, since id is assigned just once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
