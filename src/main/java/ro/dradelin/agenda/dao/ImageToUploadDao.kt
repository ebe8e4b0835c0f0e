/*
 * Stores and reads the queue of images waiting to be uploaded, one table row per ImageToUpload,
 * through the EntityManager and the table described by DatabaseSchema. Writes go through
 * populateInsertData and reads through parseQueryResult, which map the same four columns in
 * opposite directions, so a column added to one has to be added to the other. The social media
 * field is kept as JSON text and converted on each side.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.dradelin.agenda.model.ImageToUpload
import ro.dradelin.agenda.model.StringId
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.getStringId
import ro.dradelin.agenda.utils.database.putIntId
import ro.dradelin.agenda.utils.database.putStringId
import ro.dradelin.internal_social_media.InternalSocialMediaToUpload

class ImageToUploadDao(
    private val schema: DatabaseSchema,
    private val entityManager: EntityManager)
{
    /**
     * Because of InsertOr.Ignore, a row whose key already exists is left untouched instead of
     * being overwritten, so inserting the same image twice keeps the values stored the first time.
     */
    fun insertOrIgnore(image: ImageToUpload)
    {
        entityManager.insert(
            InsertOr.Ignore,
            schema.imageToUploadTable,
            schema.imageToUploadTable.columns
        ) { insertData -> populateInsertData(insertData, image) }
    }

    fun deleteById(id: StringId<ImageToUpload>)
    {
        entityManager.exec("delete from ${schema.imageToUploadTable} where ${schema.imageToUploadTable.id} = ?",
            arrayOf(id))
    }

    fun getAll(): List<ImageToUpload>
    {
        return entityManager.query(
            "select * from ${schema.imageToUploadTable}"
        )
        {
            queryResult -> parseQueryResult(queryResult)
        }
    }

    /**
     * The id column must be non-null or the !! throws; a null social media column stays null, and
     * a null path becomes an empty string.
     */
    private fun parseQueryResult(queryResult: QueryResult): ImageToUpload
    {
        return ImageToUpload().apply()
        {
            this.id = queryResult.getStringId(
                schema.imageToUploadTable.id)!!

            this.socialMediaToUpload = queryResult
                .getString(schema.imageToUploadTable.socialMediaToUpload)
                ?.let { json -> InternalSocialMediaToUpload.fromJson(json) }

            this.ticketId = queryResult.getIntId(
                schema.imageToUploadTable.ticketId)

            this.path = queryResult
                .getString(schema.imageToUploadTable.path)
                ?: ""
        }
    }

    private fun populateInsertData(insertData: InsertData, image: ImageToUpload)
    {
        insertData.putStringId(
            schema.imageToUploadTable.id, image.id)

        insertData.putString(
            schema.imageToUploadTable.socialMediaToUpload,
            image.socialMediaToUpload?.toJson())

        insertData.putIntId(
            schema.imageToUploadTable.ticketId, image.ticketId)

        insertData.putString(
            schema.imageToUploadTable.path, image.path)
    }
}
