/*
 * Content provider that only opens files; query and insert return null, and delete and update
 * report zero rows.
 */
package com.jk.car.carreminder.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the files that WebImgUtil.createCachedFile writes into the cache folder under
 * content://com.jk.car.carreminder.mail/<file name>, so that a mail program can read the
 * attachment that AppRptUtil.goEmail names.
 */
public class CachedFileProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only the last path segment is used, so any earlier segments of the Uri are ignored; a
		// name with no matching file in the cache makes open throw FileNotFoundException.
		File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
		// The requested mode is ignored; files are always opened read-only.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Every Uri is reported as CSV, whatever the file holds.
		return "text/csv";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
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
