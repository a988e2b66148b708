/*
 * Makes the single HTTP POST behind NetTask through one shared instance: it opens a connection,
 * writes the body in Encrypt's wire form and hands back the raw reply stream for Encrypt to read.
 */
package com.syrovia.yfsdk.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request to the backend.
 */
public class GetDataImpl {
	private static GetDataImpl instance;

	public static synchronized GetDataImpl getInstance(Context context) {
		if (instance == null) {
			instance = new GetDataImpl();
		}
		return instance;
	}

	/**
	 * POSTs param to url; the reply's stream on HTTP 200, else null.
	 */
	public InputStream doRequest(String url, String param, Encrypt encrypt) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each for connecting and for reading, so a silent backend ends as an
			// IOException and null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			// Closing the output stream finishes the body before the response code is read.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(encrypt.encode(param));
			}
			// Any other status, such as 404 or 500, also gives null, the same as a network error.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return connection.getInputStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
