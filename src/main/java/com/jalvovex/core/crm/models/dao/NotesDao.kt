/*
 * Room access to NoteModel rows: a paged read of all notes, bulk insert, and deletes by id, of a
 * flagged subset, or of everything.
 */
package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.model.auxilary.NoteModel

@Dao
interface NotesDao {

    @Transaction
    @Query("SELECT * FROM NoteModel")
    fun getNotes(): PagingSource<Int, NoteModel>

    @Insert
    suspend fun insertAll(leads: List<NoteModel>)

    @Query("DELETE FROM NoteModel WHERE id = :noteId")
    suspend fun deleteNote(noteId: String)

    @Query("DELETE FROM NoteModel")
    suspend fun deleteAll()

    /**
     * An empty list deletes nothing. Of the listed ids, only rows flagged isApiItem = 1 are
     * removed.
     */
    @Query("DELETE FROM NoteModel WHERE id IN (:noteIDs) AND isApiItem = 1")
    suspend fun deleteByIds(noteIDs: List<String>)
}
