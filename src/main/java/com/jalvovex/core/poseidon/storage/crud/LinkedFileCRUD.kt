/*
 * Reads and writes linked-file rows through the Android content resolver, mapping each row to and
 * from a LinkedFileModel. Queries go to LinkedFileProv.CONTENT_URI, and each cursor row is turned
 * into a model by fromCursor and intoModel. The cursor is closed before the method returns. Writes
 * build a list of ContentProviderOperation objects and send it in one applyBatch call to the
 * "com.jalvovex.core.provider.LinkedFileProvider" authority, with intoContentValues supplying the
 * column values. Rows are addressed either by the local numeric _id or by the LinkedFile_ID
 * string, and getSqlite_ID converts the second into the first. RemoteException and
 * OperationApplicationException from a batch are caught and printed, and the caller sees 0, false
 * or null instead.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.poseidon.sync.linkedfile.LinkedFilesProviderContract.LinkedFileProv
import com.jalvovex.core.ui.authentication.util.AttachmentConstants
import java.io.FileNotFoundException
import java.util.ArrayList

@Suppress("unused", "DuplicatedCode")
object LinkedFileCRUD {
    private const val MAX_SIZE_KBS = 4193
    
    ///by content provider
    operator fun get(context: Context, _id: Long): LinkedFileModel? {
        val cursor: Cursor? =
            context.contentResolver.query(
                LinkedFileProv.CONTENT_URI,
                null,
                "_id = ? ",
                arrayOf(_id.toString()),
                null
            )
        var linkedFile: LinkedFileModel? = null
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            linkedFile = fromCursor(cursor)
        }
        cursor?.close()
        return linkedFile
    }
    
    /**
     * Loads every row whose _id is in _ids, as models in cursor order. No matches are reported as
     * null rather than as an empty list, so callers must check for null before iterating. Example:
     * _ids of ["4", "9"] builds the selection "_id IN (?,?)" and binds those two strings as its
     * arguments.
     */
    fun getSelectedItems(context: Context, _ids: Array<String>?): ArrayList<LinkedFileModel>? {
        var linkedFiles: ArrayList<LinkedFileModel>? = ArrayList()
        // one placeholder per id, the ids themselves are passed as selection arguments
        val cursor: Cursor? = context.contentResolver
            .query(
                LinkedFileProv.CONTENT_URI,
                null, "_id IN (" + _ids?.joinToString(",") { "?" } + ')', _ids, null
            )
        // A non-empty cursor is closed after the loop, and a null or empty one is closed in the
        // else branch, so the cursor is released on both paths.
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            // moveToNext steps past the last row and sets isAfterLast, so the loop visits each row
            // exactly once.
            while (!cursor.isAfterLast) {
                val linkedFile: LinkedFileModel? = fromCursor(cursor)
                linkedFiles?.add(linkedFile!!)
                cursor.moveToNext()
            }
            cursor.close()
        } else {
            cursor?.close()
            linkedFiles = null
        }
        return linkedFiles
    }
    
    @JvmStatic
    fun getLinkedFilesByEntity(context: Context, guid: String): ArrayList<LinkedFileModel>? {
        var linkedFiles: ArrayList<LinkedFileModel>? = ArrayList()
        val cursor: Cursor? = context.contentResolver
            .query(
                LinkedFileProv.CONTENT_URI,
                null,
                "LinkedRecord_ID = ? ",
                arrayOf(guid),
                null,
                null
            )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val linkedFile: LinkedFileModel? = fromCursor(cursor)
                linkedFiles?.add(linkedFile!!)
                cursor.moveToNext()
            }
            cursor.close()
        } else {
            cursor?.close()
            linkedFiles = null
        }
        return linkedFiles
    }
    
    @JvmStatic
    operator fun get(context: Context, guid: String?): LinkedFileModel? {
        val cursor: Cursor? = context.contentResolver
            .query(
                LinkedFileProv.CONTENT_URI,
                null,
                "LinkedFile_ID = ? ",
                arrayOf(guid),
                null
            )
        var linkedFile: LinkedFileModel? = null
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            linkedFile = fromCursor(cursor)
        }
        cursor?.close()
        return linkedFile
    }
    
    @JvmStatic
    fun remove(context: Context, guid: String?): Int {
        val ops = java.util.ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newDelete(
                LinkedFileProv.makeURI(getSqlite_ID(context, guid!!))
            )
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("LinkedFile_ID = ? ", arrayOf(guid))
                .build()
        )
        // count stays 0 when the batch throws, so a 0 return can mean either that nothing was
        // deleted or that the delete failed. The ?: 0 also covers a result that carries no count.
        var count = 0
        try {
            count = context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return count
    }
    
    /**
     * Follows the same delete path as the LinkedFile_ID overload but is keyed by the numeric _id.
     * The id goes into both the URI and the selection, and no lookup query is needed.
     */
    fun remove(context: Context, _id: Long): Int {
        val ops = java.util.ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newDelete(
                LinkedFileProv.makeURI(_id)
            )
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", arrayOf(_id.toString()))
                .build()
        )
        var count = 0
        try {
            count = context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return count
    }
    
    @JvmStatic
    fun removeAllTemp(context: Context): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newDelete(
                LinkedFileProv.CONTENT_URI
            )
                .withYieldAllowed(true)
                .withSelection(
                    "pending_status = ? ", arrayOf("1")
                )
                .build()
        )
        var count = 0
        try {
            count = context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return count
    }
    
    /**
     * Deletes every row in the table. The operation has no selection, so the provider receives no
     * where clause, and the count it reports is returned.
     */
    fun removeAll(context: Context): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newDelete(
                LinkedFileProv.CONTENT_URI
            )
                .withYieldAllowed(true)
                .build()
        )
        var count = 0
        try {
            count = context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return count
    }
    
    /**
     * Sets one column of the row with the given _id to newValue. Returns that row's URI on
     * success, or null when the batch throws. Example: updateColumn(ctx, "Title", "Scan", 12)
     * sends an update to makeURI(12) with Title = "Scan" and the selection "_id = ? " bound to
     * "12". With an expected count of 1, an _id that matches no row makes the batch fail, and null
     * is returned.
     */
    fun updateColumn(context: Context, columName: String, newValue: Any?, _id: Long): Uri? {
        // result holds the target URI from the start, so the success path needs no further
        // assignment and only the catch blocks clear it.
        var result: Uri? = LinkedFileProv.makeURI(_id)
        val ops = java.util.ArrayList<ContentProviderOperation>()
        
        ops.add(
            ContentProviderOperation.newUpdate(result)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", arrayOf(_id.toString()))
                .build()
        )
        try {
            context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)
        } catch (e: RemoteException) {
            result = null
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            result = null
            e.printStackTrace()
        }
        return result
    }
    
    @JvmStatic
    fun update(context: Context, linkedfileModel: LinkedFileModel): Boolean {
        if (linkedfileModel.pendingStatus != AttachmentConstants.STORED_LOCALLY) {
            linkedfileModel.pendingStatus = AttachmentConstants.STORED_ON_SERVER
        }
        val values: ContentValues = intoContentValues(linkedfileModel)
        
        // Null entries are removed so that fields the model leaves unset keep their stored column
        // values instead of being overwritten with NULL. As a result, this method cannot clear a
        // column. Entries are removed through the iterator because removing them from the set
        // during iteration would throw ConcurrentModificationException.
        val mutableIterator = values.keySet().iterator()
        while (mutableIterator.hasNext()) {
            val key = mutableIterator.next()
            if (values.get(key) == null) {
                mutableIterator.remove()
            }
        }
        
        val ops = java.util.ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newUpdate(LinkedFileProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("LinkedFile_ID = ? ", arrayOf(linkedfileModel.linkedFile_ID))
                .build()
        )
        var result = false
        try {
            context.contentResolver.applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)
            result = true
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return result
    }
    
    /**
     * Inserts one row built from every model field, nulls included, and returns the new row's URI
     * from the provider. Returns null if the batch throws or the provider gives no URI. Unlike
     * update, it does not rewrite pendingStatus.
     */
    fun insert(context: Context, linkedfileModel: LinkedFileModel): Uri? {
        var result: Uri? = null
        val ops = java.util.ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(LinkedFileProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(linkedfileModel))
                .build()
        )
        try {
            val contentProviderResults = context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)
            if (contentProviderResults != null && contentProviderResults[0].uri != null) {
                result = contentProviderResults[0].uri
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return result
    }
    
    @JvmStatic
    fun insertBulk(context: Context, linkedfileModels: List<LinkedFileModel>): ArrayList<Uri>? {
        var result: ArrayList<Uri>? = null
        val ops = java.util.ArrayList<ContentProviderOperation>()
        
        for (linkedFile in linkedfileModels) {
            ops.add(
                ContentProviderOperation.newInsert(LinkedFileProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(linkedFile))
                    .build()
            )
        }
        try {
            val contentProviderResults = context.contentResolver
                .applyBatch("com.jalvovex.core.provider.LinkedFileProvider", ops)
            if (contentProviderResults != null) {
                result = ArrayList()
                for (providerResult in contentProviderResults) {
                    val entry = providerResult.uri
                    if (entry != null) {
                        result.add(entry)
                    }
                }
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return result
    }
    
    /**
     * Converts a LinkedFile_ID to the local numeric _id, projecting only that column, and returns
     * null when no row matches. moveToFirst returns false for an empty cursor, so no separate
     * count check is needed.
     */
    fun getSqlite_ID(context: Context, guid: String): Long? {
        val cursor: Cursor? = context.contentResolver
            .query(
                LinkedFileProv.CONTENT_URI,
                arrayOf("_id"),
                "LinkedFile_ID = ? ",
                arrayOf(guid),
                null
            )
        var value: Long? = null
        if (cursor != null && cursor.moveToFirst()) {
            value = cursor.getLong(
                cursor.getColumnIndex(
                    "_id"
                )
            )
        }
        cursor?.close()
        return value
    }
    
    /**
     * Copies every model field into ContentValues, keyed by the same column names that intoModel
     * reads back. Note the two renamed keys: cloudStorage_ID is stored under "CloudStorageID" and
     * mimeTypes under "MIMEtype". Null fields are put as explicit nulls, which insert stores as
     * NULL and update strips out first. _id is never put, so inserts and updates from here never
     * set it. Adding a column means editing both this method and intoModel.
     */
    private fun intoContentValues(linkedfileModel: LinkedFileModel): ContentValues {
        val values = ContentValues()
        values.put("LinkedFile_ID", linkedfileModel.linkedFile_ID)
        values.put("LinkedRecord_ID", linkedfileModel.linkedRecord_ID)
        values.put("LinkedRecordID", linkedfileModel.linkedRecordID)
        values.put("EntryType", linkedfileModel.entryType)
        values.put("FileURL", linkedfileModel.fileURL)
        values.put("Description", linkedfileModel.description)
        values.put("Title", linkedfileModel.title)
        values.put("FileName", linkedfileModel.fileName)
        values.put("CloudStorageID", linkedfileModel.cloudStorage_ID)
        values.put("Length", linkedfileModel.length)
        values.put("Login_ID", linkedfileModel.login_ID)
        values.put("StorageType", linkedfileModel.storageType)
        values.put("CreatedByFullName", linkedfileModel.createdByFullName)
        values.put(
            "LastUpdatedByFullName",
            linkedfileModel.lastUpdatedByFullName
        )
        values.put("Source", linkedfileModel.source)
        values.put("FileData", linkedfileModel.fileData)
        values.put("ShareableLink", linkedfileModel.shareableLink)
        values.put("AccessToken", linkedfileModel.accessToken)
        values.put(
            "OverwriteLinkedFile",
            linkedfileModel.overwriteLinkedFile
        )
        values.put("CreatedOn", linkedfileModel.createdOn)
        values.put("CreatedBy_ID", linkedfileModel.createdBy_ID)
        values.put("LastUpdated", linkedfileModel.lastUpdated)
        values.put("LastUpdatedBy_ID", linkedfileModel.lastUpdatedBy_ID)
        values.put("RecordTimeStamp", linkedfileModel.recordTimeStamp)
        values.put("MyState", linkedfileModel.myState)
        values.put("RetrievalTimeStamp", linkedfileModel.retrievalTimeStamp)
        values.put("pending_status", linkedfileModel.pendingStatus)
        values.put("ConfidenceLevel", linkedfileModel.confidenceLevel)
        values.put("OCRText", linkedfileModel.ocrText)
        values.put("EntryTypeLabel", linkedfileModel.entryTypeLabel)
        values.put("AttachmentDate", linkedfileModel.attachmentDate)
        values.put("IsSystem", linkedfileModel.isSystem)
        values.put("MIMEtype", linkedfileModel.mimeTypes)
        return values
    }
    
    /**
     * Maps the cursor's current row, so the caller must already have positioned it with
     * moveToFirst or moveToNext. Returns null only when the cursor itself is null.
     */
    fun fromCursor(cursor: Cursor?): LinkedFileModel? {
        return if (cursor != null) {
            intoModel(cursor)
        } else {
            null
        }
    }
    
    /**
     * Reads each column by name from the current row. Nullable integer columns are checked with
     * isNull first, because getInt on a NULL value does not yield null. Without the check, an
     * unset EntryType or Length would reach the model as a number.
     */
    private fun intoModel(cursor: Cursor): LinkedFileModel {
        val linkedFile = LinkedFileModel()
        linkedFile._id = cursor.getLong(cursor.getColumnIndex("_id"))
        linkedFile.linkedFile_ID =
            cursor.getString(cursor.getColumnIndex("LinkedFile_ID"))
        linkedFile.linkedRecord_ID =
            cursor.getString(cursor.getColumnIndex("LinkedRecord_ID"))
        linkedFile.linkedRecordID =
            cursor.getString(cursor.getColumnIndex("LinkedRecordID"))
        linkedFile.entryType =
            if (cursor.isNull(cursor.getColumnIndex("EntryType"))) {
                null
            } else {
                cursor.getInt(
                    cursor.getColumnIndex(
                        "EntryType"
                    )
                )
            }
        linkedFile.fileURL =
            cursor.getString(cursor.getColumnIndex("FileURL"))
        linkedFile.description =
            cursor.getString(cursor.getColumnIndex("Description"))
        linkedFile.title =
            cursor.getString(cursor.getColumnIndex("Title"))
        linkedFile.fileName =
            cursor.getString(cursor.getColumnIndex("FileName"))
        linkedFile.cloudStorage_ID =
            cursor.getString(cursor.getColumnIndex("CloudStorageID"))
        linkedFile.length =
            if (cursor.isNull(cursor.getColumnIndex("Length"))) {
                null
            } else {
                cursor.getInt(
                    cursor.getColumnIndex(
                        "Length"
                    )
                )
            }
        linkedFile.login_ID =
            cursor.getString(cursor.getColumnIndex("Login_ID"))
        linkedFile.storageType =
            if (cursor.isNull(cursor.getColumnIndex("StorageType"))) {
                null
            } else {
                cursor.getInt(
                    cursor.getColumnIndex(
                        "StorageType"
                    )
                )
            }
        linkedFile.createdByFullName = cursor.getString(
            cursor.getColumnIndex(
                "CreatedByFullName"
            )
        )
        linkedFile.lastUpdatedByFullName = cursor.getString(
            cursor.getColumnIndex(
                "LastUpdatedByFullName"
            )
        )
        linkedFile.source =
            cursor.getString(cursor.getColumnIndex("Source"))
        linkedFile.fileData =
            cursor.getString(cursor.getColumnIndex("FileData"))
        linkedFile.shareableLink =
            cursor.getString(cursor.getColumnIndex("ShareableLink"))
        linkedFile.accessToken =
            cursor.getString(cursor.getColumnIndex("AccessToken"))
        // OverwriteLinkedFile is stored as an integer: NULL maps to null, 1 to true, and any other
        // value, such as 0 or 2, to false.
        linkedFile.overwriteLinkedFile = if (cursor.isNull(
                cursor.getColumnIndex(
                    "OverwriteLinkedFile"
                )
            )
        ) {
            null
        } else {
            cursor.getInt(
                cursor.getColumnIndex(
                    "OverwriteLinkedFile"
                )
            ) == 1
        }
        linkedFile.createdOn =
            cursor.getString(cursor.getColumnIndex("CreatedOn"))
        linkedFile.createdBy_ID =
            cursor.getString(cursor.getColumnIndex("CreatedBy_ID"))
        linkedFile.lastUpdated =
            cursor.getString(cursor.getColumnIndex("LastUpdated"))
        linkedFile.lastUpdatedBy_ID =
            cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID"))
        linkedFile.recordTimeStamp =
            cursor.getString(cursor.getColumnIndex("RecordTimeStamp"))
        linkedFile.myState =
            if (cursor.isNull(cursor.getColumnIndex("MyState"))) {
                null
            } else {
                cursor.getInt(
                    cursor.getColumnIndex(
                        "MyState"
                    )
                )
            }
        linkedFile.retrievalTimeStamp = cursor.getString(
            cursor.getColumnIndex(
                "RetrievalTimeStamp"
            )
        )
        // ConfidenceLevel is read with getDouble directly and, unlike the integer columns, has no
        // isNull check.
        linkedFile.confidenceLevel =
            cursor.getDouble(cursor.getColumnIndex("ConfidenceLevel"))
        linkedFile.ocrText =
            cursor.getString(cursor.getColumnIndex("OCRText"))
        linkedFile.entryTypeLabel =
            cursor.getString(cursor.getColumnIndex("EntryTypeLabel"))
        linkedFile.mimeTypes =
            cursor.getString(cursor.getColumnIndex("MIMEtype"))
        linkedFile.attachmentDate =
            cursor.getString(cursor.getColumnIndex("AttachmentDate"))
        // IsSystem follows the same rule as OverwriteLinkedFile: NULL maps to null, and only a
        // stored 1 maps to true.
        linkedFile.isSystem =
            if (cursor.isNull(cursor.getColumnIndex("IsSystem"))) {
                null
            } else cursor.getInt(
                cursor.getColumnIndex(
                    "IsSystem"
                )
            ) == 1
        return linkedFile
    }
    
    @Throws(FileNotFoundException::class)
    fun getFile(context: Context, linkedFile_ID: String): java.io.File? {
        var result: java.io.File? = null
        val cursor: Cursor? = context.contentResolver.query(
            LinkedFileProv.CONTENT_URI,
            arrayOf("fpath_data"),
            "LinkedFile_ID = ? ",
            arrayOf(linkedFile_ID),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val filepath = cursor.getString(
                cursor.getColumnIndex(
                    "fpath_data"
                )
            )
            // The cursor is closed before the file check in this branch and in the else branch
            // otherwise, so it is released whether or not a row was found.
            cursor.close()
            filepath?.let { path ->
                result = java.io.File(path)
                // The !! is needed because result is a local var reassigned inside the lambda, so
                // Kotlin cannot smart-cast it to non-null there.
                if (!result!!.exists()) {
                    result = null
                }
            }
        } else {
            cursor?.close()
        }
        return result
    }
}
