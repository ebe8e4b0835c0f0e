// Stand-in for the phone's contacts app (the host's part): the com.android.contacts provider, keeping
// raw contacts and their data rows in SQLite; a raw contact takes its display name from its
// structured-name row.
package standin.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps raw contacts and their data rows in an in-memory SQLite database, so everything stored is
 * gone when the run ends, and sets a raw contact's display name from a structured-name row's
 * data1.
 */
public class ContactsApp extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table raw_contacts (_id integer primary key autoincrement, display_name text, account_type text, account_name text)");
        StringBuilder data = new StringBuilder("create table data (_id integer primary key autoincrement, raw_contact_id integer, mimetype text");
        for (int i = 1; i <= 14; i++) {
            data.append(", data").append(i).append(" text");
        }
        db.execSQL(data.append(", data15 blob)").toString());
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!table.equals("raw_contacts") && !table.equals("data")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insertOrThrow(table, null, values);
        if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
            ContentValues name = new ContentValues();
            name.put("display_name", values.getAsString("data1"));
            db.update("raw_contacts", name, "_id = ?", new String[] {values.getAsString("raw_contact_id")});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (table(uri).equals("raw_contacts")) {
            db.delete("data", "raw_contact_id in (select _id from raw_contacts" + (selection == null ? "" : " where " + selection) + ")", selectionArgs);
        }
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates always throw here, unlike the phone's contacts provider, which accepts them.
        throw new UnsupportedOperationException("update");
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every Uri, where the phone's provider names a MIME type.
        return null;
    }

    /** Each raw contact as the contacts app lists it: its name, then its other rows' first values. */
    public synchronized List<String> list() {
        List<String> contacts = new ArrayList<>();
        try (Cursor raw = db.rawQuery("select _id, display_name from raw_contacts order by display_name", null)) {
            while (raw.moveToNext()) {
                StringBuilder contact = new StringBuilder(String.valueOf(raw.getString(1)));
                try (Cursor data = db.rawQuery("select mimetype, data1, data4, data15 is not null from data where raw_contact_id = ? and mimetype != ?",
                        new String[] {raw.getString(0), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE})) {
                    while (data.moveToNext()) {
                        String kind = data.getString(0).substring(data.getString(0).lastIndexOf('/') + 1);
                        contact.append(" | ").append(kind).append(": ")
                                .append(data.getInt(3) == 1 ? "picture" : data.getString(1) + (data.getString(2) != null ? ", " + data.getString(2) : ""));
                    }
                }
                contacts.add(contact.toString());
            }
        }
        return contacts;
    }
}
