/*
 * Runs four kinds of image-record requests (fetch, create, replace, delete) against a server, one
 * queued intent at a time on the IntentService worker thread, and reports each stage through local
 * broadcasts. Callers use the companion start functions, which put an action string and extras
 * (relative API path, entity id, photo Uri) into an explicit intent and start the service.
 * onHandleIntent sends a started broadcast, calls the matching handler, and then sends a success
 * or failure broadcast with a result message. Create and replace first turn the photo into a
 * downsampled, Base64-encoded JPEG through getPicture and calculateInSampleSize. Every request
 * goes through CoreNetworkUtils().post, with the base URL from AuthenticationUtils joined to the
 * caller's path.
 */
package com.jalvovex.core.ui.hr

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.DeniedByServerException
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

/**
 * IntentService runs onHandleIntent for queued intents one after another on a single worker
 * thread, so the blocking network and bitmap work here stays off the main thread and no two
 * requests from this service overlap.
 */
class ImageDownloadIntentService : IntentService("ImageDownloadIntentService") {
    /**
     * Dispatches on the intent action. A null intent, or an action other than the four private
     * ACTION_* values, does nothing and sends no broadcast. In each branch the started broadcast
     * goes out before the handler runs, so a receiver always sees a started broadcast before the
     * matching success or failure broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            if (intent.action == ACTION_GET_IMAGE) {
                // Relative API path from startActionDownloadImage. It is appended unchanged to the
                // core base URL in handleActionDownloadImage.
                val uri = intent.getStringExtra("com.jalvovex.core.ui.KEY_API")
                try {
                    val broadCast =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_STARTED_ACTION)
                    // LocalBroadcastManager delivers only inside this app process. Receivers must
                    // register for the public BROADCAST_* action strings from the companion
                    // object.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast)
                    // This can return null when the server reply is not an ImageModel. The success
                    // broadcast is still sent in that case, so receivers must allow a missing
                    // model extra.
                    val imageModel = handleActionDownloadImage(uri)
                    val broadCastModel =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_SUCCESS_ACTION)
                    // The download result goes under the same key_model extra that the upload and
                    // update requests use for the photo Uri. Its meaning depends on which action
                    // the intent carries.
                    broadCastModel.putExtra(
                        "com.jalvovex.core.ui.key_model",
                        imageModel
                    )
                    // On success the message is a fixed word. On failure the same key holds the
                    // exception's localized message, so receivers read one key in both cases.
                    broadCastModel.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Downloaded"
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastModel)
                } catch (e: IOException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                }
            } else if (intent.action == ACTION_POST_IMAGE) {
                // Create branch. The entity id, API path and photo Uri are read under the same
                // keys that startActionUploadImage writes them to.
                try {
                    val uri = intent.getStringExtra("com.jalvovex.core.ui.KEY_API")
                    val entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    // Read as a Parcelable because startActionUploadImage stores the photo as a
                    // Uri object, not as a string.
                    val photoUri = intent.getParcelableExtra<Uri>("com.jalvovex.core.ui.key_model")
                    val broadCast =
                        Intent(BROADCAST_IMAGE_UPLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast)
                    // Never returns null. A missing picture or a non-ImageModel reply becomes an
                    // IOException, which ends up in the IOException catch below.
                    val imageModel =
                        handleActionUploadImage(entity_id, uri, photoUri)
                    val broadCastImageModel =
                        Intent(BROADCAST_IMAGE_UPLOAD_SUCCESS_ACTION)
                    broadCastImageModel.putExtra(
                        "com.jalvovex.core.ui.key_model",
                        imageModel
                    )
                    broadCastImageModel.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Uploaded"
                    )
                    // LocalBroadcastManager.getInstance returns one instance per process, so
                    // passing applicationContext here reaches the same receivers as passing the
                    // service.
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(broadCastImageModel)
                } catch (e: IOException) {
                    // Create failures use the UPLOAD failure action, the same one the replace
                    // branch uses.
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                }
            } else if (intent.action == ACTION_PUT_IMAGE) {
                // Replace branch. It reads the same extras as the create branch and sends the same
                // UPLOAD started, success and failure actions, so the action alone does not tell a
                // receiver whether a create or a replace finished.
                try {
                    val uri = intent.getStringExtra("com.jalvovex.core.ui.KEY_API")
                    val entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    val photoUri = intent.getParcelableExtra<Uri>("com.jalvovex.core.ui.key_model")
                    val broadCast =
                        Intent(BROADCAST_IMAGE_UPLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast)
                    // Throws IOException when no picture can be built or when no stored record
                    // exists for the entity id.
                    val imageModel =
                        handleActionUpdateImage(entity_id, uri, photoUri)
                    val broadCastImageModel =
                        Intent(BROADCAST_IMAGE_UPLOAD_SUCCESS_ACTION)
                    broadCastImageModel.putExtra(
                        "com.jalvovex.core.ui.key_model",
                        imageModel
                    )
                    broadCastImageModel.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Uploaded"
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastImageModel)
                } catch (e: IOException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                }
            } else if (intent.action == ACTION_DELETE_IMAGE) {
                // Delete branch. The handler returns nothing, so success just means no exception
                // was thrown.
                try {
                    val uri = intent.getStringExtra("com.jalvovex.core.ui.KEY_API")
                    val entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    val broadCast =
                        Intent(BROADCAST_IMAGE_DELETE_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast)
                    // The entity id is not sent to the server here. Only the URL path identifies
                    // the record to delete.
                    handleActionDeleteImage(uri)
                    val broadCastImageModel =
                        Intent(BROADCAST_IMAGE_DELETE_SUCCESS_ACTION)
                    broadCastImageModel.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Deleted"
                    )
                    // The entity id is echoed back on success so that a receiver can tell which
                    // record was removed. The failure broadcast does not carry it.
                    broadCastImageModel.putExtra(
                        "com.jalvovex.core.ui.KEY_GUID",
                        entity_id
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastImageModel)
                } catch (e: IOException) {
                    // Delete failures carry only the message, with no entity id.
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadCastError =
                        Intent(BROADCAST_IMAGE_DELETE_FAILURE_ACTION)
                    broadCastError.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadCastError)
                    e.printStackTrace()
                }
            }
        }
    }

    /***
     * Fetches the image model from the server with a GET request
     */
    @Throws(
        IOGeneralException::class,
        IOException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * The shared post helper does the GET: there is no request body, the reply is parsed as
     * ImageModel, and the remaining flag and null arguments are passed through unchanged.
     */
    private fun handleActionDownloadImage(uri: String?): ImageModel? {
        // The URL is the core base URL plus the caller's relative path. The path is not checked or
        // encoded here.
        val httpResponse = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                applicationContext,
                false
            ) + uri,
            applicationContext,
            null,
            ImageModel::class.java,
            "GET",
            false,
            false,
            null
        )
        // Any reply object that is not an ImageModel, including null, becomes a null return rather
        // than an exception.
        return if (httpResponse is ImageModel) httpResponse else null
    }

    /***
     * Creates a new image record on the server with a POST request
     */
    @Throws(
        IOGeneralException::class,
        IOException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Builds a new ImageModel around the encoded photo, serializes it with Jackson, and sends it
     * with POST. It returns the server's ImageModel or throws IOException.
     */
    private fun handleActionUploadImage(entity_guid: String?, uri: String?, photoUri: Uri?): ImageModel {
        // getPicture returns null when the Uri cannot be decoded as a bitmap either as a file path
        // or through the content resolver.
        val picture: String? = getPicture(photoUri)
        // This message is what the failure broadcast shows the receiver when the photo cannot be
        // read.
        if (picture == null) throw IOException("Improper image. Try uploading different image.")
        val imageModel = ImageModel()
        imageModel.picture = picture
        imageModel.entity_ID = entity_guid
        // The same fixed recordTimeStamp string is assigned in handleActionUpdateImage, so both
        // requests send an identical value in this field.
        imageModel.recordTimeStamp = "AAAAAA/+MxM="
        // The current local time, formatted by DateUtils into the core string format.
        imageModel.retrievalTimeStamp = DateUtils.printAsCoreFormattedString(DateTime())
        // The state is sent as the enum's ordinal, so reordering the constants in Enums.MyState
        // would change the number sent to the server. Create uses New, and update uses Old.
        imageModel.myState = Enums.MyState.New.ordinal
        // The image id is made on the client as a random UUID string, so each create request
        // carries a different id.
        imageModel.image_ID = UUID.randomUUID().toString()
        // Jackson's writeValueAsString throws JsonProcessingException, a subclass of IOException.
        // If it throws, json keeps this empty string and the request below is still sent with it.
        var json = ""
        try {
            json = ObjectMapper().writeValueAsString(imageModel)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Same endpoint pattern as the download, but with the JSON body and the POST verb.
        val httpResponse = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                applicationContext,
                false
            ) + uri,
            applicationContext,
            json,
            ImageModel::class.java,
            "POST",
            false,
            false,
            null
        )
        // A reply that is not an ImageModel is turned into an IOException carrying the fixed
        // message "Download failed", which reaches the UPLOAD failure broadcast.
        val imageData: ImageModel? = if (httpResponse is ImageModel) httpResponse else null
        if (imageData == null) throw IOException("Download failed")
        else return imageData
    }

    /***
     * Replaces the picture of the locally stored image record and sends it with a PUT request
     */
    @Throws(
        IOGeneralException::class,
        IOException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Replaces the picture on the record stored for the entity id and sends the whole record with
     * PUT. Fields not set here, such as the ids, keep the values from the stored record.
     */
    private fun handleActionUpdateImage(entity_guid: String?, uri: String?, photoUri: Uri?): ImageModel {
        // The picture is built before the stored record is looked up. Either one missing gives the
        // same IOException message.
        val picture: String? = getPicture(photoUri)
        var imageModel: ImageModel?
        if (picture != null) {
            // Looks up the record for this entity id through ProfilePicCRUD. No save call is made
            // here after the fields below are changed.
            imageModel = ProfilePicCRUD.getPictureByEntityID(
                applicationContext,
                entity_guid
            )
            if (imageModel != null) {
                // Marks the record with the Old ordinal, the opposite of the New ordinal used for
                // a freshly created record.
                imageModel.myState = Enums.MyState.Old.ordinal
                imageModel.recordTimeStamp = "AAAAAA/+MxM="
                imageModel.picture = picture
                imageModel.retrievalTimeStamp =
                    DateUtils.printAsCoreFormattedString(DateTime())
            } else {
                // No stored record for the entity id means there is nothing to PUT, so the request
                // is never sent.
                throw IOException("Upload failed. Please try again.")
            }
        } else {
            throw IOException("Upload failed. Please try again.")
        }
        // Same serialization fallback as in the upload: a Jackson failure leaves an empty body,
        // which is still sent.
        var json = ""
        try {
            json = ObjectMapper().writeValueAsString(imageModel)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Same shared helper as the create, with the PUT verb.
        val httpResponse = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                applicationContext,
                false
            ) + uri,
            applicationContext,
            json,
            ImageModel::class.java,
            "PUT",
            false,
            false,
            null
        )
        // A reply that is not an ImageModel is turned into an IOException with the message "Update
        // failed".
        val imageData: ImageModel? = if (httpResponse is ImageModel) httpResponse else null
        if (imageData == null) throw IOException("Update failed")
        else return imageData
    }

    /***
     * Deletes the image record on the server with a DELETE request
     */
    @Throws(
        IOGeneralException::class,
        IOException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Sends a DELETE with no body and asks for the reply as Any. The parsed reply is ignored, so
     * only thrown exceptions signal failure.
     */
    private fun handleActionDeleteImage(uri: String?) {
        CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(
                applicationContext,
                false
            ) + uri,
            applicationContext,
            null,
            Any::class.java,
            "DELETE",
            false,
            false,
            null
        )
    }

    /**
     * Decodes the image at the Uri, compresses it to JPEG, and returns it Base64-encoded, or null
     * if no bitmap can be produced. The first try reads the Uri's path as a file with subsampling.
     * The fallback reads through the content resolver.
     */
    fun getPicture(path: Uri?): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        var bitmap: Bitmap? = null
        try {
            // This is a two-pass decode. The first pass fills only outWidth and outHeight. The
            // second pass decodes the pixels with the sample size computed from them.
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile allocates no pixel memory and returns null,
            // leaving the dimensions in options.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path?.path, options)
            // The target is 100 by 100. See calculateInSampleSize for how the factor is chosen.
            options.inSampleSize = calculateInSampleSize(options, 100, 100)
            options.inJustDecodeBounds = false
            // For a content Uri, path is not a readable file path, so this decode gives null and
            // the fallback below is used.
            bitmap = BitmapFactory.decodeFile(path?.path, options)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // The null check covers both a failed file decode and an exception in the first try
            // block.
            if (bitmap == null) {
                // Fall back to the content resolver when the path is not a plain file
                try {
                    // This path applies no inSampleSize, so the bitmap is read at the size the
                    // content resolver provides. Any exception, including one from a null Uri, is
                    // caught and leaves bitmap null.
                    bitmap = MediaStore.Images.Media.getBitmap(applicationContext?.contentResolver, path)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if (bitmap != null) {
                // The JPEG quality is 40 on the 0 to 100 scale, which trades image quality for a
                // smaller encoded string.
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    40,
                    byteArrayOutputStream
                )
                val imageInByte = byteArrayOutputStream.toByteArray()
                // Base64.DEFAULT wraps the output with line breaks, so the string sent in the JSON
                // contains newline characters.
                return Base64.encodeToString(imageInByte, Base64.DEFAULT)
            }
        } catch (e: java.lang.Exception) {
            // An exception during compression or encoding gives null, the same result as an
            // unreadable image.
            return null
        }
        return null
    }

    /**
     * Picks a subsampling factor from the bounds in options. Starting at 3, it doubles while both
     * half-dimensions divided by the factor stay at or above the requested size. For a 4000 by
     * 3000 image and a 100 by 100 target, the halves are 2000 and 1500. The checks pass at 3, 6
     * and 12 and fail at 24 (1500 / 24 = 62), so the result is 24. BitmapFactory rounds that down
     * to the power of two 16, which decodes to about 250 by 187.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int { // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        // This starting value is returned unchanged when neither dimension exceeds the request.
        // That includes zero or negative dimensions left by a failed bounds decode.
        var inSampleSize = 3
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Both dimensions must stay at or above the target, so the loop stops as soon as the
            // shorter side would drop below it.
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    companion object {
        /**
         * Download stage actions. Receivers register for these to follow a fetch.
         */
        @JvmField
        val BROADCAST_IMAGE_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_STARTED_ACTION"
        @JvmField
        val BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION"
        @JvmField
        val BROADCAST_IMAGE_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_SUCCESS_ACTION"

        @JvmField
        val BROADCAST_IMAGE_UPLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_STARTED_ACTION"
        @JvmField
        val BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION"
        @JvmField
        val BROADCAST_IMAGE_UPLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_SUCCESS_ACTION"

        @JvmField
        val BROADCAST_IMAGE_DELETE_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_STARTED_ACTION"
        @JvmField
        val BROADCAST_IMAGE_DELETE_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_FAILURE_ACTION"
        @JvmField
        val BROADCAST_IMAGE_DELETE_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_SUCCESS_ACTION"

        /**
         * These are the values onHandleIntent compares intent.action against. An intent with any
         * other action is ignored.
         */
        private val ACTION_GET_IMAGE =
                "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_GET_IMAGE"
        private val ACTION_POST_IMAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_POST_IMAGE"

        private val ACTION_PUT_IMAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_PUT_IMAGE"

        private val ACTION_DELETE_IMAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_DELETE_IMAGE"

        /***
         * Starts the service to download an image
         */
        @JvmStatic
        fun startActionDownloadImage(
            context: Context,
            uri: String
        ) {
            // An explicit intent to this service class. Each start function writes extras under
            // the exact keys onHandleIntent reads.
            val intent = Intent(context, ImageDownloadIntentService::class.java)
            intent.action =
                ACTION_GET_IMAGE
            // Only the path is passed. The base URL is added later by the handler.
            intent.putExtra("com.jalvovex.core.ui.KEY_API", uri)
            context.startService(intent)
        }

        /***
         * Starts the service to upload a new image
         */
        @JvmStatic
        fun startActionUploadImage(
            context: Context,
            empid: String,
            api: String,
            uriPhoto: Uri
        ) {
            // Create request. The photo Uri travels as a Parcelable extra, and the service decodes
            // it later on its worker thread.
            val intent = Intent(context, ImageDownloadIntentService::class.java)
            intent.action =
                ACTION_POST_IMAGE
            // empid is stored under the GUID key and becomes the model's entity_ID in
            // handleActionUploadImage.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", empid)
            intent.putExtra("com.jalvovex.core.ui.KEY_API", api)
            // Stored under key_model, the same key the download result uses in its success
            // broadcast.
            intent.putExtra("com.jalvovex.core.ui.key_model", uriPhoto)
            context.startService(intent)
        }

        /***
         * Starts the service to update an existing image
         */
        @JvmStatic
        fun startActionUpdateImage(
            context: Context,
            empid: String,
            api: String,
            uriPhoto: Uri
        ) {
            // Replace request. It carries the same extras as the create request, and only the
            // action differs, which selects the PUT branch.
            val intent = Intent(context, ImageDownloadIntentService::class.java)
            intent.action =
                ACTION_PUT_IMAGE
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", empid)
            intent.putExtra("com.jalvovex.core.ui.KEY_API", api)
            intent.putExtra("com.jalvovex.core.ui.key_model", uriPhoto)
            context.startService(intent)
        }

        /***
         * Starts the service to delete an image
         */
        @JvmStatic
        fun startActionDeleteImage(
            context: Context,
            uri: String,
            entity_id: String
        ) {
            // Delete request. Only the path and the entity id are passed, with no photo.
            val intent = Intent(context, ImageDownloadIntentService::class.java)
            intent.action =
                ACTION_DELETE_IMAGE
            intent.putExtra("com.jalvovex.core.ui.KEY_API", uri)
            // The entity id is not sent to the server. It is returned in the delete success
            // broadcast.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
            context.startService(intent)
        }
    }
}
