package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.widget.Toast

import com.jalvovex.core.R
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.FileOutputStream

/**
 * Floating buttons and their animations live in the companion, so they are shared by every
 * instance of this activity rather than owned by one.
 */
class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener, OnCustomFieldInteractionListener {

    companion object {
        // Floating Object
        private var fabMenu: FloatingActionButton? = null
        private var fab1: FloatingActionButton? = null
        private var fab2: FloatingActionButton? = null
        private var fab_open: Animation? = null
        private var fab_close: Animation? = null
        private var rotate_forward: Animation? = null
        private var rotate_backward: Animation? = null

        @JvmField
        var isFabOpen = false

        /**
         * All four buttons and animations must be assigned before this is called, or the !!
         * dereferences throw. Each call flips isFabOpen, and the clickable state follows whether
         * the small buttons are being shown or hidden.
         */
        @JvmStatic
        fun animateFAB() {
            if (isFabOpen) {
                fabMenu!!.startAnimation(rotate_backward)
                fab1!!.startAnimation(fab_close)
                fab2!!.startAnimation(fab_close)
                fab1!!.isClickable = false
                fab2!!.isClickable = false
                isFabOpen = false
            } else {
                fabMenu!!.startAnimation(rotate_forward)
                fab1!!.startAnimation(fab_open)
                fab2!!.startAnimation(fab_open)
                fab1!!.isClickable = true
                fab2!!.isClickable = true
                isFabOpen = true
            }
        }
    }

    private var mode: ExpenseLogActivity.Mode? = null
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var myLoadingDialog: ProgressDialog? = null;
    private var uploadingDialog: ProgressDialog? = null;
    private var filePath: String = ""
    private var outputFileToBeSaved: File? = null
    private var saveAsPdf: Boolean = false

    private var isSubmit: Boolean = false
    private var allowEditSubmittedEntry: Boolean = true
    private var newDocGuid = ""

    inner class ConvertToPdf : AsyncTask<File, Void, File>() {
        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog("Converting to Pdf")
        }

        override fun doInBackground(vararg params: File): File {
            // Starts as the input file, so a failure before an output path is chosen still hands
            // onPostExecute a file to upload.
            var outputFileToBeSaved: File = params[0]
            try {
                val file = params[0]
                var bitmap: Bitmap? = try {
                    BitmapFactory.decodeFile(file.absolutePath)
                } catch (outOfMemory: OutOfMemoryError) {
                    getPicture(Uri.fromFile(this@ExpenseLogEditActivity.outputFileToBeSaved))
                }

                // Each bound is capped at the bitmap's own size, so resize never enlarges. An
                // 800x600 image stays 800x600.
                bitmap = resize(bitmap!!,
                        if (bitmap.width < 1920) bitmap.width else 1920,
                        if (bitmap.height < 1080) bitmap.height else 1080)
                val document = PdfDocument()
                // The single page is sized exactly to the resized bitmap.
                val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
                val page = document.startPage(pageInfo)
                val canvas = page.canvas

                canvas.save()
                // A zero rotation leaves the page upright. save/restore keep any rotation limited
                // to this one draw.
                val degrees = -0f
                canvas.rotate(degrees)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                canvas.restore()
                document.finishPage(page)

                val inFile = params[0]
                val name: String
                if (saveAsPdf) {
                    // "receipt.jpg" becomes "receipt.pdf". A name with no dot makes substring
                    // throw, and the catch path then returns the input file.
                    name = params[0].name?.substring(0, params[0].name.lastIndexOf('.')) + ".pdf"
                    outputFileToBeSaved = File(applicationContext.cacheDir, name)
                } else {
                    outputFileToBeSaved = File(applicationContext.cacheDir, params[0].name)
                }
                // The bitmap is already drawn into the document by this point, so the source image
                // can be removed before the output is written.
                if (inFile.exists()) {
                    inFile.delete()
                }
                outputFileToBeSaved.createNewFile()
                document.writeTo(FileOutputStream(outputFileToBeSaved))
                // close document
                document.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts must be shown from the main thread
                runOnUiThread {
                    Toast.makeText(applicationContext, "Sorry!! Something went wrong...", Toast.LENGTH_LONG)
                            .show()
                }
            }

            return outputFileToBeSaved
        }

