/*
 * Sends HTTP requests described by a Request and reports the result either as a 2xx flag or as a
 * Response holding the status code and message. A static initializer runs once on class load,
 * before any send method, and sets the process-wide default HTTPS socket factory. The four send
 * methods follow the same steps: open a connection to the request URL, set the upper-cased method
 * and a 5000 ms connect timeout, and write the parameters as a UTF-8 form body only for POST.
 * getHttpClient and createHttpRequestBase build Apache HttpClient objects and request objects
 * separately from those steps.
 */
package com.devsmart.android.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class CommunicationService {
	
	static {
		// Each HttpsURLConnection opened in the process after this class loads, not only those
		// opened here, uses the factory installed by this call.
		installTrustManager();
	}
	
	// 使用系统默认的证书校验
	private static void installTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			tmf.init((KeyStore) null);
	 
			SSLContext sc = SSLContext.getInstance("TLS");
			// With null key managers, no client certificate is offered during the TLS handshake.
			sc.init(null, tmf.getTrustManagers(), new SecureRandom());
			// If any step above throws, the exception is dropped and the existing default factory
			// stays in place.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
		}
	}
	
	// 序列化请求
	private static String serialize(Request request) throws UnsupportedEncodingException {
		// Joins parameters as name=value pairs separated by '&', in HashMap key order, each name and
		// value form-encoded in UTF-8. For example, a=1 and b=x&y give "a=1&b=x%26y" (either order).
		// No parameters give "".
		StringBuilder sb = new StringBuilder();
		
		for(String name : request.getParameterNames()) {
			// String.valueOf turns a null parameter value into the text "null" before encoding, so
			// it is sent as name=null.
			String value = URLEncoder.encode(String.valueOf(request.getParameterValue(name)), "UTF-8");
			if(sb.length() == 0) {
				sb.append(URLEncoder.encode(name, "UTF-8")+"="+value);
			} else {
				sb.append("&"+ URLEncoder.encode(name, "UTF-8") + "=" + value);
			}
		}
		return sb.toString();
	}
	
	private static HttpRequestBase createHttpRequestBase(Request request) {
		// Matching ignores case, so "Post" gives an HttpPost, and any other method, such as
		// "HEAD", falls through to an HttpGet; a null method throws here.
		if(request.getMethod().equalsIgnoreCase("post")) {
			return new HttpPost(request.getUrl());
		} else if(request.getMethod().equalsIgnoreCase("put")) {
			return new HttpPut(request.getUrl());
		} else if(request.getMethod().equalsIgnoreCase("delete")) {
			return new HttpDelete(request.getUrl());
		} else {
			return new HttpGet(request.getUrl());
		}
	}
	
	public static DefaultHttpClient getHttpClient() {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// An http URL without an explicit port connects to 80; https defaults to 443.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		HttpParams params = new BasicHttpParams();
		// Both the total limit and the per-route limit are set to 30 connections.
		params.setParameter(ConnManagerPNames.MAX_TOTAL_CONNECTIONS, 30); 
		params.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE, new ConnPerRouteBean(30)); 
		// With Expect: 100-continue off, a request body is sent along with the headers without
		// waiting for an interim response.
		params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// The single-connection manager holds one connection, so a request must release it before
		// the next request on the same client.
		ClientConnectionManager cm = new SingleClientConnManager(params, schemeRegistry);
		return new DefaultHttpClient(cm, params);
	}
	
	public static boolean instapaperlogin(Request request) {
		boolean isok = false;
		try {
			URL url = new URL(request.getUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Locale.ROOT keeps upper-casing independent of the device language, so "post" always
			// becomes "POST"; a method the connection rejects throws and the result is false.
			connection.setRequestMethod(request.getMethod().toUpperCase(Locale.ROOT));
			// Only connecting is time-limited; reading uses the connection's own default.
			connection.setConnectTimeout(5000);
			// Output mode turns a GET into a POST, so it is set only where a body is sent.
			connection.setDoOutput("POST".equalsIgnoreCase(request.getMethod()));

			if ("POST".equalsIgnoreCase(request.getMethod())) {
				// Opening the output stream starts the connection and sends the request headers,
				// so every setting above must already be in place.
				OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
				out.write(serialize(request));
				out.close();
			}

			// For 4xx and 5xx statuses getInputStream throws an IOException, so those requests end
			// in the catch below and return false.
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			StringBuilder builder = new StringBuilder();
			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				builder.append(inputLine);
			}

			in.close();

			// The body has already been read to the end and closed; for example, 204 gives true
			// and 404 never gets here.
			isok = (connection.getResponseCode() >= 200 && connection
					.getResponseCode() < 300);
		} catch (MalformedURLException e) {
			// This catch must come before IOException, its superclass; it is the only failure that
			// prints a stack trace, and the others return false without any output.
			e.printStackTrace();
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return isok;
	}
	
	/**
	 * Uses exactly the same steps and result rule as the other boolean method.
	 */
	public static boolean instapaperadd(Request request) {
		boolean isok = false;
		try {
			URL url = new URL(request.getUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(request.getMethod().toUpperCase(Locale.ROOT));
			connection.setConnectTimeout(5000);
			connection.setDoOutput("POST".equalsIgnoreCase(request.getMethod()));

			if ("POST".equalsIgnoreCase(request.getMethod())) {
				OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
				out.write(serialize(request));
				out.close();
			}

			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			StringBuilder builder = new StringBuilder();
			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				builder.append(inputLine);
			}

			in.close();

			isok = (connection.getResponseCode() >= 200 && connection
					.getResponseCode() < 300);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return isok;
	}
	
	/**
	 * Unlike the boolean methods, this one never reads the body; getResponseCode does not throw on
	 * 4xx or 5xx, so a 404 gives a Response whose isSucc is false rather than null.
	 */
	public static Response login(Request request) {
		Response response = null;
		try {
			URL url = new URL(request.getUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(request.getMethod().toUpperCase(Locale.ROOT));
			connection.setConnectTimeout(5000);
			connection.setDoOutput("POST".equalsIgnoreCase(request.getMethod()));

			if ("POST".equalsIgnoreCase(request.getMethod())) {
				OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
				out.write(serialize(request));
				out.close();
			}
			
			response = new Response(connection.getResponseCode(), connection.getResponseMessage());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			response = null;
		} catch (Exception e) {
			
		}
		// The result is null only when an exception was thrown before a status was read, such as a
		// bad URL or a failed connection.
		return response;
	}
	
	
	/**
	 * Uses the same steps as login and returns a Response in the same way, with null only when an
	 * exception is thrown.
	 */
	public static Response add(Request request) {
		Response response = null;
		try {
			URL url = new URL(request.getUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(request.getMethod().toUpperCase(Locale.ROOT));
			connection.setConnectTimeout(5000);
			connection.setDoOutput("POST".equalsIgnoreCase(request.getMethod()));

			if ("POST".equalsIgnoreCase(request.getMethod())) {
				OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
				out.write(serialize(request));
				out.close();
			}
			
			response = new Response(connection.getResponseCode(), connection.getResponseMessage());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} catch (Exception e) {	
		}

		return response;
	}
}
