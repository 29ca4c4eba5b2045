/*
 * Stand-in for a RADOS Gateway, for tests and the README's example only: not the real gateway.
 * S3Api answers the bucket and object requests: buckets with their ACL, versioning and metadata
 * search, objects with copy, append, multipart upload, data tags and unix attributes.
 */
package rgwstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rgwstub.RgwStub.Reply;
import rgwstub.RgwStub.Req;
import rgwstub.RgwStub.StubError;
import rgwstub.Store.Bucket;
import rgwstub.Store.Obj;
import rgwstub.Store.Upload;

/**
 * S3Api handles bucket and object requests in path style only, with the bucket as the first path
 * segment. It applies no ACL or ownership check to the signer. The real gateway can also take
 * virtual-hosted bucket names, and it enforces ACLs.
 */
class S3Api {

    private static final String META_PREFIX = "x-amz-meta-";
    private static final List<String> SEARCH_TYPES = Arrays.asList("string", "integer", "date");
    private static final Pattern PART = Pattern.compile(
            "<PartNumber>(\\d+)</PartNumber>\\s*<ETag>\"?([^<\"]*)\"?</ETag>");
    private static final Pattern VERSIONING = Pattern.compile("<Status>(\\w+)</Status>");
    private static final Pattern CONDITION = Pattern.compile("(.+?)(==|!=|<=|>=|<|>)(.*)");

    private final Store store;

    S3Api(Store store) {
        this.store = store;
    }

    Reply handle(Req req) {
        // In a path "+" stands for itself; only the query is form-encoded.
        String path = req.rawPath.substring(1).replace("+", "%2B");
        int slash = path.indexOf('/');
        String bucketName = RgwStub.decode(slash < 0 ? path : path.substring(0, slash));
        String key = slash < 0 ? "" : RgwStub.decode(path.substring(slash + 1));
        // GET on the root path is refused, whereas the real gateway lists the signer's buckets.
        if (bucketName.isEmpty()) {
            throw new StubError(400, "InvalidRequest");
        }
        if (key.isEmpty()) {
            return bucketCall(req, bucketName);
        }
        Bucket bucket = store.requireBucket(bucketName);
        long start = System.nanoTime();
        Reply reply = objectCall(req, bucket, key);
        // Traffic figures count the bodies of plain object reads and writes.
        if (req.method.equals("GET") && !req.has("datatag") && !req.has("unix1")) {
            bucket.getCount++;
            bucket.getBytes += reply.body.length;
            bucket.getNanos += System.nanoTime() - start;
        } else if (req.method.equals("PUT") && !req.has("datatag") && !req.has("unix1")) {
            bucket.putCount++;
            bucket.putBytes += req.body.length;
            bucket.putNanos += System.nanoTime() - start;
        }
        return reply;
    }

    static Bucket createBucket(Store store, String name, String id, String owner, Req req) {
        Bucket bucket = new Bucket();
        bucket.name = name;
        bucket.id = id;
        bucket.owner = owner;
        bucket.mtime = req.mtime();
        bucket.instanceMtime = bucket.mtime;
        store.buckets.put(name, bucket);
        store.logMetadata("bucket", name, bucket.tag, 0, bucket.ver, "write", bucket.mtime, req.mirror());
        store.logMetadata("bucket.instance", bucket.instanceKey(), bucket.instanceTag, 0, bucket.instanceVer,
                "write", bucket.mtime, req.mirror());
        return bucket;
    }

    static void instanceChanged(Store store, Bucket bucket, Req req) {
        long oldVer = bucket.instanceVer++;
        bucket.instanceMtime = req.mtime();
        store.logMetadata("bucket.instance", bucket.instanceKey(), bucket.instanceTag, oldVer, bucket.instanceVer,
                "write", bucket.instanceMtime, req.mirror());
    }

