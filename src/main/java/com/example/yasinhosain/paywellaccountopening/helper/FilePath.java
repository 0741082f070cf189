package com.example.yasinhosain.paywellaccountopening.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FilePath {

    /**
     * The file system path behind a file Uri, or behind a content Uri (the MediaStore DATA column
     * of its row); null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already carries its path, so no query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // The resolver may return a null cursor, and then the result is null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            // An empty result or a missing DATA column leaves the path null.
            if (cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
            // Closed whenever the query returned a cursor.
            cursor.close();
        }
        return path;
    }
}
