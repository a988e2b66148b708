package com.syrovia.yfsdk.net;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * The wire form of the backend protocol: the "data" of a reply is Base64 when decodeData is set;
 * the request body is sent Base64 when encodeParam is set; the reply is gzip when gzip is set; the
 * text is GBK instead of UTF-8 when gbk is set.
 */
public class Encrypt {
	private final boolean decodeData;
	private final boolean encodeParam;
	private final boolean gzip;
	private final Charset charset;

	public Encrypt(boolean decodeData, boolean encodeParam, boolean gzip, boolean gbk) {
		this.decodeData = decodeData;
		this.encodeParam = encodeParam;
		this.gzip = gzip;
		this.charset = gbk ? Charset.forName("GBK") : StandardCharsets.UTF_8;
	}

	public byte[] encode(String param) {
		byte[] bytes = param.getBytes(charset);
		return encodeParam ? Base64.encode(bytes, Base64.NO_WRAP) : bytes;
	}

	/** The whole reply as text, or null when it cannot be read. */
	public String readFromNetStream(InputStream in) {
		try (InputStream stream = gzip ? new GZIPInputStream(in) : in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = stream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), charset);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String decode(String data) {
		return decodeData ? new String(Base64.decode(data, Base64.DEFAULT), charset) : data;
	}
}
