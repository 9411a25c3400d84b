/*
 * Converts custom field records between CustomFieldModel objects and rows of the custom field
 * content provider, and inserts, deletes and queries those rows. Writes build
 * ContentProviderOperation lists from intoContentValues and send them in one applyBatch call to
 * the provider's authority. Reads turn cursor rows into models through intoModel, which
 * fromCursor, arrayFromCursor and getAllWithParentEntityID all share. The batch methods catch
 * RemoteException and OperationApplicationException, print them, and return null or zero instead
 * of throwing. The column names written in intoContentValues must match those read in intoModel.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.poseidon.sync.customfields.CustomFieldProviderContract

object CustomFieldsCRUD {


    /**
     * A null model returns null without contacting the provider; otherwise the batch holds one
     * insert, so results[0] carries the new row's URI.
     */
    fun insert(context: Context, customField: CustomFieldModel?): Uri? {
        if (customField == null) {
            return null
        }

        val operations = ArrayList<ContentProviderOperation>()
        operations.add(
                ContentProviderOperation.newInsert(CustomFieldProviderContract.CustomFieldProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .withValues(intoContentValues(customField))
                        .build()
        )

        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.CustomFieldProvider", operations)
            return results[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Sends one insert per model in a single batch. An empty input list sends an empty batch and
     * returns an empty list, while a null input returns null.
     */
    fun insertBulk(context: Context, customFields: List<CustomFieldModel>?): ArrayList<Uri>? {
        if (customFields == null) {
            return null
        }

        val operations = ArrayList<ContentProviderOperation>()

        for (customField in customFields) {
            operations.add(
                    ContentProviderOperation.newInsert(CustomFieldProviderContract.CustomFieldProv.CONTENT_URI)
                            .withYieldAllowed(true)
                            .withValues(intoContentValues(customField))
                            .build()
            )
        }

        var insertedIds: ArrayList<Uri>? = ArrayList()

        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.CustomFieldProvider", operations)

            for (result in results) {
                // Results without a URI are skipped, so the returned list can be shorter than the
                // input and its positions need not line up with the input models.
                val uri = result.uri ?: continue
                insertedIds?.add(uri)
            }

            return insertedIds
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        // Returning null here tells a failed batch apart from a successful batch that produced no
        // URIs.
        insertedIds = null

        return insertedIds
    }


    /**
     * Removes all Custom Fields, optionally with a specific parent ID
     */
    @JvmOverloads
    fun removeAll(context: Context, entity_ID: String?=null): Int {
        // Stays 0 when the batch throws, so a failure looks the same to callers as deleting
        // nothing.
        var deletions = 0

        val operations = ArrayList<ContentProviderOperation>()

        // With an ID, only rows whose Entity_ID equals it are deleted; with no ID, the delete has
        // no selection, so it targets every row at that URI.
        if (entity_ID != null) {
            operations.add(
                ContentProviderOperation
                        .newDelete(CustomFieldProviderContract.CustomFieldProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .withSelection("Entity_ID = ? ", arrayOf(entity_ID))
                        .build()
            )
        } else {
            operations.add(
                ContentProviderOperation
                        .newDelete(CustomFieldProviderContract.CustomFieldProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build()
            )
        }

        try {
            val result = context.contentResolver.applyBatch("com.jalvovex.core.provider.CustomFieldProvider", operations)
            // The batch holds exactly one delete, so result[0] is its outcome; a null count is
            // reported as 0.
            deletions = result[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return deletions
    }


    /**
     * Converts a CustomFieldModel into an Android ContentValues object.
     */
    private fun intoContentValues(customField: CustomFieldModel): ContentValues {

        val cv = ContentValues()

        // These keys are the column names that intoModel reads back, so a rename must be made in
        // both places.
        cv.put("CustomFieldModelData_ID", customField.customFieldModelData_ID)
        cv.put("Entity_ID", customField.entity_ID)
        cv.put("Description", customField.description)
        cv.put("FieldValue", customField.fieldValue)
        cv.put("CustomFieldModelStructure_ID", customField.customFieldModelStructure_ID)
        cv.put("CreatedOn", customField.createdOn)
        cv.put("CreatedBy_ID", customField.createdBy_ID)
        cv.put("LastUpdated", customField.lastUpdated)
        cv.put("LastUpdatedBy_ID", customField.lastUpdatedBy_ID)
        cv.put("RecordTimeStamp", customField.recordTimeStamp)
        cv.put("MyState", customField.myState)
        cv.put("FieldType", customField.fieldType)
        cv.put("RetrievalTimeStamp", customField.retrievalTimeStamp)

        return cv
    }


    /**
     * Creates a CustomFieldModel from an Android cursor. This method does not move the cursor
     * in any direction and does not close it. Create a model from the current row, then move
     * or close the cursor.
     */
    fun fromCursor(c: Cursor?): CustomFieldModel? {
        // The cursor must already be on a valid row, because intoModel reads the current position
        // without moving the cursor.
        return if (c != null) intoModel(c) else null
    }


    /**
     * Converts an Android cursor into a CustomFieldModel.
     */
    private fun intoModel(c: Cursor): CustomFieldModel {

        val customFieldModel = CustomFieldModel()

        customFieldModel.customFieldModelData_ID = c.getString(c.getColumnIndex("CustomFieldModelData_ID"))
        customFieldModel.entity_ID = c.getString(c.getColumnIndex("Entity_ID"))
        customFieldModel.description = c.getString(c.getColumnIndex("Description"))
        customFieldModel.fieldValue = c.getString(c.getColumnIndex("FieldValue"))
        customFieldModel.customFieldModelStructure_ID = c.getString(c.getColumnIndex("CustomFieldModelStructure_ID"))
        customFieldModel.createdOn = c.getString(c.getColumnIndex("CreatedOn"))
        customFieldModel.createdBy_ID = c.getString(c.getColumnIndex("CreatedBy_ID"))
        customFieldModel.lastUpdated = c.getString(c.getColumnIndex("LastUpdated"))
        customFieldModel.lastUpdatedBy_ID = c.getString(c.getColumnIndex("LastUpdatedBy_ID"))
        customFieldModel.recordTimeStamp = c.getString(c.getColumnIndex("RecordTimeStamp"))
        // MyState and FieldType are checked with isNull first, so a NULL column gives a null field
        // rather than an int value.
        customFieldModel.setMyState(if (c.isNull(c.getColumnIndex("MyState"))) null else c.getInt(c.getColumnIndex("MyState")))
        customFieldModel.setFieldType(if (c.isNull(c.getColumnIndex("FieldType"))) null else c.getInt(c.getColumnIndex("FieldType")))
        customFieldModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")))

        return customFieldModel
    }


    /**
     * Converts an Android cursor into a list of CustomFieldModels.
     */
    fun arrayFromCursor(c: Cursor): List<CustomFieldModel> {

        // Sized from the row count so that adding rows does not have to grow the list.
        val list = ArrayList<CustomFieldModel>(c.getCount())

        // Resets to the first row wherever the caller left the cursor, so every row is read.
        c.moveToFirst()

        val count = c.count

        if (count > 0) {

            var position = 0

            // The do-while reads the current row before advancing. With count 3, rows 0, 1 and 2
            // are added, and then position 3 ends the loop.
            do {
                list.add(position++, intoModel(c))
            } while (c.moveToNext() && position < count)
        }

        // Closes the cursor, so callers must not use it after this method returns.
        c.close()

        return list
    }


    /**
     * Query for all custom fields belonging to the given parent entity
     */
    fun getAllWithParentEntityID(context: Context, parentEntity_ID: String?): List<CustomFieldModel>? {
        // Stays null for a null parent ID, a null cursor or zero matching rows, so callers get
        // null rather than an empty list in those cases.
        var list : List<CustomFieldModel>? = null

        if (parentEntity_ID != null) {
            val c = context.contentResolver.query(
                    CustomFieldProviderContract.CustomFieldProv.CONTENT_URI,
                    null,
                    "Entity_ID = ? ",
                    arrayOf(parentEntity_ID),
                    null
            )

            // Only a cursor with rows is converted; an empty cursor is closed here.
            if (c != null && c.count > 0) {
                c.moveToFirst()

                list = CustomFieldsCRUD.arrayFromCursor(c)

                c.close()
            } else {
                c?.close()
            }
        }

        return list
    }
}
