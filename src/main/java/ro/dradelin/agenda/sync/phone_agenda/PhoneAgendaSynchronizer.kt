/*
 * Copies the locally stored employees into the device contacts and builds prefilled contact
 * intents for single employees. A sync run first deletes every raw contact whose display name
 * starts with the bracketed tag. It then loads all employees from the database and inserts one raw
 * contact per employee in parallel, each as one batch of content provider operations. The shared
 * syncIsRunning flag keeps two runs from overlapping. The batch insert and the intent share the
 * company and job-title helpers, and both wait on a Glide download of a 250 by 250 photo, adding
 * it only when the download succeeds.
 */
package ro.dradelin.agenda.sync.phone_agenda

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.ContactsContract

import com.bumptech.glide.Glide

import java.io.ByteArrayOutputStream
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

import ro.andob.rapidroid.Run
import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.DownloadEmployeeImageRequest
import ro.dradelin.agenda.model.Depot
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.user.LoggedInUser

object PhoneAgendaSynchronizer {
    /**
     * Set only by the run that wins compareAndSet and cleared in that run's finally block, so a
     * run that throws never leaves the sync locked.
     */
    private val syncIsRunning = AtomicBoolean(false)

    fun syncContactsAsync() = Run.async {
        // A second call while a run is active fails fast with an exception. If two calls pass this
        // check together, only the one that wins compareAndSet does the work, and the other
        // finishes without doing anything.
        if (syncIsRunning.get())
            throw RuntimeException("Phone agenda sync is running")

        if (syncIsRunning.compareAndSet(false, true)) {
            try {
                Run.workflow {
                    // Deletion must finish before inserting starts, otherwise freshly inserted
                    // contacts carrying the tag could be removed as well.
                    sequential {
                        task {
                            deleteContacts()
                        }

                        // Loads all employees from the DAO and calls insertContact for each one,
                        // with threadCount 10. Each employee gets its own ops list and batch, so
                        // the parallel inserts share no mutable state here.
                        parallelList({
                            App.database.employeeDao().getAll()
                        }, { employee ->
                            insertContact(employee)
                        }, threadCount = 10)
                    }
                }
            } finally {
                syncIsRunning.set(false)
            }
        }
    }

    /**
     * The LIKE pattern is the tag followed by any text, so it matches exactly the names
     * getDisplayName produces. Changing the tag in only one of the two places would leave old
     * contacts behind on every sync.
     */
    private fun deleteContacts() {
        // synced contacts are recognised by their display name prefix
        App.context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI,
            "display_name like ?", arrayOf("[northwind] " + "%"))
    }

    private fun getDepot(employee: Employee): Depot? {
        return App.database.depotDao().getById(employee.depotId)
    }

    private fun getDisplayName(employee: Employee): String {
        // For example, firstName Ana and lastName Pop give the tag, a space, then Ana Pop.
        return "[northwind] ${employee.firstName} ${employee.lastName}"
    }

    private fun getCompanyName(employee: Employee): String {
        // When no depot is found for depotId, the fallback fills both halves, so the company name
        // appears on both sides of the slash. With a depot named Cluj the result ends in / Cluj.
        val depotName = getDepot(employee)?.name ?: "Northwind SRL"
        return "Northwind SRL / $depotName"
    }

    private fun getJobTitle(employee: Employee): String {
        // For example, department Sales and function Driver give Sales / Driver.
        return listOf(
            employee.departmentName,
            employee.functionName
        ).joinToString(" / ")
    }

    private fun ByteArrayOutputStream.toByteArray(bitmap: Bitmap): ByteArray {
        // Writes the bitmap as JPEG at quality 100 into the receiver stream. The call below is the
        // stream's own no-argument toByteArray, not this extension.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
        return this.toByteArray()
    }

    private fun Future<Bitmap>.tryGet(): Bitmap? {
        try {
            // Blocks until Glide finishes loading. Any throwable, such as a failed download or an
            // interruption, becomes null so callers carry on without a photo.
            return get()
        } catch (ex: Throwable) {
            return null
        }
    }

    private fun insertContact(employee: Employee) {
        val ops = arrayListOf<ContentProviderOperation>()

        // This insert must stay at index 0, because every later row uses withValueBackReference to
        // index 0 to get the raw contact id produced here. A null account type and name make it a
        // device-local contact.
        ops += ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build()

        ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, getDisplayName(employee))
            .build()

        ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Email.DATA, employee.emailAddress)
            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
            .build()

        ops +=  ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, getCompanyName(employee))
            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, getJobTitle(employee))
            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
            .build()

        ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, employee.mobilePhoneNumber)
            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            .build()

        // The personal number is added as a second phone of mobile type only when the logged-in
        // user holds the right and the number is not empty.
        if (LoggedInUser.hasRight(Right.ToViewPersonalPhoneNumber) &&
            employee.personalMobilePhoneNumber.isNotEmpty()) {
            ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, employee.personalMobilePhoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        }

        // Throws if the employee has no id, which stops this employee's insert before anything is
        // written.
        val request = DownloadEmployeeImageRequest(employee.id!!)

        // submit returns a Future at once, and the override asks Glide for a 250 by 250 bitmap,
        // which keeps the stored photo small.
        val futureBitmap = Glide.with(App.context)
            .asBitmap()
            .override(250, 250)
            .load(request.url)
            .submit()

        val bitmap = futureBitmap.tryGet()
        // Without a bitmap the contact is still inserted, just without a Photo row.
        if (bitmap != null) {
            ByteArrayOutputStream().use {
                val buffer = it.toByteArray(bitmap)

                ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, buffer)
                    .build()
            }
        }

        // All rows reach the contacts provider in one applyBatch call, with the raw contact first
        // so the back references can resolve.
        App.context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
    }

    /**
     * Runs through Run.async and yields an ACTION_INSERT_OR_EDIT intent. That action lets the user
     * create a new contact or add this data to an existing one.
     */
    fun createAddContactOrAssignToContactIntent(employee: Employee) = Run.async {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
        // Uses the plain name without the tag, so a contact saved through this intent does not
        // match the pattern in deleteContacts.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, "${employee.firstName} ${employee.lastName}")
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, employee.emailAddress)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, getCompanyName(employee))
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, getJobTitle(employee))
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, employee.mobilePhoneNumber)
        // Here the work number is typed as work mobile, while the synced contact stores it as
        // plain work.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE)
        intent.putExtra("finishActivityOnSaveCompleted", true)

        if (LoggedInUser.hasRight(Right.ToViewPersonalPhoneNumber) &&
            employee.personalMobilePhoneNumber.isNotEmpty()) {
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, employee.personalMobilePhoneNumber)
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
        }

        val request = DownloadEmployeeImageRequest(employee.id!!)

        val futureBitmap = Glide.with(App.context)
            .asBitmap()
            .override(250, 250)
            .load(request.url)
            .submit()

        val bitmap = futureBitmap.tryGet()
        if (bitmap != null) {
            ByteArrayOutputStream().use { outputStream ->
                val bytes = outputStream.toByteArray(bitmap)

                val contentValues = ContentValues()
                contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                contentValues.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bytes)
                // The photo travels as a single Photo data row in the Insert.DATA list, and is
                // left out when the download fails.
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(contentValues))
            }
        }

        return@async intent
    }
}
