/*
 * Runs requests through APIClient and AsyncHttpManager against a local stub server and records
 * each callback in a Recorder handler. The tests check the order of the callbacks, that they run
 * on the main looper, and the JSON answers parsed with Gson. Cases covered are the version check,
 * a file upload read back through its served URL, cancelling a pending request, failure on a 404
 * and on a refused connection, and how ModelUtil builds parameters from getters.
 */
package com.quatatec.tour.merchant.AsyncHttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quatatec.tour.merchant.AsyncHttp.request.AddPicRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetPicRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpdataAPPRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetPicResponse;
import com.quatatec.tour.merchant.AsyncHttp.response.UpdataAPPResponse;
import com.quatatec.tour.merchant.ServerTestBase;

import org.apache.http.client.HttpResponseException;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.MerchantServer;

public class APIClientTest extends ServerTestBase {

	/** Records every callback and the thread it ran on. */
	static class Recorder extends AsyncHttpResponseHandler {
		final List<String> calls = new ArrayList<String>();
		String content;
		Throwable error;
		/**
		 * Starts true and is only ever ANDed, so a single callback off the main looper leaves it
		 * false for good.
		 */
		boolean onMainThread = true;

		private void record(String call) {
			calls.add(call);
			onMainThread &= Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		protected void onPreExecute() {
			record("preExecute");
		}

		@Override
		public void onStart() {
			record("start");
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			record("success");
			this.content = content;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			record("failure");
			this.error = error;
			this.content = content;
		}

		@Override
		public void onFinish() {
			record("finish");
		}

		boolean finished() {
			return calls.contains("finish");
		}
	}

	private static UpdataAPPRequest version(String code) {
		UpdataAPPRequest req = new UpdataAPPRequest();
		req.setCode(code);
		req.setIs_ios("2");
		req.setType("2");
		return req;
	}

	@Test
	public void requestFieldsReachServerAndAnswerReachesMainLooper() {
		Recorder older = new Recorder();
		Recorder current = new Recorder();
		APIClient.get_version(version("1"), older);
		APIClient.get_version(version("2"), current);
		// Only preExecute is recorded straight after the call, so it runs on the calling thread;
		// every later callback arrives after the request has been sent.
		assertEquals(List.of("preExecute"), older.calls);
		waitUntil(() -> older.finished() && current.finished());

		assertEquals(List.of("preExecute", "start", "success", "finish"), older.calls);
		assertTrue(older.onMainThread);
		UpdataAPPResponse update = new Gson().fromJson(older.content, UpdataAPPResponse.class);
		assertEquals("0", update.getRes());
		// Asking with code "1" must return res "0" and versioncode "2", while asking with code "2"
		// returns res "1". So the server's answer depends on the code field that was sent.
		assertEquals("2", update.getVersioncode());
		assertEquals("1", new Gson().fromJson(current.content, UpdataAPPResponse.class).getRes());
	}

	@Test
	public void fileFieldTravelsAsMultipartPart() throws Exception {
		File photo = File.createTempFile("photo", ".png");
		byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		Files.write(photo.toPath(), bytes);
		AddPicRequest add = new AddPicRequest();
		add.setBususerid("102");
		add.setImgb(photo);
		add.setIschangeb(1);
		Recorder added = new Recorder();
		APIClient.addPic(add, added);
		waitUntil(added::finished);

		GetPicRequest get = new GetPicRequest();
		get.setBususerid("102");
		Recorder shown = new Recorder();
		APIClient.getPic(get, shown);
		waitUntil(shown::finished);
		GetPicResponse pics = new Gson().fromJson(shown.content, GetPicResponse.class);
		assertEquals(0, pics.getRes());
		try (InputStream in = new URL("http://" + pics.getImg().get(0).getImgb()).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void cancleDropsThePendingRequestsCallbacks() {
		Recorder dropped = new Recorder();
		Recorder kept = new Recorder();
		APIClient.get_version(version("1"), dropped);
		// Cancelled right after sending. Waiting for a second request to finish gives the first
		// one time to answer, and it must still have recorded nothing past preExecute.
		dropped.cancle();
		APIClient.get_version(version("1"), kept);
		waitUntil(kept::finished);
		assertEquals(List.of("preExecute"), dropped.calls);
	}

	@Test
	public void refusedConnectionAndErrorStatusReachOnFailure() throws Exception {
		Recorder notFound = new Recorder();
		AsyncHttpManager.getDirectUrl("http://127.0.0.1:" + server.port() + "/files/none.png", null, notFound);
		waitUntil(notFound::finished);
		assertTrue(notFound.calls.contains("failure"));
		assertEquals(404, ((HttpResponseException) notFound.error).getStatusCode());

		MerchantServer closed = MerchantServer.start(0);
		closed.stop();
		// The server was started and then stopped, so nothing listens at this address. The request
		// fails with no status or body, which is why content stays null.
		HttpClientConfig.BASE_URL = closed.baseUrl();
		Recorder refused = new Recorder();
		APIClient.get_version(version("1"), refused);
		waitUntil(refused::finished);
		assertFalse(refused.calls.contains("success"));
		assertTrue(refused.calls.contains("failure"));
		assertNull(refused.content);
	}

	/** Only fields with a getX() getter are sent. */
	static class PartlyReadable {
		private String shown = "yes";
		@SuppressWarnings("unused")
		private String hidden = "no";

		public String getShown() {
			return shown;
		}
	}

	@Test
	public void modelUtilLeavesOutFieldsWithoutGetter() {
		// PartlyReadable has only getShown(), so the parameter string holds the single pair and
		// the field without a getter is left out.
		assertEquals("shown=yes", ModelUtil.getRequestParamsFromObject(new PartlyReadable()).getParamString());
	}
}
