/*
 * Writes a bitmap as a PNG into the app's cache under one fixed name, then opens the system
 * chooser with a content Uri for it. ScreenshotProvider answers that Uri by opening the same cache
 * file read-only. The sender and the provider are linked only through FILE_NAME and the authority
 * built from the package name plus ".screenshot". The provider must therefore be registered under
 * that authority for receivers to resolve the Uri.
 */
package com.lorrerel.garsanix.component;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture through the system chooser. The PNG is written to the app's cache and handed
 * on as a content Uri served by ScreenshotProvider, so the receiving app may read it.
 */
public class ShareControl {
	/**
	 * Every share overwrites this one file, so a later share replaces the picture an earlier
	 * receiver may still be reading.
	 */
	static final String FILE_NAME = "screenshot.png";

	public void share_screenshot(Activity activity, Bitmap screenshot) {
		File file = new File(activity.getCacheDir(), FILE_NAME);
		try {
			FileOutputStream out = new FileOutputStream(file);
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			// If the write fails, nothing is shared and the chooser never opens.
			return;
		}
		Uri uri = Uri.parse("content://" + activity.getPackageName() + ".screenshot/" + FILE_NAME);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		// The receiving app needs this read grant because the provider opens the file on its
		// behalf.
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(share, null));
	}

	/** Serves the shared PNG, read-only, from the app's cache. */
	public static class ScreenshotProvider extends ContentProvider {

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			File file = new File(getContext().getCacheDir(), FILE_NAME);
			// The Uri path and mode are ignored, so every request gets the single cached file,
			// read-only. If no share has written it yet, open throws FileNotFoundException.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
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
}
