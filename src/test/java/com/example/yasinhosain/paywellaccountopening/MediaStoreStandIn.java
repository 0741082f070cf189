/*
 * Keeps photo files in a list whose 1-based positions form the last path segment of each content
 * Uri, so add and file translate between the two. The app reaches rows through insert, query and
 * openFile, while the tests call add for gallery picks and file to paint a camera photo. Nothing
 * is ever removed, so a number stays valid for the provider's lifetime.
 */
package com.example.yasinhosain.paywellaccountopening;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's media store for the tests: each row is a photo file, reached by its content Uri,
 * with its path in the DATA column. The camera's insert makes a row whose file the test then writes.
 */
public class MediaStoreStandIn extends ContentProvider {

    private final List<File> photos = new ArrayList<>();

    Uri add(File photo) {
        photos.add(photo);
        // The size after adding is the new row's number: the first photo gets a Uri ending in 1,
        // which file maps back to index 0.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photos.size()));
    }

    File file(Uri uri) {
        // A last segment that is not a number, or a number past the end of the list, throws rather
        // than returning null.
        return photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The file is only named here, not written; the nano-time prefix keeps repeated display
        // names apart.
        return add(new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Every call returns one row with the file path in DATA, whatever the projection,
        // selection or sort order.
        cursor.addRow(new Object[]{file(uri).getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-only whatever mode is asked for.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
