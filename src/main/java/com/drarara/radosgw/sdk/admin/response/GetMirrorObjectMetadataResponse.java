/*
 * Turns a successful HEAD response into an ObjectMetadata by reading its headers one by one, while
 * a not-found status yields null. It copies user metadata, content length and type, ETag and
 * last-modified; other headers are dropped.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.internal.ServiceUtils;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.util.DateUtils;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Builds an ObjectMetadata from the headers of a HEAD on an object.
 */
public class GetMirrorObjectMetadataResponse extends ResponseHandler<ObjectMetadata> {

    private static final String USER_METADATA_PREFIX = "x-amz-meta-";

    @Override
    public ObjectMetadata handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        ObjectMetadata metadata = new ObjectMetadata();
        // Header names are compared case-insensitively, as servers may send them in any case.
        for (Map.Entry<String, String> header : getResponseHeaders(response).entrySet()) {
            // Lower-casing first lets X-Amz-Meta-Color and x-amz-meta-color both match, and makes
            // stored user metadata keys lower case.
            String name = header.getKey().toLowerCase();
            String value = header.getValue();
            if (name.startsWith(USER_METADATA_PREFIX)) {
                // Strips the prefix, so the header x-amz-meta-color: red is stored as color with
                // value red.
                metadata.addUserMetadata(name.substring(USER_METADATA_PREFIX.length()), value);
            } else if (name.equals("content-length")) {
                // A non-numeric length throws NumberFormatException out of this handler.
                metadata.setContentLength(Long.parseLong(value));
            } else if (name.equals("content-type")) {
                metadata.setContentType(value);
            } else if (name.equals("etag")) {
                // Quotes are removed so the ETag has the same form the S3 client reports.
                metadata.setHeader("ETag", ServiceUtils.removeQuotes(value));
            } else if (name.equals("last-modified")) {
                // The value must be in RFC 822 form, as HTTP sends Last-Modified.
                metadata.setLastModified(DateUtils.parseRFC822Date(value));
            }
        }
        return metadata;
    }

    @Override
    protected ObjectMetadata handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        // A missing object gives null, not an exception.
        return null;
    }
}
