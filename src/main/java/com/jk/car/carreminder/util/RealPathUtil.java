package com.jk.car.carreminder.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image's content Uri into a file path through the MediaStore DATA column.
 * Both lookups return null when the path cannot be found.
 */
public class RealPathUtil {

	/**
	 * Document Uri (API 19+): the id after ":" in the document id is the image's _id in MediaStore.
	 */
	public static String getRealPathFromURI_API19(Context context, Uri uri) {
		String filePath = null;
		Cursor cursor = null;
		try {
			String wholeID = DocumentsContract.getDocumentId(uri);
			String id = wholeID.substring(wholeID.indexOf(":") + 1);

			String[] column = { MediaStore.Images.Media.DATA };
			String sel = MediaStore.Images.Media._ID + "=?";

			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					column, sel, new String[] { id }, null);

			if (cursor != null && cursor.moveToFirst()) {
				filePath = cursor.getString(cursor.getColumnIndex(column[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return filePath;
	}

	/**
	 * Plain content Uri (API 11 to 18): the Uri itself is queried for DATA.
	 */
	public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
		String result = null;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
