/*
 * Robolectric tests start the app under a simulated Android runtime and check its pieces against
 * what a user would see. The app instance and its version feed the update URL. The message handler
 * maps codes to callbacks and toasts. The image view loads pictures from disk or over HTTP. Images
 * come from a 3x2 PNG written to a temp file. Network loads are served by a local HTTP server and
 * waited on through the task queue and the main looper.
 */
package com.normenex.lijiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.normenex.lijiang.manager.NormenexApplication;
import com.normenex.lijiang.tools.NormenexAsyncTask;
import com.normenex.lijiang.tools.StringValue;
import com.normenex.lijiang.tools.mHandler;
import com.normenex.lijiang.weight.MyImageView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * JUnit makes a new test instance per test, so each test gets a freshly created and resumed
	 * activity to use as a context.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void hostStartsApplicationWithManifestVersion() {
		assertSame(RuntimeEnvironment.getApplication(), NormenexApplication.getInstance());
		assertEquals("1.0", NormenexApplication.getInstance().appVersion);
	}

	@Test
	public void urlsAndPathsUseVersionAndExternalStorage() {
		// The suffix ties updateUrl to the same version read by the application.
		assertTrue(StringValue.updateUrl.endsWith("&version=1.0"));
		assertTrue(StringValue.SQLFILE_PATH.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"));
	}

	@Test
	public void handlerToastsKnownCodesOnly() {
		final StringBuilder calls = new StringBuilder();
		mHandler handler = new mHandler(activity) {
			public void network_error() { calls.append("network_error "); }
			public void stream_exception() { calls.append("stream_exception "); }
			public void apn_notexist() { calls.append("apn_notexist "); }
			public void request_timeout() { calls.append("request_timeout "); }
		};
		// Code 3 must produce no toast.
		handler.handleMessage(Message.obtain(handler, 3));
		assertEquals(0, ShadowToast.shownToastCount());
		// Code 9 must call only request_timeout and show the timeout text as a long toast.
		handler.handleMessage(Message.obtain(handler, 9));
		assertEquals("request_timeout ", calls.toString());
		assertEquals(activity.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void nativeImageShownOnlyWhenFileExists() throws Exception {
		File png = png();
		MyImageView view = new MyImageView(activity);
		// A path with no file behind it leaves the view with no drawable.
		view.loadNativeImage(png.getPath() + ".missing");
		assertNull(view.getDrawable());
		view.loadNativeImage(png.getPath());
		// The 3 and 2 match the image size written by png().
		assertEquals(3, view.getDrawable().getIntrinsicWidth());
		assertEquals(2, view.getDrawable().getIntrinsicHeight());
	}

	@Test
	public void networkImageSavedAndShownUnlessDownloadFails() throws Exception {
		final byte[] bytes = Files.readAllBytes(png().toPath());
		// Port 0 lets the system pick a free port. The handler sends the PNG with 200 only for
		// /a.png, and 404 with no body (length -1) for anything else.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/a.png");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
			exchange.getResponseBody().write(found ? bytes : new byte[0]);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		File dir = Files.createTempDirectory("img").toFile();
		MyImageView view = new MyImageView(activity);
		try {
			// Neither the none nor the cache subdirectory exists yet, so the later file check
			// shows the view creates the missing parent directory when saving.
			load(view, url + "/none.png", dir + "/none/a.png");
			assertNull(view.getDrawable());
			load(view, url + "/a.png", dir + "/cache/a.png");
		} finally {
			// Stopping in finally frees the port even when an assertion above fails.
			server.stop(0);
		}
		assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "cache/a.png").toPath()));
		assertEquals(3, view.getDrawable().getIntrinsicWidth());
	}

	private static void load(MyImageView view, String url, String path) throws Exception {
		view.loadNetworkImage(url, path);
		new NormenexAsyncTask().execute().get(); // tasks run in turn: the download is done
		// Running pending main-thread work lets the loaded drawable be set before the asserts read
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File png() throws Exception {
		File file = File.createTempFile("img", ".png");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
