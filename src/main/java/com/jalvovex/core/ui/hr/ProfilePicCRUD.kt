package com.jalvovex.core.ui.hr

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

object ProfilePicCRUD {

    fun get (context: Context, guid: String): ImageModel? {
        val mImage_ID: String = guid
        var result: ImageModel?
        val mProjection = null
        // The guid is bound through the ? placeholder rather than joined into the clause text.
        val mSelect: String= ImageProviderContract.ImageProv.Image_ID+" = ? "
        val mSelectArgs = arrayOf(mImage_ID)
        val mCols = null
        // The fifth query argument is the sort order; null leaves row order to the provider, so
        // when several rows match, which one counts as first is not fixed.
        val c: Cursor? = context.contentResolver.query(
            ImageProviderContract.ImageProv.CONTENT_URI,        //main table URI
            mProjection,                                        //return columns, but we have a model now.
            mSelect,                                            //row selection clause
            mSelectArgs,
            mCols
        )
        if(c==null){
            //some failure in resolving type of query -
            return null
        }else{
            // Only the first matching row is turned into a model; any further matches are ignored.
            if (c.count>0){
                c.moveToFirst()
                result = fromCursor(c,context)
                c.close()
                return result
            }else{
                return null
            }
        }
    }

    fun getPictureByEntityID (context: Context, guid: String?): ImageModel? {
        val mImage_ID: String? = guid
        var result: ImageModel?
        val mProjection = null
        val mSelect: String= ImageProviderContract.ImageProv.Entity_ID+" = ? "
        val mSelectArgs = arrayOf(mImage_ID)
        val mCols = null
        val c: Cursor? = context.contentResolver.query(
            ImageProviderContract.ImageProv.CONTENT_URI,        //main table URI
            mProjection,                                        //return columns, but we have a model now.
            mSelect,                                            //row selection clause
            mSelectArgs,
            mCols
        )
        if(c==null){
            //some failure in resolving type of query -
            return null
        }else{
            if (c.count>0){
                c.moveToFirst()
                result = fromCursor(c,context)
                c.close()
                return result
            }else{
                return null
            }
        }
    }

    fun removeByEntityID (context: Context, guid: String?): Int {
        var count: Int =0
        /*
    Optionally, a delete operation has an expected row count, and a selection
    criterion with optional selection arguments. It also has a back
    -reference that indicates to withValueBackReference() that the back-reference
    value is the number of rows deleted.
     */
        val listofOperations = ArrayList<ContentProviderOperation>()
        // The _id comes from getSqlite_ID on the Image_ID of the row found by Entity_ID; the delete
        // then also filters on Entity_ID, so a row is removed only when both the URI id and the
        // Entity_ID selection hold. With no picture stored for the entity there is nothing to remove.
        val _id = getSqlite_ID(context,getPictureByEntityID(context,guid)?.image_ID ?: return 0)
        /**
         * if we can grab the sqlite table _id for the record record matching the guid, then
         * we can construct the necessary URI for accessing this very record.
         * This could be via any means, not just guid, but any primary key in this table that
         * is unique.
         */
        val opp = ContentProviderOperation.newDelete(ImageProviderContract.ImageProv.makeURI(_id)!!)
            .withExpectedCount(1)
            .withYieldAllowed(true)
            .withSelection(ImageProviderContract.ImageProv.Entity_ID+" = ? ", arrayOf(guid))
            .build()
        listofOperations.add(opp)
        //Apply the above batch delete and finally grab the result of the operation.
        try{
            // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
            // delete touches any number of rows other than one, so a missing or duplicated match
            // returns 0 here instead of a partial count.
            val contentProviderResults = context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
            /* extract the returned count object from the result */
            count = contentProviderResults[0].count ?: 0
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return 0
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return 0
        }
        return count
    }

