/*
 * Robolectric tests of the network helpers against a local echo server. They cover the
 * connectivity check, HttpPost with its progress dialog, headers, repeated GETs and errors, and
 * CrystalAsyncHttpClient with its response handler and percentage arithmetic. Requests finish on
 * background threads, so the tests poll with await, which also drains the main looper where the
 * callbacks are delivered. A new server on a free port is started before each test and stopped
 * after it.
 */
package com.crystal.androidtoolkit.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.crystal.androidtoolkit.interfaces.OnHttpPostListener;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	private Activity activity;
	private HttpServer server;
	private String url;

	/** Last outcome handed to the HttpPost listener, and whether a dialog was showing then */
	private String result;
	private boolean progressShownAtResult;

	private final OnHttpPostListener listener = new OnHttpPostListener() {
		@Override
		public void onSuccess(String response) {
			// Reading the dialog inside the callback captures its state at the exact moment the
			// result is delivered.
			Dialog latest = ShadowDialog.getLatestDialog();
			progressShownAtResult = latest != null && latest.isShowing();
			result = "ok " + response;
		}

		@Override
		public void onError(String error) {
			result = "error " + error;
		}
	};

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Echoes the method, path with query, the X-Test header and the body, then a non-ASCII
		// character
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// A missing X-Test header prints as null, and an empty body leaves a double space, as
			// in the GET expectations.
			byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI() + " "
					+ ex.getRequestHeaders().getFirst("X-Test") + " "
					+ new String(ex.getRequestBody().readAllBytes(), UTF_8) + " é").getBytes(UTF_8);
			// The charset in Content-Type lets clients decode é as UTF-8, and the string
			// comparisons depend on that.
			ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
			// The length is known in advance, so the response is sent with a fixed length rather
			// than in chunks.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Polls for up to 20 seconds, idling the main looper on each pass so that callbacks posted
	 * from worker threads can run. If done never becomes true, the final assert fails with the
	 * message timed out.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void netAgentTellsWhetherANetworkIsConnected() {
		// The Robolectric environment starts with a connected network, so the check is true until
		// noNetwork clears it.
		assertTrue(new NetAgent(activity).isConnectingToInternet());
		noNetwork();
		assertFalse(new NetAgent(activity).isConnectingToInternet());
	}

	@Test
	public void httpPostSendsDataHeadersAndShowsProgress() throws Exception {
		ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
		// The space in a b shows the form encoding, which turns it into a+b.
		data.add(new BasicNameValuePair("name", "a b"));

		new HttpPost(activity, url).setData(data).setProgressTitle("Sending")
				.addHeader("X-Test", "yes").exec(listener);
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog is already showing right after exec, before the request completes.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		assertEquals("Sending", shadowOf(progress).getTitle());
		await(() -> result != null);
		// Expected echo: method POST, no query, X-Test set to yes, and the form body name=a+b.
		assertEquals("ok POST /echo yes name=a+b é", result);
		// onSuccess runs only after the progress dialog has been dismissed.
		assertFalse(progressShownAtResult);

		// The same request runs again with the same query, and fails once the server is gone
		HttpPost get = new HttpPost(activity, url).setData(data).setMethod(1);
		// Running the same object twice checks that the query is not appended again: the second
		// URI still holds a single name=a+b.
		for (int i = 0; i < 2; i++) {
			result = null;
			get.exec(listener);
			await(() -> result != null);
			assertEquals("ok GET /echo?name=a+b null  é", result);
		}
		// Once the server has stopped, the same request must report through onError.
		server.stop(0);
		result = null;
		get.exec(listener);
		await(() -> result != null);
		assertTrue(result, result.startsWith("error "));
	}

	@Test
	public void httpPostReportsErrors() throws Exception {
		// Binding a socket and then closing it leaves a port with nothing listening, so the
		// connection is refused.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		new HttpPost(activity, "http://127.0.0.1:" + closed + "/").exec(listener);
		await(() -> result != null);
		assertTrue(result, result.startsWith("error ") && result.contains("refused"));

		result = null;
		noNetwork();
		// With no network, exec reports Internet not connected. through onError.
		new HttpPost(activity, url).exec(listener);
		await(() -> result != null);
		assertEquals("error Internet not connected.", result);
	}

	@Test
	public void asyncClientShowsItsProgressDialogAndRequests() throws Exception {
		CrystalAsyncHttpClient client = new CrystalAsyncHttpClient(activity);
		client.setProgressTitle("Upload");
		client.setProgressMessage("Sending");
		client.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		client.setMaxProgress(50);
		final int[] cancelled = { 0 };
		// The cancel listener records the which value it receives.
		client.setCancelButton((dialog, which) -> cancelled[0] = which);

		client.showProgressBar();
		ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(pd.isShowing());
		assertEquals("Upload", shadowOf(pd).getTitle());
		assertEquals("Sending", shadowOf(pd).getMessage());
		assertEquals(50, pd.getMax());
		// The progress dialog is expected not to be cancelable, so back presses and outside taps
		// do not close it.
		assertFalse(shadowOf(pd).isCancelable());
		client.updateProgress(20);
		assertEquals(20, pd.getProgress());
		client.dismissProgress();
		assertFalse(pd.isShowing());

		client.showProgressBar();
		pd = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The cancel listener appears as the positive button, labelled Cancel.
		assertEquals("Cancel", pd.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		pd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Pressing Cancel passes BUTTON_POSITIVE to the listener as which.
		assertEquals(DialogInterface.BUTTON_POSITIVE, cancelled[0]);

		final String[] body = new String[1];
		client.get(url, new CrystalHttpResponseHandler() {
			@Override
			public void onResponse(int status, Header[] headers, String response) {
				body[0] = status + " " + response;
			}
		});
		await(() -> body[0] != null);
		// A GET with no X-Test header and no body: the double space is the empty body.
		assertEquals("200 GET /echo null  é", body[0]);
	}

	@Test
	public void responseHandlerGivesTextAndPercentage() throws Exception {
		final String[] body = new String[1];
		final int[] percent = { -1 };
		CrystalHttpResponseHandler handler = new CrystalHttpResponseHandler() {
			@Override
			public void onResponse(int status, Header[] headers, String response) {
				body[0] = status + " " + response;
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize, int totalComplete) {
				percent[0] = totalComplete;
			}
		};
		// RequestParams URL-encodes the value as UTF-8, so ü reaches the server as %C3%BC in the
		// form body.
		new CrystalAsyncHttpClient(activity).post(url, new RequestParams("q", "ü"), handler);
		await(() -> body[0] != null);
		assertEquals("200 POST /echo null q=%C3%BC é", body[0]);

		// A response with no body
		server.createContext("/empty", ex -> {
			ex.sendResponseHeaders(204, -1);
			ex.close();
		});
		body[0] = null;
		new CrystalAsyncHttpClient(activity).get(url.replace("echo", "empty"), handler);
		await(() -> body[0] != null);
		// An empty body reaches onResponse as null, not as an empty string.
		assertEquals("204 null", body[0]);

		// The two-argument onProgress hands on a percentage: 512 of 2048 gives 25.
		handler.onProgress(512, 2048);
		assertEquals(25, percent[0]);
		// 30000000 of 60000000 must give 50, even though 30000000 * 100 is beyond the int range.
		handler.onProgress(30000000, 60000000);
		assertEquals(50, percent[0]);
		// A total of zero gives 0 instead of a division error.
		handler.onProgress(0, 0);
		assertEquals(0, percent[0]);
	}
}
