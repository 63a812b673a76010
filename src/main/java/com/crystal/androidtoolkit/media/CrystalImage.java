/*
 * Holds one Bitmap, loaded from a result Intent, a content Uri, a Base64 string, a web URL or a
 * Bitmap passed in directly. Each transform replaces the held bitmap with a new one. Most methods
 * return this, so calls chain, and getBitmap or encodeBitmap read the result. Loading by Uri
 * resolves a file path, remembers it for the EXIF check and decodes a downsampled copy. Transforms
 * and encoding use bm, so an image must be loaded first.
 */
package com.crystal.androidtoolkit.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.crystal.androidtoolkit.network.NetAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class CrystalImage extends CrystalMedia {
	/**
	 * Current image. Starts null and is reassigned by every loader and transform.
	 */
	private Bitmap bm = null;
	/**
	 * File path from the last Uri load. setImageData(Uri) reads EXIF orientation from it.
	 */
	private String path = null;

	public CrystalImage(Context c) {
		super(c);
	}

	/**
	 * Takes the bitmap stored under the "data" extra of a result Intent.
	 */
	public CrystalImage(Context c, Intent _intent) {
		super(c);
		setImageData((Bitmap) _intent.getExtras().get(
				"data"));
	}

	public CrystalImage(Context c, Bitmap _bm) {
		super(c);
		setImageData(_bm);
	}

	/**
	 * Loads through setImageUri alone, so unlike setImageData(Uri) no EXIF rotation is applied.
	 */
	public CrystalImage(Context c, Uri _uri) {
		super(c);
		setImageUri(_uri);
	}

	public CrystalImage(Context c, String _image_string) {
		super(c);
		setImageData(_image_string);
	}

	/**
	 * Only the 90, 180 and 270 degree EXIF orientations are corrected. Every other orientation
	 * leaves the decoded bitmap as it is.
	 */
	public CrystalImage setImageData(Uri _uri) throws IOException {
		setImageUri(_uri);
		ExifInterface exif = new ExifInterface(path);
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotateImage(bm, 90);
			break;
		case ExifInterface.ORIENTATION_NORMAL:
			// Do nothing. The original image is fine.
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotateImage(bm, 180);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotateImage(bm, 270);
			break;
		}
		return this;
	}

	public CrystalImage setImageData(Intent _intent) {
		setImageData((Bitmap) _intent.getExtras().get(
				"data"));
		return this;
	}

	public CrystalImage setImageData(Bitmap _bm) {
		bm = _bm;
		return this;
	}

	public CrystalImage setImageData(String _image_string) {
		// Base64.DEFAULT matches the flag encodeBitmap uses. If the bytes are not a decodable
		// image, decodeByteArray returns null and bm becomes null.
		byte[] imageBytes = Base64.decode(_image_string, Base64.DEFAULT);
		bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		return this;
	}

	@SuppressLint("NewApi")
	public CrystalImage setImageDataAsUrl(String _image_url) {
		try {
			NetAgent netAgent = new NetAgent(context);
			// Each failed check logs and toasts its own message and leaves bm unchanged.
			if (isPermissionGranted("android.permission.ACCESS_NETWORK_STATE")) {
				if (netAgent.isConnectingToInternet()) {
					if (isPermissionGranted("android.permission.INTERNET")) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
							// Permitting everything on the calling thread lets the blocking URL
							// read below run there, even on the main thread, without StrictMode
							// rejecting it.
							StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
									.permitAll().build();
							StrictMode.setThreadPolicy(policy);
						}
						// Any exception from the fetch, cast or decode is only printed by the
						// catch below. decodeStream yields null for undecodable data.
						InputStream stream = (InputStream) new URL(_image_url)
								.getContent();
						bm = BitmapFactory.decodeStream(stream);
						stream.close();
					} else {
						crystalLog
								.log("CrystalImage",
										"Add internet permission to manifest file.",
										(short) 1);
						toast("Add internet permission to manifest file.");
					}
				} else {
					crystalLog.log("CrystalImage", "Internet not connected.", (short) 1);
					toast("Internet not connected");
				}

			} else {
				crystalLog
						.log("CrystalImage",
								"Add access network state permission to manifest file.",
								(short) 1);
				toast("Add access network state permission to manifest file.");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	public String encodeBitmap() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparent areas from makeCircle or setBorderRadius are
		// not kept in the encoded string.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
	}

	public CrystalImage flipHorizontal() {
		flip(-1, 1);
		return this;
	}

	public CrystalImage flipVertical() {
		flip(1, -1);
		return this;
	}

	public CrystalImage setWith(int _width) {
		// Only the width changes and the height is kept, so the aspect ratio changes. With filter
		// false the scaling is unsmoothed.
		bm = Bitmap.createScaledBitmap(bm, _width, bm.getHeight(), false);
		return this;
	}

	public CrystalImage setHeight(int _height) {
		bm = Bitmap.createScaledBitmap(bm, bm.getWidth(), _height, false);
		return this;
	}

	public CrystalImage setSize(int _width, int _height) {
		bm = Bitmap.createScaledBitmap(bm, _width, _height, false);
		return this;
	}

	/**
	 * Rotates the given source, which need not be bm, and stores the result in bm. For 90 or 270
	 * degrees the width and height swap. On OutOfMemoryError bm stays as it was.
	 */
	public CrystalImage rotateImage(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		try {
			bm = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
					source.getHeight(), matrix, true);
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		}
		return this;
	}

	/**
	 * The circle is centred with radius half the smaller side using integer division. For 200x300
	 * the centre is (100,150) and the radius is 100. Pixels outside the circle stay transparent.
	 */
	public CrystalImage makeCircle() {
		Bitmap circleBmp = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
				Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bm, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		Paint paint = new Paint();
		paint.setShader(shader);
		Canvas canvas = new Canvas(circleBmp);
		// The clamp-tiled shader paints the source's own pixels, so only the circle area of the
		// new bitmap is filled.
		canvas.drawCircle(bm.getWidth() / 2, bm.getHeight() / 2,
				Math.min(bm.getWidth(), bm.getHeight()) / 2, paint);
		bm = circleBmp;
		return this;
	}

	public CrystalImage setBorderRadius(float roundPx) {
		return setBorderRadius(roundPx, bm.getWidth(), bm.getHeight());
	}

	/**
	 * Output size comes from width and height, but the source is drawn at its own size from the
	 * top-left. A larger output leaves transparent margins and a smaller one crops.
	 */
	public CrystalImage setBorderRadius(float roundPx, int width, int height) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// The rounded rectangle is drawn opaque first. SRC_IN then keeps bitmap pixels only where
		// that shape was drawn, which gives the rounded corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bm, rect, rect, paint);
		bm = output;
		return this;
	}

	public Bitmap getBitmap() {
		return bm;
	}

	/**
	 * Returns the DATA column of the first row, or null when the query gives no cursor. The cursor
	 * is closed either way. A missing column throws, which setImageUri catches.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);
		String s = null;
		if (cursor != null) {
			try {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				s = cursor.getString(column_index);
			} finally {
				cursor.close();
			}
		}
		return s;
	}

	/**
	 * Reads only the bounds first, then halves both sides while either is at least 1024, doubling
	 * scale each time. For 3000x2000: 1500x1000 at scale 2, then 750x500 at scale 4, so the file
	 * decodes at a quarter size. If the bounds can't be read they are -1, the loop stops at scale
	 * 1 and the decode returns null.
	 */
	public Bitmap decodeFile(String filePath) {

		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, o);

		// The new size we want to scale to
		final int REQUIRED_SIZE = 1024;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		while (true) {
			if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeFile(filePath, o2);
	}

	/**
	 * Prefers the media-store path and falls back to the Uri's own path. bm is replaced only when
	 * a path is found. Any exception is toasted and logged rather than thrown.
	 */
	private void setImageUri(Uri _uri) {
		try {
			String file_path = null;
			String filemanagerstring = _uri.getPath();
			String selectedImagePath = getPath(_uri);
			if (selectedImagePath != null) {
				file_path = selectedImagePath;
			} else if (filemanagerstring != null) {
				file_path = filemanagerstring;
			} else {
				toast("Unknown Path");
				crystalLog.log("Bitmap", "Unknown Path.", (short) 1);
			}
			if (file_path != null) {
				// Set before decoding, so a following EXIF read opens the same file.
				path = file_path;
				setImageData(decodeFile(file_path));
			} else {
				toast("File path null");
				crystalLog.log("File", "file path null", (short) 1);
			}
		} catch (Exception e) {
			toast("Internal error");
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}
	}

	private void flip(int x, int y) {
		Matrix mat = new Matrix();
		// A -1 factor on an axis mirrors that axis, and the size stays the same.
		mat.preScale(x, y);
		bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
				mat, false);
		// Marks the flipped bitmap as medium density (160 dpi).
		bm.setDensity(DisplayMetrics.DENSITY_MEDIUM);
	}

}