    fun get (context: Context, _id: Long): ImageModel? {
        val mImage_ID: String = _id.toString()
        var result: ImageModel?
        val mProjection = null
        val mSelect: String= ImageProviderContract.ImageProv._ID+" = ? "
        val mSelectArgs = arrayOf(mImage_ID)
        val mCols = null
        val c: Cursor? = context.contentResolver.query(
            ImageProviderContract.ImageProv.CONTENT_URI,        //main table URI
            mProjection,                                        //return columns, but we have a model now.
            mSelect,                                            //row selection clause
            mSelectArgs,
            mCols
        )
        if(c==null){
            //some failure in resolving type of query -
            return null
        }else{
            if (c.count>0){
                c.moveToFirst()
                result = fromCursor(c,context)
                c.close()
                return result
            }else{
                return null
            }
        }
    }

    fun getCount (context: Context, selection: String?, selectionArgs: Array<String>?):Int {
        var count = 0
        val c = context.contentResolver.query(
            ImageProviderContract.ImageProv.CONTENT_URI,
            arrayOf("count(*) AS count"),
            selection, //selection
            selectionArgs, //selectionArgs
            null
        )
        // A new cursor sits before the first row, so it must be moved before getInt; the !! throws
        // if the provider returns no cursor.
        c!!.moveToFirst() //very important
        // The count(*) projection yields one row with one column, so index 0 is the total.
        count = c.getInt(0)
        c.close()
        return count
    }

    fun remove (context: Context, guid: String?): Int {
        var count: Int =0
        /*
    Optionally, a delete operation has an expected row count, and a selection
    criterion with optional selection arguments. It also has a back
    -reference that indicates to withValueBackReference() that the back-reference
    value is the number of rows deleted.
     */
        val listofOperations = ArrayList<ContentProviderOperation>()
        // Both the row URI and the Image_ID selection must point at the same record for the single
        // expected row to be deleted.
        val _id = getSqlite_ID(context,guid)
        /**
         * if we can grab the sqlite table _id for the record record matching the guid, then
         * we can construct the necessary URI for accessing this very record.
         * This could be via any means, not just guid, but any primary key in this table that
         * is unique.
         */
        val opp = ContentProviderOperation.newDelete(ImageProviderContract.ImageProv.makeURI(_id)!!)
            .withExpectedCount(1)
            .withYieldAllowed(true)
            .withSelection(ImageProviderContract.ImageProv.Image_ID+" = ? ", arrayOf(guid))
            .build()
        listofOperations.add(opp)
        //Apply the above batch delete and finally grab the result of the operation.
        try{
            val contentProviderResults = context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
            /* extract the returned count object from the result */
            count = contentProviderResults[0].count ?: 0
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return 0
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return 0
        }
        return count
    }

    fun remove (context: Context, _id: Long?): Int {
        var count: Int =0
        /*
    Optionally, a delete operation has an expected row count, and a selection
    criterion with optional selection arguments. It also has a back
    -reference that indicates to withValueBackReference() that the back-reference
    value is the number of rows deleted.
     */
        val listofOperations = ArrayList<ContentProviderOperation>()
        // The row is targeted by both the _id in the URI and the _ID selection.
        val opp = ContentProviderOperation.newDelete(ImageProviderContract.ImageProv.makeURI(_id)!!)
            .withExpectedCount(1)
            .withYieldAllowed(true)
            .withSelection(ImageProviderContract.ImageProv._ID+" = ? ", arrayOf(_id.toString()))
            .build()
        listofOperations.add(opp)
        //Apply the above batch delete and finally grab the result of the operation.
        try{
            val contentProviderResults = context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
            /* extract the returned count object from the result */
            count = contentProviderResults[0].count ?: 0
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return 0
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return 0
        }
        return count
    }

    fun removeAll (context: Context): Int {
        var count: Int =0
        val listofOperations = ArrayList<ContentProviderOperation>()
        // no selection parameters. Just use the generic URI that refers to the entire table.
        val opp = ContentProviderOperation.newDelete(ImageProviderContract.ImageProv.CONTENT_URI)
            .withYieldAllowed(true)
            .build()
        listofOperations.add(opp)
        //Apply the above batch delete and finally grab the result of the operation.
        try{
            // No expected count is set, so any number of rows, zero included, is accepted.
            // Exceptions here are printed and fall through to return 0.
            val contentProviderResults = context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
            /* extract the returned count object from the result */
            count = contentProviderResults[0].count ?: 0
        }catch (exception : RemoteException){
            exception.printStackTrace()
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
        }
        return count
    }

