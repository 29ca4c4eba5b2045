/*
 * Turns an Apache HttpClient response into a typed result. handleResponse releases the connection
 * and then hands a 404 or 400 to its handler. It throws for any other status outside 200–399, and
 * otherwise calls handleSuccess before passing the result to releaseConnection. Subclasses supply
 * the success and not-found handling, and can use the protected helpers to read the body as a
 * stream or string and to collect headers.
 */
package com.drarara.radosgw.sdk.common.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public abstract class ResponseHandler<T> {

	protected abstract T handleSuccess(RGWRequest request, HttpResponse response)
			throws AmazonClientException;

	protected abstract T handleNotFound(RGWRequest request,
			HttpResponse response) throws AmazonClientException;

	protected T handleBadRequest(HttpResponse response) throws AmazonClientException{
		int statusCode = response.getStatusLine().getStatusCode();
		String reason = response.getStatusLine().getReasonPhrase();
		throw new AmazonClientException(
				String.format("get error response, errorCode=%d, message=%s",
						statusCode, reason));
	}
	
	/**
	 * Hook called after handleSuccess with its result; the default frees the connection at once,
	 * and an override can keep it open when the result still needs the entity stream.
	 */
	protected void releaseConnection(T sucessResult,HttpRequestBase httpRequest){
		httpRequest.releaseConnection();
	}
	
	public T handleResponse(RGWRequest request,HttpRequestBase httpRequest, HttpResponse response)
			throws AmazonClientException{
		// For 404 and 400 the connection is released before the handler runs, so handleNotFound
		// must not rely on reading the response body.
		if (response.getStatusLine().getStatusCode()==404){
			httpRequest.releaseConnection();
			return handleNotFound(request,response);
		}else if (response.getStatusLine().getStatusCode()==400){
			httpRequest.releaseConnection();
			return handleBadRequest(response);
		}
		// Statuses 200–399 count as success, so a 3xx reaches handleSuccess; a status such as 500
		// throws through throwExceptionForError.
		if(!isSuccess(response)) {
			throwExceptionForError(response);
		}
		// The success handler runs before any release so it can still read the entity.
		T successResult = handleSuccess(request, response);
		releaseConnection(successResult,httpRequest);
		return successResult;
	}

	private boolean isSuccess(HttpResponse response) {
		int statusCode = response.getStatusLine().getStatusCode();
		return statusCode >= 200 && statusCode < 400;
	}
	
	protected InputStream getResponseInputStream(HttpResponse response)
			throws AmazonClientException {
		try {
			return response.getEntity().getContent();
		} catch (Exception e) {
			throw new AmazonClientException("get response stream failed", e);
		}
	}
	
	protected String readResponseAsString(HttpResponse response)
			throws AmazonClientException {
		StringBuffer sbuffer = new StringBuffer();
		InputStreamReader reader = null;
		try {
			// No charset is given, so the body is decoded with the platform default charset.
			reader = new InputStreamReader(getResponseInputStream(response));
			char[] chars = new char[1024];
			int index;
			while ((index = reader.read(chars)) != -1) {
				sbuffer.append(chars, 0, index);
			}

			return sbuffer.toString();
		} catch (Exception e) {
			throw new AmazonClientException("read response as string failed", e);
		} finally {
			// A failing close throws from finally, which replaces any exception already on its way
			// out of the try.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new AmazonClientException(
							"close response reader failed", e);
				}
			}
		}
	}

	protected Map<String, String> getResponseHeaders(HttpResponse response) {
		Map<String, String> result = new HashMap<>();

		if (response.getAllHeaders() == null)
			return result;

		// Headers with a null value are skipped, and for a repeated header name the last value
		// read wins.
		for (Header header : response.getAllHeaders()) {
			if (header.getValue() != null)
				result.put(header.getName(), header.getValue());
		}

		return result;
	}
	
	protected void throwExceptionForError(HttpResponse response) throws AmazonClientException{
		int statusCode = response.getStatusLine().getStatusCode();
		String reason = response.getStatusLine().getReasonPhrase();
		throw new AmazonClientException(
				String.format("get error response, errorCode=%d, message=%s",
						statusCode, reason));
	}
}