        fun getPicture(path: Uri): Bitmap? {
            var bm: Bitmap? = null
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path.path, options)
                options.inSampleSize = calculateInSampleSize(options, 1920, 1080)
                options.inJustDecodeBounds = false
                bm = BitmapFactory.decodeFile(path.path, options)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (bm == null) {
                try {
                    val contentResolver = applicationContext?.contentResolver
                    bm = MediaStore.Images.Media.getBitmap(contentResolver, path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return bm
        }

        /**
         * Starts at 3 and doubles only while both halves still cover the request. Example: an
         * 8000x6000 image gives halves 4000x3000, and 4000/3 = 1333 is below 1920, so 3 is
         * returned unchanged. An image within 1920x1080 also returns 3.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 3

            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * Fits the image inside maxWidth x maxHeight and keeps its aspect ratio. Example:
         * 4000x3000 into 1920x1080 has ratioBitmap 1.33 and ratioMax 1.78, so the width becomes
         * 1080*1.33 = 1440 and the result is 1440x1080. A zero or negative bound returns the image
         * as is.
         */
        private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            if (maxHeight > 0 && maxWidth > 0) {
                val width = image.width
                val height = image.height
                val ratioBitmap = width.toFloat() / height.toFloat()
                val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

                var finalWidth = maxWidth
                var finalHeight = maxHeight
                if (ratioMax > ratioBitmap) {
                    finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
                } else {
                    finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true)
            } else {
                return image
            }
        }

        /**
         * filePath must point at the converted file before tryToUploadFile runs.
         */
        override fun onPostExecute(result: File) {
            outputFileToBeSaved = result
            filePath = outputFileToBeSaved?.absolutePath!!
            tryToUploadFile()
            myLoadingDialog!!.dismiss()
        }


    }

    inner class LinkedFilesDetailEditBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION" -> {
                    if (uploadingDialog != null && uploadingDialog!!.isShowing)
                        uploadingDialog!!.dismiss()
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION" -> {
                    // Upload succeeded, so the loader with id 2025 is torn down before the screen
                    // is recreated or closed.
                    supportLoaderManager.destroyLoader(2025)
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()

                    if (mode == ExpenseLogActivity.Mode.MileageTrack) {
                        showTripDeletionDialog()
                    } else {
                        shouldRecreate()
                    }
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION" -> {
                    Toast.makeText(context, "Failed to upload attachment.", Toast.LENGTH_SHORT).show()
                    // finish only runs when a loading dialog was actually showing.
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                        finish()
                    }
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    // A non-blank newDocGuid sends the flow into the attachment upload path. A
                    // blank one skips uploading and closes the screen, or asks about the trip for
                    // MileageTrack.
                    if (newDocGuid.isNotBlank()) {
                        if (isSubmit) {
                            // Submitted entries upload only when editing submitted entries is
                            // allowed. Otherwise the LinkedFile record for newDocGuid is removed
                            // and the user is told why.
                            if (allowEditSubmittedEntry)
                                if (mode == ExpenseLogActivity.Mode.Ocr && saveAsPdf) {
                                    outputFileToBeSaved = File(filePath)
                                    ConvertToPdf().execute(outputFileToBeSaved)
                                } else {
                                    tryToUploadFile()
                                }
                            else {
                                Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show()
                                Snackbar.make(findViewById(android.R.id.content),
                                        "Your security settings restrict you to upload an attachment for submitted entry."
                                        , Snackbar.LENGTH_INDEFINITE)
                                        .setActionTextColor(resources.getColor(android.R.color.white))
                                        .setAction("Ok") {
                                            mode?.let { it1 -> finishActivity(it1) }
                                        }
                                        .show()

                                LinkedFileCRUD.remove(applicationContext, newDocGuid)

                            }
                        } else {
                            // Unlike the submit branch, this sets outputFileToBeSaved before
                            // either path, not only before the PDF conversion.
                            outputFileToBeSaved = File(filePath)
                            if (mode == ExpenseLogActivity.Mode.Ocr && saveAsPdf) {
                                ConvertToPdf().execute(outputFileToBeSaved)
                            } else {
                                tryToUploadFile()
                            }
                        }
                    } else {
                        if (mode == ExpenseLogActivity.Mode.MileageTrack) {
                            showTripDeletionDialog()
                        } else {
                            mode?.let { finishActivity(it) }
                        }
                    }
                    // This runs after every successful save, whichever branch was taken above.
                    if (SharedPrefs.getExpenseEntryInfoBarOnOFF(applicationContext)) {
                        InfoBarIntentService.startActionExpenseEntryInfobar(applicationContext, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime)
                    }
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                    showSavedDialog(intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), true)
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_NOTIFICATION" -> {
                    if (uploadingDialog != null && uploadingDialog!!.isShowing)
                        uploadingDialog!!.dismiss()

                    // Not cancellable, so the only way out is the dismiss button, which always
                    // calls shouldRecreate.
                    dialogBuilder.setMessage(intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
                            .setNegativeButton(getString(R.string.dismiss)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                shouldRecreate()
                            }.setCancelable(false).show()
                }
            }
        }
    }

}