    /**
     * newValue is typed Any because withValue takes any object; whether the provider accepts its
     * type is decided at apply time.
     */
    fun updateColumn (context: Context, columName:String, newValue: Any, _id: Long?): Uri? {
        val requiredURI :Uri? = ImageProviderContract.ImageProv.makeURI(_id)
        val listofOperations = ArrayList<ContentProviderOperation>()
        // The !! throws if makeURI returns null for this _id.
        val opp = ContentProviderOperation.newUpdate(requiredURI!!)
            .withExpectedCount(1)
            .withYieldAllowed(true)
            .withValue(columName,newValue)
            .withSelection(ImageProviderContract.ImageProv._ID+" = ? ", arrayOf(_id.toString()))
            .build()
        listofOperations.add(opp)
        try{
            // A selection matching other than one row makes applyBatch throw; that case returns
            // null rather than the URI.
            context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return null
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return null
        }
        /* return the URI of the updated record */
        return requiredURI
    }

    fun update (context: Context, imageModel: ImageModel): Boolean {
        // the record to update is selected by its Image_ID
        val contentValues = intoContentValues(imageModel)
        val listofOperations = ArrayList<ContentProviderOperation>()
        // The record is picked by Image_ID through the selection, so the generic table URI is used
        // rather than a per-row one.
        val opp = ContentProviderOperation.newUpdate(ImageProviderContract.ImageProv.CONTENT_URI)
            .withExpectedCount(1)
            .withYieldAllowed(true)
            .withValues(contentValues)
            .withSelection(ImageProviderContract.ImageProv.Image_ID+" = ? ", arrayOf(imageModel.image_ID))
            .build()
        listofOperations.add(opp)
        try{
            // With the expected count of 1, false means the batch failed or did not match exactly
            // one row with this Image_ID.
            context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return false
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return false
        }
        return true
    }

