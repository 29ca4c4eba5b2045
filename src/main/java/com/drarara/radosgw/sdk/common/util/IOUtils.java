package com.drarara.radosgw.sdk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

	/**
	 * Reads the whole stream as UTF-8 text.
	 */
	public static String getStringFromInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads until read returns -1; the stream is left open for the caller.
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// Bytes are decoded only once at the end, so a character split across two reads stays
		// whole.
		return new String(out.toByteArray(), "UTF-8");
	}

	/**
	 * Closes quietly; a null stream is ignored.
	 */
	public static void closeRequestInputStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {

			}
		}
	}
}
