/*
 * Robolectric tests, using native graphics, that load CrystalImage from a bitmap, an intent, files
 * and a local HTTP server, then check transforms, rounding, encoding and the image filters by
 * reading back sizes and pixels. NATIVE graphics mode makes a Bitmap store real pixel data, so
 * getPixel and sameAs see the values the filters produced. A two-row test bitmap with known
 * colours lets each transform be checked by the pixel that ends up at a given corner.
 */
package com.crystal.androidtoolkit.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.crystal.androidtoolkit.media.imagefilters.GrayFilter;
import com.crystal.androidtoolkit.media.imagefilters.GrayscaleFilter;
import com.crystal.androidtoolkit.media.imagefilters.InvertFilter;
import com.crystal.androidtoolkit.media.imagefilters.SolarizeFilter;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {

	/**
	 * Gives each test a fresh folder for its JPEG files, which is deleted when the test ends.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Activity activity;
	/** 4x2: top row red, green, blue, white; bottom row black */
	private Bitmap src;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		src = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		src.setPixels(new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE }, 0, 4, 0, 0, 4, 1);
		src.setPixels(new int[] { Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK }, 0, 4, 0, 1, 4, 1);
	}

	/**
	 * Writes a blank JPEG of the given size to a new temporary file. Only its dimensions and EXIF
	 * data matter to the tests.
	 */
	private File jpeg(int width, int height) throws Exception {
		File file = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		return file;
	}

	@Test
	public void loadsFromBitmapIntentFileExifAndUrl() throws Exception {
		// A bitmap given directly, or as the data extra of an intent, is kept as the very same
		// object.
		assertSame(src, new CrystalImage(activity, src).getBitmap());
		assertSame(src, new CrystalImage(activity, new Intent().putExtra("data", src)).getBitmap());

		// A 3000x2000 file comes back as 750x500, a quarter of each side, so large files are
		// downsampled when loaded.
		Bitmap sampled = new CrystalImage(activity, Uri.fromFile(jpeg(3000, 2000))).getBitmap();
		assertEquals(750, sampled.getWidth());
		assertEquals(500, sampled.getHeight());

		// A 40x20 JPEG tagged ORIENTATION_ROTATE_90 must load as 20x40, which shows that the EXIF
		// rotation is applied.
		File turned = jpeg(40, 20);
		ExifInterface exif = new ExifInterface(turned.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Bitmap rotated = new CrystalImage(activity).setImageData(Uri.fromFile(turned)).getBitmap();
		assertEquals(20, rotated.getWidth());
		assertEquals(40, rotated.getHeight());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system choose a free port, which is read back later through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// Android's URLConnection.getContent gives the stream for any type; the JVM's does only
			// for a type it has no handler of, which image/png is not
			ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
			ex.sendResponseHeaders(200, png.size());
			ex.getResponseBody().write(png.toByteArray());
			ex.close();
		});
		server.start();
		try {
			Bitmap fetched = new CrystalImage(activity)
					.setImageDataAsUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png").getBitmap();
			// sameAs compares every pixel, so the PNG must arrive unchanged after the download.
			assertTrue(src.sameAs(fetched));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void uriWithoutPathHoldsNoBitmap() {
		// A mailto URI has no file path. CrystalImage then holds no bitmap and shows toasts
		// instead of throwing.
		assertNull(new CrystalImage(activity, Uri.parse("mailto:x")).getBitmap());
		// Two toasts are expected: Unknown Path is shown at some point, and File path null is the
		// last one.
		assertTrue(ShadowToast.showedToast("Unknown Path"));
		assertEquals("File path null", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transformsMovePixels() {
		// A horizontal flip brings the white top-right pixel to (0,0). A vertical flip brings a
		// black bottom-row pixel there.
		assertEquals(Color.WHITE, new CrystalImage(activity, src).flipHorizontal().getBitmap().getPixel(0, 0));
		assertEquals(Color.BLACK, new CrystalImage(activity, src).flipVertical().getBitmap().getPixel(0, 0));
		// setWith and setHeight each change one side, so the 4x2 bitmap becomes 8x6.
		Bitmap sized = new CrystalImage(activity, src).setWith(8).setHeight(6).getBitmap();
		assertEquals(8, sized.getWidth());
		assertEquals(6, sized.getHeight());
		// setSize(3, 5) is checked only for its width of 3.
		assertEquals(3, new CrystalImage(activity, src).setSize(3, 5).getBitmap().getWidth());
		// Rotating by 90 degrees swaps the sides, so 4x2 becomes 2x4.
		Bitmap turned = new CrystalImage(activity).rotateImage(src, 90).getBitmap();
		assertEquals(2, turned.getWidth());
		assertEquals(4, turned.getHeight());

		Bitmap square = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		for (Bitmap round : new Bitmap[] { new CrystalImage(activity, square).makeCircle().getBitmap(),
				new CrystalImage(activity, square).setBorderRadius(6).getBitmap() }) {
			// Both makeCircle and setBorderRadius(6) must make the corner pixel fully transparent
			// while the centre stays opaque red.
			assertEquals(0, Color.alpha(round.getPixel(0, 0)));
			assertEquals(Color.RED, round.getPixel(10, 10));
		}
	}

	@Test
	public void encodedBitmapDecodesBack() {
		// The output of encodeBitmap, passed back into the constructor, must decode to the
		// original 4x2 size.
		Bitmap decoded = new CrystalImage(activity, new CrystalImage(activity, src).encodeBitmap()).getBitmap();
		assertEquals(4, decoded.getWidth());
		assertEquals(2, decoded.getHeight());
	}

	@Test
	public void filtersComputePixelsAndKeepAlpha() {
		// Invert changes each colour channel to 255 minus its value (0x12 becomes 0xed) and keeps
		// alpha at 0x80.
		assertEquals(0x80edcba9, new InvertFilter().filterRGB(0, 0, 0x80123456));
		// GrayFilter turns black with alpha 0x80 into 0x7f in each channel and leaves alpha
		// unchanged.
		assertEquals(0x807f7f7f, new GrayFilter().filterRGB(0, 0, 0x80000000));
		// Pure red has the gray level 0x4c, which is 76, about 0.3 of 255.
		assertEquals(0xff4c4c4c, new GrayscaleFilter().filterRGB(0, 0, 0xffff0000));
		SolarizeFilter solarize = new SolarizeFilter();
		// Solarize turns black into white and keeps white as white with its alpha of 0x40. Mid
		// grey 0x80 drops to 0 or 1.
		assertEquals(0xffffffff, solarize.filterRGB(0, 0, 0xff000000));
		assertEquals(0x40ffffff, solarize.filterRGB(0, 0, 0x40ffffff));
		assertTrue((solarize.filterRGB(0, 0, 0xff808080) & 0xff) <= 1);

		Bitmap inverted = new InvertFilter().filter(src);
		// Applied to the whole bitmap, invert turns red into cyan and the black bottom row into
		// white.
		assertEquals(Color.CYAN, inverted.getPixel(0, 0));
		assertEquals(Color.WHITE, inverted.getPixel(3, 1));
	}
}