    fun insert (context: Context, imageModel: ImageModel): Uri? {
        val listofOperations = ArrayList<ContentProviderOperation>()
        //I need to insert the content values from the model into the buider below.
        val opp = ContentProviderOperation.newInsert(ImageProviderContract.ImageProv.CONTENT_URI)
            .withYieldAllowed(true)
            .withValues(intoContentValues(imageModel))
            .build()
        listofOperations.add(opp)
        //Apply the above batch insert and finally grab the result of the operation.
        try{
            val contentProviderResults = context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)
            /* extract the returned URI object */
            return contentProviderResults[0].uri
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return null
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return null
        }
    }

    fun insertBulk(context: Context, list: List<ImageModel>): ArrayList<Uri>? {
        val listofOperations = ArrayList<ContentProviderOperation>()
        for (each in list){
            val opp = ContentProviderOperation.newInsert(ImageProviderContract.ImageProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(each))
                .build()
            listofOperations.add(opp)
        }
        //Apply the above batch insert and finally grab the result of the operation.
        val insertedUriList : ArrayList<Uri> = ArrayList<Uri>()
        try{
            // Every insert runs in one applyBatch call, so if one operation throws, the whole call
            // returns null instead of a partial URI list. An empty input list gives an empty list.
            val contentProviderResults = context.contentResolver.applyBatch(ImageProviderContract.CONTENT_AUTHORITY, listofOperations)

            /**
             * assuming the insertion was successful then it is very easy now for us to extract to collect the uris.
             * The returned resultset object is iterable so nothing to worry about
             */
            for (each in contentProviderResults){
                val oneUri = each.uri
                //each Uri is the result of individual insertion into the sqlite
                if (oneUri!=null){
                    insertedUriList.add(oneUri)
                }
            }

            /* extract the returned array of URIs objects into a nice arraylist as a composite return type */
            return insertedUriList
        }catch (exception : RemoteException){
            exception.printStackTrace()
            return null
        }catch (exception: OperationApplicationException){
            exception.printStackTrace()
            return null
        }
    }

    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val mImage_ID: String? = guid
        var c: Cursor? = null
        var result : Long
        // only the sqlite _id column is needed for the record matching the guid
        val mProjection =  arrayOf(ImageProviderContract.ImageProv._ID)
        val mSelect = ImageProviderContract.ImageProv.Image_ID+" = ? "
        val mSelectArgs = arrayOf(mImage_ID)
        val mCols = null
        c = context.contentResolver.query(
            ImageProviderContract.ImageProv.CONTENT_URI,                        //main table URI
            mProjection,
            mSelect,                                            //row selection clause
            mSelectArgs,
            mCols
        )
        if(c==null){
            //some failure in resolving type of query -
            return null
        }else{
            // moveToFirst returns false on an empty cursor, which covers the no-match case without
            // checking count.
            if (c.moveToFirst()) {
                // If several rows share the Image_ID, the _id of the first one in provider order
                // is returned.
                result = c.getLong(c.getColumnIndex(ImageProviderContract.ImageProv._ID))
                c.close()
                return result
            }else{
                //An empty cursor technically does not point anywhere
                return null
            }
        }
    }

    private fun intoContentValues(model: ImageModel):  ContentValues{
        val value = ContentValues()
        // Every model field is written, so an update through these values overwrites all stored
        // columns with the model's current contents.
        value.put( ImageProviderContract.ImageProv.Image_ID, model.image_ID)
        value.put( ImageProviderContract.ImageProv.Entity_ID, model.entity_ID)
        value.put( ImageProviderContract.ImageProv.Picture, model.picture)
        value.put( ImageProviderContract.ImageProv.MyState, model.myState)
        value.put( ImageProviderContract.ImageProv.CreatedBy_ID, model.createdBy_ID)
        value.put( ImageProviderContract.ImageProv.CreatedOn, model.createdOn)
        value.put( ImageProviderContract.ImageProv.LastUpdated, model.lastUpdated)
        value.put( ImageProviderContract.ImageProv.LastUpdatedBy_ID, model.lastUpdatedBy_ID)
        value.put( ImageProviderContract.ImageProv.RecordTimeStamp, model.recordTimeStamp)
        value.put( ImageProviderContract.ImageProv.RetrievalTimeStamp, model.retrievalTimeStamp)
        return value
    }

    fun fromCursor(c: Cursor?, context: Context): ImageModel? {
        if(c!=null){
            // Reads whatever row the cursor is on; the caller must have moved it to a row first.
            return intoModel(c, context)
        }else{
            return null
        }
    }

    private fun intoModel(c: Cursor, context: Context): ImageModel {
        /*
        the present cursor 'c' was properly checked for non-nullity; so
        it should be generally safe to extract values from it. And c is already anchored at the first record
         */
        return ImageModel(
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.Entity_ID)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.Image_ID)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.Picture)),
            c.getInt(c.getColumnIndex(ImageProviderContract.ImageProv.MyState)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.CreatedBy_ID)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.LastUpdatedBy_ID)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.CreatedOn)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.LastUpdated)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.RecordTimeStamp)),
            c.getString(c.getColumnIndex(ImageProviderContract.ImageProv.RetrievalTimeStamp)
            )
        )
    }

    fun arrayFromCursor(c: Cursor, context: Context): List<ImageModel> {
        val response : MutableList<ImageModel> =
            ArrayList()
        c.moveToFirst()
        c.moveToFirst()
        var count = c.count
        if(count>0){
            do {
                response.add(
                    intoModel(
                        c,
                        context
                    )
                )
            }while (c.moveToNext() && --count >0)
        }
        // The cursor is closed here, so callers must not read from it after this returns.
        c.close()

        return response
    }

}
