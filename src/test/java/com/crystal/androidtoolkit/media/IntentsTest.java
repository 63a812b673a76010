/*
 * Robolectric tests that check which activity intents the camera, gallery and browser helpers
 * start, with their request codes. The intents are read back from the activity shadow's queue of
 * started intents. Each assertion takes the next intent off the queue, so the checks must follow
 * the calls in the same order.
 */
package com.crystal.androidtoolkit.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void assertStarted(String action, int requestCode) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
	}

	/**
	 * A gallery wraps an ACTION_GET_CONTENT intent for one MIME type inside a chooser. This helper
	 * unwraps it through EXTRA_INTENT and checks the title, the type and the request code.
	 */
	private void assertChooser(String type, String title, int requestCode) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
		assertEquals(title, started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent target = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
		assertEquals(type, target.getType());
		assertEquals(requestCode, started.requestCode);
	}

	@Test
	public void camerasStartCaptureOnlyWithACamera() {
		// Without the camera feature, startPreview starts nothing and logs an error under the tag
		// ImageCamera.
		new ImageCamera(activity).startPreview();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ImageCamera").get(0).type);

		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		new ImageCamera(activity).startPreview();
		// The default request codes are 998 for images and 999 for video. startPreview(5) replaces
		// the code with 5.
		assertStarted(MediaStore.ACTION_IMAGE_CAPTURE, 998);
		new VideoCamera(activity).startPreview();
		assertStarted(MediaStore.ACTION_VIDEO_CAPTURE, 999);
		new VideoCamera(activity).startPreview(5);
		assertStarted(MediaStore.ACTION_VIDEO_CAPTURE, 5);
	}

	@Test
	public void galleriesOpenAChooserOfTheirType() {
		new ImageGallery(activity).open();
		// open() with no arguments uses the title Select Picture and the request code 787.
		assertChooser("image/*", "Select Picture", 787);
		new VideoGallery(activity).open("Clip", 9);
		assertChooser("video/*", "Clip", 9);

		// open with only a title uses that title and the default code 565. open with only a code
		// uses the title set through setTitlte.
		AudioGallery audio = new AudioGallery(activity).setTitlte("Tune");
		audio.open("Once");
		assertChooser("audio/*", "Once", 565);
		audio.open(3);
		assertChooser("audio/*", "Tune", 3);
	}

	@Test
	public void browserOpensTheUrlOnlyWithANetwork() {
		new CrystalBrowser(activity, "http://example.test/page").open();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://example.test/page"), view.getData());

		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the browser does not open the page and shows the toast instead.
		shadowOf(cm).setActiveNetworkInfo(null);
		new CrystalBrowser(activity).open("http://example.test/page");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Internet not connected.", ShadowToast.getTextOfLatestToast());
	}
}