    private Reply bucketCall(Req req, String name) {
        if (req.method.equals("PUT") && req.has("acl")) {
            Bucket bucket = store.requireBucket(name);
            // The body is stored as given, with no parsing and no reading of a canned x-amz-acl
            // header. The real gateway checks the ACL XML and accepts canned ACLs.
            bucket.acl = req.bodyText();
            instanceChanged(store, bucket, req);
            return new Reply(200, null, null);
        } else if (req.method.equals("PUT") && req.has("versioning")) {
            Bucket bucket = store.requireBucket(name);
            Matcher status = VERSIONING.matcher(req.bodyText());
            // Only the flag changes. Objects still keep one version per key, whereas the real
            // gateway retains older versions once versioning is enabled.
            bucket.flags = !status.find() ? bucket.flags : status.group(1).equals("Enabled") ? 2 : 4;
            instanceChanged(store, bucket, req);
            return new Reply(200, null, null);
        } else if (req.method.equals("PUT")) {
            if (store.buckets.containsKey(name)) {
                throw new StubError(409, "BucketAlreadyExists");
            }
            createBucket(store, name, store.newBucketId(), req.uid, req);
            return new Reply(200, null, null);
        } else if (req.method.equals("POST") && req.has("mdsearch")) {
            Bucket bucket = store.requireBucket(name);
            Map<String, String> config = new TreeMap<String, String>();
            for (String field : req.header("X-Amz-Meta-Search").split(",")) {
                String[] nameAndType = field.split(";");
                String type = nameAndType.length == 2 ? nameAndType[1].trim().toLowerCase() : "";
                if (!nameAndType[0].trim().toLowerCase().startsWith(META_PREFIX) || !SEARCH_TYPES.contains(type)) {
                    throw new StubError(400, "InvalidArgument");
                }
                config.put(nameAndType[0].trim().toLowerCase(), type);
            }
            bucket.mdsearch = config;
            instanceChanged(store, bucket, req);
            return new Reply(200, null, null);
        } else if (req.method.equals("GET") && req.has("mdsearch")) {
            JsonArray keys = new JsonArray();
            for (Map.Entry<String, String> entry : store.requireBucket(name).mdsearch.entrySet()) {
                JsonObject key = new JsonObject();
                key.addProperty("Key", entry.getKey());
                key.addProperty("Type", entry.getValue());
                keys.add(key);
            }
            return AdminApi.json(keys);
        } else if (req.method.equals("GET") && req.has("query")) {
            return query(req, store.requireBucket(name));
        }
        // A plain bucket GET (object listing), a bucket DELETE and GETs of acl or versioning all
        // end here. The real gateway answers each of them.
        throw new StubError(400, "InvalidRequest");
    }

    /** Metadata search in one bucket: conditions joined by and / or, and binding first. */
    private Reply query(Req req, Bucket bucket) {
        // Conditions are evaluated here over the bucket's own objects. The real gateway serves
        // metadata search from an Elasticsearch-backed zone.
        List<List<String[]>> alternatives = new ArrayList<List<String[]>>();
        for (String alternative : req.q("query").split(" or ")) {
            List<String[]> conditions = new ArrayList<String[]>();
            for (String condition : alternative.split(" and ")) {
                Matcher matcher = CONDITION.matcher(condition.trim());
                if (!matcher.matches() || !bucket.mdsearch.containsKey(matcher.group(1).toLowerCase())) {
                    throw new StubError(400, "InvalidArgument");
                }
                conditions.add(new String[] { matcher.group(1).toLowerCase(), matcher.group(2), matcher.group(3) });
            }
            alternatives.add(conditions);
        }
        String marker = req.q("marker") == null ? "" : req.q("marker");
        int max = req.q("max-keys") == null ? 1000 : Integer.parseInt(req.q("max-keys"));
        JsonArray objects = new JsonArray();
        String last = "";
        boolean truncated = false;
        for (Map.Entry<String, Obj> entry : bucket.objects.entrySet()) {
            if (entry.getKey().compareTo(marker) <= 0 || !anyMatches(alternatives, bucket, entry.getValue())) {
                continue;
            }
            if (objects.size() == max) {
                truncated = true;
                break;
            }
            objects.add(queryObject(bucket, entry.getKey(), entry.getValue()));
            last = entry.getKey();
        }
        JsonObject result = new JsonObject();
        result.addProperty("Marker", marker);
        result.addProperty("NextMarker", truncated ? last : "");
        result.addProperty("IsTruncated", truncated);
        result.add("Objects", objects);
        return AdminApi.json(result);
    }

