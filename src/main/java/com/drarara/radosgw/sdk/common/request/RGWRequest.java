/*
 * Describes an HTTP request in the abstract: subclasses supply method, path, query parameters,
 * headers and body stream, and content length, content type and signing path are derived from
 * them.
 */
package com.drarara.radosgw.sdk.common.request;

import java.io.InputStream;
import java.util.Map;

public abstract class RGWRequest {
        
	public abstract  String getHttpMethod();
	
	public abstract String getResourcePath();
	
	public abstract Map<String,String> getParameters();
	
	public abstract Map<String,String> getHeaders();

	public abstract InputStream getInputStream();
	
	public long getContentLength(){
		String cStr = getHeaders().get("Content-Length");
		// A missing header and "0" both give -1, "512" gives 512, and a non-numeric value makes
		// parseLong throw NumberFormatException.
		if (cStr == null || "0".equals(cStr)){
			return -1;
		}else{
			return Long.parseLong(cStr);
		}
	}

	public String getContentType() {
		return getHeaders().get("Content-Type");
	}
	
	public String getSignPath(){
		return getResourcePath();
	}
}
