package com.devsmart.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.devsmart.android.service.oauth.HmacSha1SignatureProvider;
import com.devsmart.android.service.oauth.ISignatureProvider;
import com.devsmart.android.service.oauth.PlainSignatureProvider;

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

import stubs.StubServer;

/** J12 and J13: signing with a secret, and the HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class SigningAndHttpTest {

	@Test
	public void providersSignTextWithTheSecret() throws Exception {
		HmacSha1SignatureProvider hmac = new HmacSha1SignatureProvider();
		assertEquals("HMAC-SHA1", hmac.getName());
		// computed apart from this code with Python's hmac and base64
		assertEquals("qE+7RWB3bJcFBMD8kzvM65ta81k=", hmac.signText(
				"GET&http%3A%2F%2Fphotos.example.net%2Fphotos&file%3Dvacation.jpg", "kd94hf93k423kf44&pfkkdhi9sl3r4s00"));
		assertEquals("KadTVPfqj9OAVDwqiLjQfWAZ9ko=", hmac.signText("The quick brown fox", "secret"));

		PlainSignatureProvider plain = new PlainSignatureProvider();
		assertEquals("PLAINTEXT", plain.getName());
		assertEquals("secret", plain.signText("The quick brown fox", "secret"));

		OAuthRequest request = new OAuthRequest("http://api.example/", null, null, null, null);
		Field provider = OAuthRequest.class.getDeclaredField("signatureProvider");
		provider.setAccessible(true);
		assertEquals("HMAC-SHA1", ((ISignatureProvider) provider.get(request)).getName());
	}

	@Test
	public void httpClientFetchesThroughAProxy() throws Exception {
		StubServer server = StubServer.start(0);
		try {
			DefaultHttpClient client = CommunicationService.getHttpClient();
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("localhost", server.getPort()));
			HttpResponse response = client.execute(
					new HttpGet("http://appstore.example/AppStoreAppsGAEServerJSON?androidAppKey=NewsReader"));
			assertEquals(200, response.getStatusLine().getStatusCode());
			assertTrue(EntityUtils.toString(response.getEntity()).contains("WeatherNow"));
		} finally {
			server.stop();
		}
	}
}
