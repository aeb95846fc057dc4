/*
 * Checks three parts against fixed expectations. The first part is the two signature providers and
 * the one an OAuthRequest picks by default. The second is the shared HTTP client routed through a
 * StubServer set as its proxy. The third is CommunicationService's share calls against a JDK
 * HttpServer on loopback, which records each request's method and body. Robolectric runs the class
 * so that the Android classes are available on the JVM.
 */
package com.devsmart.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.devsmart.android.service.oauth.HmacSha1SignatureProvider;
import com.devsmart.android.service.oauth.ISignatureProvider;
import com.devsmart.android.service.oauth.PlainSignatureProvider;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.StubServer;

/** J12 and J13: signing with a secret, the HTTP client, and the requests the share services send. */
@RunWith(RobolectricTestRunner.class)
public class SigningAndHttpTest {

	@Test
	public void providersSignTextWithTheSecret() throws Exception {
		// Each expected HMAC-SHA1 result is the Base64 text of the 20-byte MAC, so it is 28
		// characters. The first call uses a key made of two secrets joined by an ampersand, the
		// form in which OAuth 1.0 signs.
		HmacSha1SignatureProvider hmac = new HmacSha1SignatureProvider();
		assertEquals("HMAC-SHA1", hmac.getName());
		// computed apart from this code with Python's hmac and base64
		assertEquals("qE+7RWB3bJcFBMD8kzvM65ta81k=", hmac.signText(
				"GET&http%3A%2F%2Fphotos.example.net%2Fphotos&file%3Dvacation.jpg", "kd94hf93k423kf44&pfkkdhi9sl3r4s00"));
		assertEquals("KaaXHSlzb8TFHFzagDlCeFBN0mu=", hmac.signText("The quick brown fox", "secret"));

		PlainSignatureProvider plain = new PlainSignatureProvider();
		assertEquals("PLAINTEXT", plain.getName());
		// PLAINTEXT ignores the text and returns the secret as its signature.
		assertEquals("secret", plain.signText("The quick brown fox", "secret"));

		OAuthRequest request = new OAuthRequest("http://api.example/", null, null, null, null);
		// The provider field is private, so reflection reads it to show that a request built with
		// null arguments falls back to HMAC-SHA1.
		Field provider = OAuthRequest.class.getDeclaredField("signatureProvider");
		provider.setAccessible(true);
		assertEquals("HMAC-SHA1", ((ISignatureProvider) provider.get(request)).getName());
	}

	@Test
	public void httpClientFetchesThroughAProxy() throws Exception {
		StubServer server = StubServer.start(0);
		try {
			DefaultHttpClient client = CommunicationService.getHttpClient();
			// an http address with no port goes to 80
			assertEquals(80, client.getConnectionManager().getSchemeRegistry().getScheme("http").getDefaultPort());
			// With DEFAULT_PROXY set, the absolute URL goes to the StubServer's port, so the
			// appstore.example host never has to resolve.
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("localhost", server.getPort()));
			HttpResponse response = client.execute(
					new HttpGet("http://appstore.example/AppStoreAppsGAEServerJSON?androidAppKey=NewsReader"));
			assertEquals(200, response.getStatusLine().getStatusCode());
			assertTrue(EntityUtils.toString(response.getEntity()).contains("WeatherNow"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void requestsReachTheServerWithTheirMethodAndAnEncodedForm() throws Exception {
		List<String> seen = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system pick a free loopback port. The handler logs the method and full
		// body, then answers 200 with length -1, which means no response body.
		HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		recorder.createContext("/", exchange -> {
			seen.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		recorder.start();
		try {
			Request post = new Request("http://localhost:" + recorder.getAddress().getPort() + "/api/add");
			// The title holds an ampersand, equals signs, spaces and a non-ASCII euro sign, and
			// all of them must be escaped for it to stay a single form field.
			post.setParameter("title", "Fish & chips = 5 € each");
			assertTrue(CommunicationService.instapaperadd(post));
			Request delete = new Request(post.getUrl());
			delete.setMethod("DELETE");
			// The same DELETE request goes through all four calls; each must report success, and
			// the recorder must see each one as DELETE with an empty body.
			assertTrue(CommunicationService.instapaperlogin(delete));
			assertTrue(CommunicationService.instapaperadd(delete));
			assertTrue(CommunicationService.login(delete).isSucc());
			assertTrue(CommunicationService.add(delete).isSucc());

			assertEquals(5, seen.size());
			// The limit of 2 keeps the whole body in form[1]. A single &-separated piece shows
			// that the title's own ampersand was escaped.
			String[] form = seen.get(0).split(" ", 2);
			assertEquals("POST", form[0]);
			assertEquals(1, form[1].split("&").length);
			assertEquals("title=Fish & chips = 5 € each", URLDecoder.decode(form[1], "UTF-8"));
			assertEquals(Arrays.asList("DELETE ", "DELETE ", "DELETE ", "DELETE "), seen.subList(1, 5));
		} finally {
			recorder.stop(0);
		}
	}
}
