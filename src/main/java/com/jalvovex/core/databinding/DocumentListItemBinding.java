/*
 * Gives typed access to the document_list_item layout: a ConstraintLayout root with text views for
 * a document's name, description, date and file name, plus two images. bind looks up six child
 * views by id, each required, and then reuses the root itself as vgDocumentItem. That field needs
 * no lookup and so can never be reported missing. inflate builds the layout, optionally attaches
 * it to parent and then delegates to bind. Any missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the document_list_item layout resource file.
 */
public final class DocumentListItemBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Date of the document view
     */
    @NonNull
    public final MaterialTextView dateDocument;

    /**
     * Description of the document
     */
    @NonNull
    public final MaterialTextView docDescription;

    /**
     * Name of the document
     */
    @NonNull
    public final MaterialTextView docName;

    /**
     * File name view
     */
    @NonNull
    public final MaterialTextView fileName;

    /**
     * Image view for attachment
     */
    @NonNull
    public final ImageView imgAttachment;

    /**
     * Image view for document item
     */
    @NonNull
    public final ShapeableImageView imgDocumentItem;

    /**
     * Constraint layout for document item
     */
    @NonNull
    public final ConstraintLayout vgDocumentItem;

    /**
     * Receives the root twice, once as rootView and once as vgDocumentItem, so both fields refer
     * to the same ConstraintLayout.
     */
    private DocumentListItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull MaterialTextView dateDocument, @NonNull MaterialTextView docDescription,
                                    @NonNull MaterialTextView docName, @NonNull MaterialTextView fileName,
                                    @NonNull ImageView imgAttachment, @NonNull ShapeableImageView imgDocumentItem,
                                    @NonNull ConstraintLayout vgDocumentItem) {
        this.rootView = rootView;
        this.dateDocument = dateDocument;
        this.docDescription = docDescription;
        this.docName = docName;
        this.fileName = fileName;
        this.imgAttachment = imgAttachment;
        this.imgDocumentItem = imgDocumentItem;
        this.vgDocumentItem = vgDocumentItem;
    }

    /**
     * Returns the same object as vgDocumentItem.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no container layout params.
     */
    @NonNull
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since parent.addView is called on it.
     */
    @NonNull
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so attachment happens only through the explicit addView
        // below, and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.document_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. After the six lookups succeed, it is cast twice: once
     * for rootView and once for vgDocumentItem.
     */
    @NonNull
    public static DocumentListItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any break skips the return and reaches the throw after the block.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing, the exception
            // names only the first.
            id = R.id.dateDocument;
            MaterialTextView dateDocument = rootView.findViewById(id);
            if (dateDocument == null) {
                break missingId;
            }

            id = R.id.docDescription;
            MaterialTextView docDescription = rootView.findViewById(id);
            if (docDescription == null) {
                break missingId;
            }

            id = R.id.docName;
            MaterialTextView docName = rootView.findViewById(id);
            if (docName == null) {
                break missingId;
            }

            id = R.id.fileName;
            MaterialTextView fileName = rootView.findViewById(id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.imgAttachment;
            ImageView imgAttachment = rootView.findViewById(id);
            if (imgAttachment == null) {
                break missingId;
            }

            id = R.id.imgDocumentItem;
            ShapeableImageView imgDocumentItem = rootView.findViewById(id);
            if (imgDocumentItem == null) {
                break missingId;
            }

            // No findViewById here: vgDocumentItem is the root itself. This step cannot break out;
            // it can only throw ClassCastException if the root has another type.
            ConstraintLayout vgDocumentItem = (ConstraintLayout) rootView;

            // Reached only when all six lookups found a view.
            return new DocumentListItemBinding((ConstraintLayout) rootView, dateDocument,
                    docDescription, docName, fileName, imgAttachment, imgDocumentItem,
                    vgDocumentItem);
        }
        // id holds the last id tried, which is the one whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
