/*
 * Shows a receipt image full-screen with a scanning animation, waits for upload and OCR results
 * broadcast through LocalBroadcastManager, and hands the outcome back to the caller as an activity
 * result. onCreate reads the file path, receipt guid and cloud id from intent extras, decodes and
 * shows the image, and then registers OcrImageScanBroadcastReceiver for four actions. An
 * upload-success broadcast stores the cloud guid, builds JSON parameters and starts OCR. A
 * scan-success broadcast writes the OCR text and confidence into the linked file record and
 * returns RESULT_OK with a prefill model. An OCR failure opens a dialog to dismiss, retry with the
 * stored parameters, or proceed with manual entry.
 */
package com.jalvovex.core.ui.timeexpense.expenselog

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.OcrParamModel
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.documents.aws.CoreOCRImageUploadService
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.IOException

class ImageScanActivity : AppCompatActivity() {
    private var imageViewEmptyScreenScanImageActivity: LinearLayout? = null
    private lateinit var alertDialog: MaterialAlertDialogBuilder
    /**
     * filePath and newDocGuid come from the launching intent and are echoed back in every
     * RESULT_OK intent; cloud_ID is read only by the home button.
     */
    var filePath: String? = null
    var newDocGuid: String? = null
    var cloud_ID: String? = null
    private lateinit var scanbar: View
    private var resizedBitmap: Bitmap? = null