    private static boolean anyMatches(List<List<String[]>> alternatives, Bucket bucket, Obj obj) {
        for (List<String[]> conditions : alternatives) {
            boolean all = true;
            for (String[] condition : conditions) {
                all = all && holds(condition, bucket.mdsearch.get(condition[0]),
                        obj.meta.get(condition[0].substring(META_PREFIX.length())));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(String[] condition, String type, String value) {
        if (value == null) {
            return false;
        }
        int order;
        if (type.equals("integer")) {
            try {
                order = Long.compare(Long.parseLong(value.trim()), Long.parseLong(condition[2].trim()));
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            order = value.compareTo(condition[2]);
        }
        String op = condition[1];
        return op.equals("==") ? order == 0 : op.equals("!=") ? order != 0 : op.equals("<") ? order < 0
                : op.equals("<=") ? order <= 0 : op.equals(">") ? order > 0 : order >= 0;
    }

    private JsonObject queryObject(Bucket bucket, String key, Obj obj) {
        JsonObject json = new JsonObject();
        json.addProperty("Bucket", bucket.name);
        json.addProperty("Key", key);
        json.addProperty("Instance", "");
        json.addProperty("VersionedEpoch", 0);
        json.addProperty("LastModified", Store.iso(obj.mtime));
        json.addProperty("Size", obj.data.length);
        json.addProperty("ETag", obj.etag);
        json.addProperty("ContentType", obj.contentType);
        JsonObject owner = new JsonObject();
        owner.addProperty("ID", bucket.owner);
        owner.addProperty("DisplayName", store.users.containsKey(bucket.owner)
                ? store.users.get(bucket.owner).displayName : bucket.owner);
        json.add("Owner", owner);
        JsonArray custom = new JsonArray();
        for (Map.Entry<String, String> meta : obj.meta.entrySet()) {
            JsonObject pair = new JsonObject();
            pair.addProperty("Name", meta.getKey());
            pair.addProperty("Value", meta.getValue());
            custom.add(pair);
        }
        json.add("CustomMetadata", custom);
        return json;
    }

    private Obj requireObject(Bucket bucket, String key) {
        Obj obj = bucket.objects.get(key);
        if (obj == null) {
            throw new StubError(404, "NoSuchKey");
        }
        return obj;
    }

    private Reply objectCall(Req req, Bucket bucket, String key) {
        if (req.has("datatag") || req.has("unix1")) {
            Obj obj = requireObject(bucket, key);
            boolean datatag = req.has("datatag");
            if (req.method.equals("PUT")) {
                if (datatag) {
                    obj.datatag = req.bodyText();
                } else {
                    obj.unix = req.bodyText();
                }
                return new Reply(200, null, null);
            }
            String stored = datatag ? obj.datatag : obj.unix;
            if (stored == null) {
                throw new StubError(404, "NoSuchTag");
            }
            return new Reply(200, "application/json", stored.getBytes(RgwStub.UTF8));
        }
        if (req.method.equals("PUT") && req.has("partNumber") && req.has("uploadId")) {
            Upload upload = requireUpload(req.q("uploadId"));
            Obj part = newObject(req.body, null, null, req.mtime());
            upload.parts.put(Integer.valueOf(req.q("partNumber")), part);
            return etagReply(part);
        } else if (req.method.equals("PUT") && req.has("append")) {
            Obj obj = bucket.objects.get(key);
            long size = obj == null ? 0 : obj.data.length;
            if (req.q("position") == null || Long.parseLong(req.q("position")) != size) {
                throw new StubError(409, "PositionNotEqualToLength");
            }
            byte[] data = obj == null ? req.body : concat(Arrays.asList(obj.data, req.body));
            Obj appended = newObject(data, obj == null ? req.header("Content-Type") : obj.contentType,
                    obj == null ? userMeta(req) : obj.meta, req.mtime());
            // No x-rgw-next-append-position header is sent, unlike the real gateway's append
            // reply.
            return stored(req, bucket, key, appended);
        } else if (req.method.equals("PUT") && req.header("x-amz-copy-source") != null) {
            String source = RgwStub.decode(req.header("x-amz-copy-source"));
            source = source.startsWith("/") ? source.substring(1) : source;
            int slash = source.indexOf('/');
            Obj original = requireObject(store.requireBucket(source.substring(0, slash)), source.substring(slash + 1));
            boolean replace = "REPLACE".equals(req.header("x-amz-metadata-directive"));
            Obj copy = newObject(original.data, replace ? req.header("Content-Type") : original.contentType,
                    replace ? userMeta(req) : original.meta, req.mtime());
            stored(req, bucket, key, copy);
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CopyObjectResult><LastModified>"
                    + Store.iso(copy.mtime) + "</LastModified><ETag>\"" + copy.etag + "\"</ETag></CopyObjectResult>";
            return new Reply(200, "application/xml", xml.getBytes(RgwStub.UTF8));
        } else if (req.method.equals("PUT")) {
            // Content-MD5 is not compared with the body, whereas the real gateway refuses a
            // mismatch with BadDigest.
            return stored(req, bucket, key, newObject(req.body, req.header("Content-Type"), userMeta(req), req.mtime()));
        } else if (req.method.equals("POST") && req.has("uploads")) {
            Upload upload = new Upload();
            upload.bucket = bucket.name;
            upload.key = key;
            upload.contentType = req.header("Content-Type");
            upload.meta = userMeta(req);
            String uploadId = "2~" + Store.randomText(24, false);
            store.uploads.put(uploadId, upload);
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InitiateMultipartUploadResult><Bucket>"
                    + xml(bucket.name) + "</Bucket><Key>" + xml(key) + "</Key><UploadId>" + uploadId
                    + "</UploadId></InitiateMultipartUploadResult>";
            return new Reply(200, "application/xml", xml.getBytes(RgwStub.UTF8));
        } else if (req.method.equals("POST") && req.has("uploadId")) {
            return complete(req, bucket, key);
        } else if (req.method.equals("GET") || req.method.equals("HEAD")) {
            Obj obj = requireObject(bucket, key);
            // Range and conditional headers such as If-None-Match are ignored, so the whole object
            // always comes back with 200 rather than 206 or 304.
            Reply reply = new Reply(200, obj.contentType, obj.data);
            reply.headers.put("ETag", "\"" + obj.etag + "\"");
            reply.headers.put("Last-Modified", Store.httpDate(obj.mtime));
            for (Map.Entry<String, String> meta : obj.meta.entrySet()) {
                reply.headers.put(META_PREFIX + meta.getKey(), meta.getValue());
            }
            if (req.method.equals("HEAD")) {
                reply.headers.put("Content-Length", String.valueOf(obj.data.length));
            }
            if (req.q("response-content-disposition") != null) {
                reply.headers.put("Content-Disposition", req.q("response-content-disposition"));
            }
            return reply;
        } else if (req.method.equals("DELETE")) {
            // A missing key gives 404 here, whereas S3 and the real gateway answer 204 either way.
            requireObject(bucket, key);
            bucket.objects.remove(key);
            store.logObject(bucket, "del", key, req.mtime(), req.mirror());
            return new Reply(204, null, null);
        }
        throw new StubError(400, "InvalidRequest");
    }

    private Upload requireUpload(String uploadId) {
        Upload upload = store.uploads.get(uploadId);
        if (upload == null) {
            throw new StubError(404, "NoSuchUpload");
        }
        return upload;
    }

    /** Joins the listed parts in order; each must have been uploaded with the ETag given. */
    private Reply complete(Req req, Bucket bucket, String key) {
        Upload upload = requireUpload(req.q("uploadId"));
        List<byte[]> data = new ArrayList<byte[]>();
        StringBuilder etags = new StringBuilder();
        Matcher part = PART.matcher(req.bodyText());
        // Part numbers need not rise, and no part is held to a minimum size. The real gateway
        // rejects both cases, with InvalidPartOrder and EntityTooSmall.
        while (part.find()) {
            Obj uploaded = upload.parts.get(Integer.valueOf(part.group(1)));
            if (uploaded == null || !uploaded.etag.equals(part.group(2))) {
                throw new StubError(400, "InvalidPart");
            }
            data.add(uploaded.data);
            etags.append(uploaded.etag);
        }
        if (data.isEmpty()) {
            throw new StubError(400, "MalformedXML");
        }
        store.uploads.remove(req.q("uploadId"));
        Obj obj = newObject(concat(data), upload.contentType, upload.meta, req.mtime());
        // The hex texts of the part ETags are hashed here. The real gateway hashes the
        // concatenated binary MD5 digests, so its ETag differs for the same parts.
        obj.etag = md5Hex(etags.toString().getBytes(RgwStub.UTF8)) + "-" + data.size();
        stored(req, bucket, key, obj);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CompleteMultipartUploadResult><Bucket>"
                + xml(bucket.name) + "</Bucket><Key>" + xml(key) + "</Key><ETag>\"" + obj.etag
                + "\"</ETag></CompleteMultipartUploadResult>";
        return new Reply(200, "application/xml", xml.getBytes(RgwStub.UTF8));
    }

    private Reply stored(Req req, Bucket bucket, String key, Obj obj) {
        Obj old = bucket.objects.get(key);
        if (old != null) {
            obj.datatag = old.datatag;
            obj.unix = old.unix;
        }
        bucket.objects.put(key, obj);
        store.logObject(bucket, "write", key, obj.mtime, req.mirror());
        return etagReply(obj);
    }

    private static Reply etagReply(Obj obj) {
        Reply reply = new Reply(200, null, null);
        reply.headers.put("ETag", "\"" + obj.etag + "\"");
        return reply;
    }

    private static Obj newObject(byte[] data, String contentType, Map<String, String> meta, long mtime) {
        Obj obj = new Obj();
        obj.data = data;
        obj.contentType = contentType == null ? "binary/octet-stream" : contentType;
        if (meta != null) {
            obj.meta.putAll(meta);
        }
        obj.etag = md5Hex(data);
        obj.mtime = mtime;
        return obj;
    }

    private static Map<String, String> userMeta(Req req) {
        Map<String, String> meta = new TreeMap<String, String>();
        for (String name : req.headers.keySet()) {
            if (name.toLowerCase().startsWith(META_PREFIX)) {
                meta.put(name.toLowerCase().substring(META_PREFIX.length()), req.header(name));
            }
        }
        return meta;
    }

    private static byte[] concat(List<byte[]> pieces) {
        int length = 0;
        for (byte[] piece : pieces) {
            length += piece.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] piece : pieces) {
            System.arraycopy(piece, 0, all, at, piece.length);
            at += piece.length;
        }
        return all;
    }

    private static String md5Hex(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
