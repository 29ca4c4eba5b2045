/*
 * Holds static HTTP helpers over one shared Apache HttpClient: encodeParameters turns a request's
 * parameters into a URL-encoded query string, and getString fetches a URI with GET and returns the
 * body as text.
 */
package com.drarara.radosgw.sdk.common.util;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.http.HttpClientFactory;
import com.drarara.radosgw.sdk.common.request.RGWRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {
	/**
	 * Created once at class load and shared by every getString call.
	 */
	private static HttpClient httpClient = HttpClientFactory.createHttpClient();
	
	
	/**
	 * Returns null, not an empty string, when there are no parameters; for {a=1, b=x y} it gives
	 * "a=1&b=x+y", with pairs in the map's iteration order.
	 */
	public static String encodeParameters(RGWRequest request) {
		String encodedParams = null;
		if (request.getParameters().size() > 0) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : request.getParameters()
					.entrySet()) {
				nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
			encodedParams = URLEncodedUtils.format(nameValuePairs, "UTF-8");
		}
		return encodedParams;
	}

	
	public static  String getString(String uri) throws AmazonClientException{
		HttpRequestBase httpRequest =new HttpGet(uri);
		InputStream in = null;
		try {
			HttpResponse httpResponse =httpClient.execute(httpRequest);
			in = httpResponse.getEntity().getContent();
			return IOUtils.getStringFromInputStream(in);
		} catch (Exception e) {
			// The connection is released only on failure; on success just the body stream is
			// closed in finally.
			httpRequest.releaseConnection();
			throw new AmazonClientException(e);
		}finally{
			IOUtils.closeRequestInputStream(in);
		}
	}
}