    private var imageViewImageScanActivityReceipt: ImageView? = null
    /**
     * Built when the upload succeeds and kept, so the Try Again button can resend the same OCR
     * request.
     */
    private var parameters: String? = null
    internal var ocrImageScanBroadcastReceiver = OcrImageScanBroadcastReceiver()
    private var shareableUrl: String? = null
    private var cloudConnectionData: CloudConnectionMetaData? = null
    /**
     * Starts empty, so tryToDelete skips the cloud delete until an upload-success broadcast
     * supplies the uploaded document's guid; the same value is returned as KEY_CLOUDID.
     */
    private var cloudDocGuid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_activity_ocr)
        alertDialog = MaterialAlertDialogBuilder(this)
        scanbar = findViewById(R.id.bar)
        imageViewImageScanActivityReceipt = findViewById(R.id.imageViewImageScanActivityReceipt)
        imageViewEmptyScreenScanImageActivity?.visibility = View.GONE

        // animation lives in the companion object, so all instances share it and each onCreate
        // replaces it; startScan and Try Again both play it on scanbar.
        animation = AnimationUtils.loadAnimation(this, R.anim.scan_anim)
        filePath = intent.getStringExtra("com.jalvovex.core.ui.KEY_FILE_PATH")
        newDocGuid = intent.getStringExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID")
        cloud_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID")

        val displayMetrics = resources.displayMetrics
        // Fills displayMetrics with the default display's size, which becomes the exact target
        // size of the scaled image.
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceHeight = displayMetrics.heightPixels
        val deviceWidth = displayMetrics.widthPixels

        try {
            val selectedImageBitmap = BitmapFactory.decodeFile(filePath)
            resizeBitmap(selectedImageBitmap, deviceWidth, deviceHeight)
            // The image is stretched to exactly the screen width and height, so its aspect ratio
            // is not kept.
            imageViewImageScanActivityReceipt?.setImageBitmap(
                resizeBitmap(
                    BitmapFactory.decodeFile(filePath),
                    deviceWidth,
                    deviceHeight
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                applicationContext,
                "Error reading the file.",
                Toast.LENGTH_LONG
            ).show()
            finish()
        } catch (e: OutOfMemoryError) {
            // On OutOfMemoryError the full-size decode is replaced by getPicture, which subsamples
            // the file before decoding; filePath must be non-null here or the !! throws.
            resizedBitmap = getPicture(filePath!!)
            imageViewImageScanActivityReceipt?.setImageBitmap(resizedBitmap)
        }
        cloudConnectionData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        // startScan only starts the animation; the upload and OCR results come back through the
        // receiver registered below.
        startScan(File(filePath))

        val filter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.ui.documents.aws.action.BROADCAST_SCAN_SUCCESS",
                "com.jalvovex.core.ui.documents.aws.action.BROADCAST_OCR_SERVER_EXCEPTION",
                "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_SUCCESS",
                "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_FAILURE"
            )
        )
        // onDestroy unregisters this same receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(ocrImageScanBroadcastReceiver, filter)
    }

    private fun resizeBitmap(
        srcBitmap: Bitmap,
        deviceWidth: Int,
        deviceHeight: Int
    ): Bitmap {
        // filter=false scales with nearest-neighbour sampling instead of bilinear filtering.
        return Bitmap.createScaledBitmap(srcBitmap, deviceWidth, deviceHeight, false);
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ocrImageScanBroadcastReceiver)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.ocr_activity_upload_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home deletes using cloud_ID from the launching intent, whereas back uses
                // cloudDocGuid from the upload broadcast.
                AWSCloudIntentService.startDelete(this, cloud_ID)
                finish()
            }
        }
        return false
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called; tryToDelete finishes the activity itself after any
        // cloud delete.
        tryToDelete(this)
    }

    private fun startScan(outputFileToBeSaved: File?) {
        if (outputFileToBeSaved != null) {
            scanbar.visibility = View.VISIBLE
            scanbar.startAnimation(animation)
        } else {
            Toast.makeText(this, "Please select the Image", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onPause() {
        // Stops the scan animation when the activity leaves the foreground.
        scanbar.clearAnimation()
        super.onPause()
    }

    private fun tryToDelete(context: Context) {
        // Only a guid set by an upload-success broadcast triggers a delete; a null from a
        // broadcast without that extra also differs from "" and is passed on.
        if (cloudDocGuid != "") {
            AWSCloudIntentService.startDelete(context, cloudDocGuid)
        }
        finish()
    }

    /**
     * Serialises an OcrParamModel holding the shareable image URL and the purchase-tax setting
     * with Jackson; if serialisation throws IOException, the empty string is returned and sent
     * as-is.
     */
    private fun createParameters(tempURl: String?): String {
        var parameters: String
        val model = OcrParamModel(
            ipAddress = null, url = tempURl,
            ReadPurchaseTax = SharedPrefs.getEvaluatePurchaseTax(applicationContext)
        )
        val mapper1 = ObjectMapper()
        parameters = ""
        try {
            parameters = mapper1.writeValueAsString(model)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return parameters
    }

    inner class OcrImageScanBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.ui.documents.aws.action.BROADCAST_SCAN_SUCCESS" -> {
                    // Stops the progress bar before leaving. The model arrives as a Serializable
                    // extra and is put back as a Parcelable, so ExpenseLogModel must implement
                    // both or a cast throws.
                    scanbar.visibility = View.GONE
                    scanbar.clearAnimation()
                    val model =
                        intent.getSerializableExtra("com.jalvovex.core.ui.key_model") as ExpenseLogModel

                    val returnIntent = Intent()
                    returnIntent.putExtra("mode", ExpenseLogActivity.Mode.Ocr)
                        .putExtra("com.jalvovex.core.ui.KEY_FILE_PATH", filePath)
                        .putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", newDocGuid)
                        .putExtra("com.jalvovex.core.ui.KEY_CLOUDID", cloudDocGuid)
                    returnIntent.putExtra("prefill_model", model as Parcelable)

                    // Updates the stored linked file for newDocGuid with the OCR confidence and
                    // text; if no record exists, nothing is saved, but the result is still
                    // returned.
                    val linkedFileModel = LinkedFileCRUD.get(applicationContext, newDocGuid)
                    linkedFileModel?.setConfidenceLevel(model.confidenceLevel)
                    linkedFileModel?.setOCRText(model.ocrResponse)
                    linkedFileModel?.let {
                        LinkedFileCRUD.update(
                            applicationContext,
                            it
                        )
                    }

                    // The caller receives OCR mode, the file path, both guids and the prefilled
                    // model.
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }

                "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_SUCCESS" -> {
                    // The guid becomes the delete target and the returned KEY_CLOUDID, and the
                    // JSON built from the URL starts the OCR request.
                    shareableUrl = intent.getStringExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL")
                    cloudDocGuid = intent.getStringExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID")
                    parameters = createParameters(shareableUrl)
                    CoreOCRImageUploadService.startUploadOCRProcess(
                        applicationContext,
                        parameters
                    )
                }

                "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_FAILURE" -> {
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG)
                        .show()
                    // Finishes without setResult, so the caller gets the default cancelled result.
                    finish()
                }

                "com.jalvovex.core.ui.documents.aws.action.BROADCAST_OCR_SERVER_EXCEPTION" -> {
                    scanbar.visibility = View.GONE
                    scanbar.clearAnimation()
                    // The dialog cannot be cancelled, so the user must pick one of its three
                    // buttons.
                    alertDialog.setCancelable(false).setTitle("Oops! We could not read this receipt.")
                        .setPositiveButton(
                            "Dismiss"
                        ) { dialog, which ->
                            tryToDelete(context)
                            // Dismiss deletes the uploaded copy when a guid is stored and reports
                            // cancellation.
                            setResult(Activity.RESULT_CANCELED, Intent())
                            finish()
                        }
                        .setNeutralButton("Try Again") { dialog, which ->
                            scanbar.visibility = View.VISIBLE
                            scanbar.startAnimation(animation)

                            // Resends the stored parameters, so OCR runs again on the same
                            // uploaded image URL without a new upload.
                            CoreOCRImageUploadService.startUploadOCRProcess(
                                applicationContext, parameters
                            )
                        }
                        .setNegativeButton("Proceed") { dialog, which ->
                            val returnIntent = Intent()
                            // Proceed returns RESULT_OK without prefill_model, leaving the fields
                            // to manual input.
                            returnIntent.putExtra("mode", ExpenseLogActivity.Mode.Ocr)
                                .putExtra("com.jalvovex.core.ui.KEY_FILE_PATH", filePath)
                                .putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", newDocGuid).putExtra("com.jalvovex.core.ui.KEY_CLOUDID", cloudDocGuid)
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }.setMessage(
                            "Please choose ‘Try Again’ to select or capture a different receipt." +
                                    " Otherwise choose ‘Proceed’ to provide the required fields using manual input."
                        ).show()
                }
            }
        }
    }

    /**
     * Decodes the file at reduced resolution and, if that yields nothing, retries path as a Uri
     * through MediaStore; returns null when both give nothing.
     */
    fun getPicture(path: String): Bitmap? {
        var imageFromGallery: Bitmap? = null
        try {
            //First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
            // outHeight for calculateInSampleSize.
            BitmapFactory.decodeFile(path, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, 1920, 1080)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            imageFromGallery = BitmapFactory.decodeFile(path, options)
        } catch (e2: Exception) {
            try {
                e2.printStackTrace()
                imageFromGallery = null
            } catch (ist1: Exception) {
                return null
            }
        }

        if (imageFromGallery == null) {
            try {
                try {
                    // A null result means the path could not be decoded as a file, so it is
                    // retried as a Uri through the content resolver; its exceptions are only
                    // logged.
                    val selectedImage = Uri.parse(path)
                    imageFromGallery = MediaStore.Images.Media.getBitmap(
                        applicationContext?.contentResolver,
                        selectedImage
                    )
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }

            } catch (ist2: Exception) {
                return null
            }

        }

        return imageFromGallery
    }

    /**
     * Starts at 3 and returns it unchanged unless the loop doubles it, so even images within the
     * request are subsampled. With the 1920x1080 request, a 4000x3000 image has halves 2000 and
     * 1500; 1500/3=500 is below 1080, so it returns 3. A 12000x8000 image has halves 6000/3=2000
     * and 4000/3=1333, both enough, so it doubles to 6; then 4000/6=666 stops it at 6.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 3

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Double inSampleSize while both halved dimensions, divided by it, stay at least
            // the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize

    }

    companion object {

        private val REQUEST_CODE_IMAGE_CAPTURE = 1
        private val REQUEST_SELECT_PICTURE = 100
        private val PERMISSIONS_REQUEST_WRITE_SD_CAMERA = 2
        private var animation: Animation? = null

        private val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        private val REQUEST_CODE_APP_SETTINGS = 3
    }
}
