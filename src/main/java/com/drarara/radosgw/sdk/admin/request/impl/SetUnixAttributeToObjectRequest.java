/*
 * Sends a FileProperty to an object as a JSON body in a PUT to the bucket/object path, with the
 * bare flag unix1 in the query. The constructor serializes the property once with Gson into UTF-8
 * bytes, and getInputStream and getContentLength both use those same bytes, so the declared length
 * matches the body.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.util.SdkHttpUtils;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class SetUnixAttributeToObjectRequest extends RGWAdminRequest {

	private String bucketName;
	private String objectKey;
	private ByteArrayInputStream inputStream;
	private byte[] jsonBytes;

	public SetUnixAttributeToObjectRequest(String bucketName, String objectKey, FileProperty fileProperty) {
		this.bucketName = bucketName;
		this.objectKey = objectKey;
		try {
			// This checked exception cannot occur in practice, because every Java platform must
			// support UTF-8.
			this.jsonBytes = new Gson().toJson(fileProperty).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("json string to bytes failed", e);
		}
		this.inputStream = new ByteArrayInputStream(jsonBytes);
	}

	@Override
	public String getHttpMethod() {
		return HttpMethod.PUT.toString();
	}

	@Override
	public String getResourcePath() {
		// Path-mode encoding leaves slashes literal, and any doubled slash then becomes /%2F so a
		// leading slash in the key survives; for example, bucket b with key /x gives /b//x, which
		// becomes /b/%2Fx.
		return SdkHttpUtils.urlEncode(String.format("/%s/%s", bucketName, objectKey), true).replace("//", "/%2F");
	}

	@Override
	public Map<String, String> getParameters() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("unix1", "");
		return param;
	}

	@Override
	public InputStream getInputStream() {
		return inputStream;
	}

	@Override
	public long getContentLength() {
		return jsonBytes.length;
	}

	@Override
	public String getContentType() {
		return "application/json";
	}
}
