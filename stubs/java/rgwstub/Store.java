/*
 * Stand-in for a RADOS Gateway, for tests and the README's example only: not the real gateway.
 * Store holds the stand-in's whole state in memory: users and their keys, buckets, objects,
 * multipart uploads and the metadata, data and bucket-index logs.
 */
package rgwstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

class Store {

    /**
     * These shard counts are fixed, and shardOf picks a shard with Java's String hash; the real
     * gateway takes its shard counts from configuration and hashes names its own way, so shard
     * numbers here need not match a real gateway's.
     */
    static final int META_SHARDS = 4;
    static final int DATA_SHARDS = 2;
    static final String ADMIN_UID = "admin";

    private static final SecureRandom RANDOM = new SecureRandom();

    final String adminAccessKey;
    final String adminSecretKey;
    final Map<String, User> users = new TreeMap<String, User>();
    final Map<String, Bucket> buckets = new TreeMap<String, Bucket>();
    final Map<String, Upload> uploads = new HashMap<String, Upload>();
    final List<List<JsonObject>> metaLog = new ArrayList<List<JsonObject>>();
    final List<List<JsonObject>> dataLog = new ArrayList<List<JsonObject>>();
    private long sequence;

    Store(String adminAccessKey, String adminSecretKey) {
        this.adminAccessKey = adminAccessKey;
        this.adminSecretKey = adminSecretKey;
        for (int i = 0; i < META_SHARDS; i++) {
            metaLog.add(new ArrayList<JsonObject>());
        }
        for (int i = 0; i < DATA_SHARDS; i++) {
            dataLog.add(new ArrayList<JsonObject>());
        }
    }

    static class User {
        String uid;
        String displayName;
        String email = "";
        int suspended;
        long maxBuckets = 1000;
        List<String[]> keys = new ArrayList<String[]>();
        Quota quota = new Quota();
        String tag = randomText(24, false);
        long ver = 1;
        long mtime = System.currentTimeMillis();
    }

    static class Quota {
        boolean enabled;
        long maxSizeKb;
        long maxObjects = -1;
    }

    static class Bucket {
        String name;
        String id;
        String owner;
        long created = System.currentTimeMillis();
        long mtime = created;
        String tag = randomText(24, false);
        long ver = 1;
        boolean hasInstance = true;
        long instanceMtime = created;
        String instanceTag = randomText(24, false);
        long instanceVer = 1;
        int flags;
        String acl;
        Map<String, String> mdsearch = new TreeMap<String, String>();
        Map<String, Obj> objects = new TreeMap<String, Obj>();
        List<JsonObject> indexLog = new ArrayList<JsonObject>();
        int indexVer;
        long getBytes, putBytes, getNanos, putNanos, getCount, putCount;

        String instanceKey() {
            return name + ":" + id;
        }
    }

    static class Obj {
        byte[] data;
        String contentType;
        Map<String, String> meta = new TreeMap<String, String>();
        String etag;
        long mtime;
        String datatag;
        String unix;
    }

    static class Upload {
        String bucket;
        String key;
        String contentType;
        Map<String, String> meta;
        Map<Integer, Obj> parts = new TreeMap<Integer, Obj>();
    }

    Bucket requireBucket(String name) {
        Bucket bucket = name == null ? null : buckets.get(name);
        if (bucket == null) {
            throw new RgwStub.StubError(404, "NoSuchBucket");
        }
        return bucket;
    }

    /** The secret key of an access key, or null when it is unknown. */
    String secretOf(String accessKey) {
        if (adminAccessKey.equals(accessKey)) {
            return adminSecretKey;
        }
        String[] key = findKey(accessKey);
        return key == null ? null : key[2];
    }

    /** The uid that owns an access key. */
    String ownerOf(String accessKey) {
        return adminAccessKey.equals(accessKey) ? ADMIN_UID : findKey(accessKey)[0];
    }

    /** A key as {uid, access key, secret key}, or null. */
    String[] findKey(String accessKey) {
        for (User user : users.values()) {
            for (String[] key : user.keys) {
                if (key[1].equals(accessKey)) {
                    return key;
                }
            }
        }
        return null;
    }

    String newBucketId() {
        return randomText(8, false).toLowerCase(Locale.ROOT) + "." + (++sequence);
    }

    String nextMarker() {
        return String.format("%011d", ++sequence);
    }

    static String randomText(int length, boolean upper) {
        String chars = upper ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                : "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return text.toString();
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    static int shardOf(String name, int shards) {
        return Math.floorMod(name.hashCode(), shards);
    }

    /** Adds a metadata-log entry for a change from version oldVer to newVer of one entry. */
    void logMetadata(String section, String name, String tag, long oldVer, long newVer, String status,
            long mtime, boolean mirror) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextMarker());
        entry.addProperty("section", section);
        entry.addProperty("name", name);
        entry.addProperty("timestamp", iso(mtime));
        JsonObject data = new JsonObject();
        data.add("read_version", version(tag, oldVer));
        data.add("write_version", version(tag, newVer));
        JsonObject statusObject = new JsonObject();
        statusObject.addProperty("status", status);
        data.add("status", statusObject);
        data.addProperty("mirror", mirror);
        entry.add("data", data);
        metaLog.get(shardOf(name, META_SHARDS)).add(entry);
    }

    /** Adds the data-log and bucket-index entries of an object write ("write") or delete ("del"). */
    void logObject(Bucket bucket, String op, String key, long mtime, boolean mirror) {
        JsonObject data = new JsonObject();
        data.addProperty("id", nextMarker());
        data.addProperty("key", bucket.instanceKey());
        data.addProperty("timestamp", iso(mtime));
        dataLog.get(shardOf(bucket.instanceKey(), DATA_SHARDS)).add(data);

        JsonObject index = new JsonObject();
        index.addProperty("op_id", nextMarker());
        index.addProperty("op_tag", randomText(16, false));
        index.addProperty("op", op);
        index.addProperty("object", key);
        index.addProperty("state", "complete");
        index.addProperty("instance", "");
        index.addProperty("index_ver", ++bucket.indexVer);
        index.addProperty("timestamp", iso(mtime));
        JsonObject ver = new JsonObject();
        ver.addProperty("pool", "1");
        ver.addProperty("epoch", String.valueOf(bucket.indexVer));
        index.add("ver", ver);
        index.addProperty("versioned", bucket.flags == 2);
        index.addProperty("mirror", mirror);
        bucket.indexLog.add(index);
    }

    static JsonObject version(String tag, long ver) {
        JsonObject version = new JsonObject();
        version.addProperty("tag", tag);
        version.addProperty("ver", ver);
        return version;
    }

    static JsonArray keysJson(User user) {
        JsonArray keys = new JsonArray();
        for (String[] key : user.keys) {
            JsonObject keyJson = new JsonObject();
            keyJson.addProperty("user", key[0]);
            keyJson.addProperty("access_key", key[1]);
            keyJson.addProperty("secret_key", key[2]);
            keys.add(keyJson);
        }
        return keys;
    }

    static JsonObject quotaJson(Quota quota) {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", quota.enabled);
        json.addProperty("check_on_rgw", false);
        json.addProperty("max_size", quota.maxSizeKb == 0 ? -1 : quota.maxSizeKb * 1024);
        json.addProperty("max_size_kb", quota.maxSizeKb);
        json.addProperty("max_objects", quota.maxObjects);
        return json;
    }

    /** The user as the admin API's user call shows it. */
    static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", user.uid);
        json.addProperty("display_name", user.displayName);
        json.addProperty("email", user.email);
        json.addProperty("suspended", user.suspended);
        json.addProperty("max_buckets", user.maxBuckets);
        json.add("keys", keysJson(user));
        json.add("caps", new JsonArray());
        return json;
    }

    static JsonObject userMetadata(User user) {
        JsonObject data = userJson(user);
        data.addProperty("op_mask", "read, write, delete");
        data.addProperty("system", "false");
        data.addProperty("default_placement", "");
        data.add("bucket_quota", quotaJson(new Quota()));
        data.add("user_quota", quotaJson(user.quota));
        return entry(user.uid, user.tag, user.ver, user.mtime, data);
    }

    static JsonObject bucketIdentity(Bucket bucket) {
        JsonObject json = new JsonObject();
        json.addProperty("name", bucket.name);
        // The pool is a fixed string here and is the same for every bucket, whereas the real
        // gateway reports the pool the bucket is actually placed in.
        json.addProperty("pool", "default.rgw.buckets.data");
        json.addProperty("marker", bucket.id);
        json.addProperty("bucket_id", bucket.id);
        return json;
    }

    static JsonObject bucketMetadata(Bucket bucket) {
        JsonObject data = new JsonObject();
        data.add("bucket", bucketIdentity(bucket));
        data.addProperty("owner", bucket.owner);
        data.addProperty("creation_time", iso(bucket.created));
        data.addProperty("linked", "true");
        data.addProperty("has_bucket_info", "false");
        return entry(bucket.name, bucket.tag, bucket.ver, bucket.mtime, data);
    }

    static JsonObject bucketInstanceMetadata(Bucket bucket) {
        JsonObject info = new JsonObject();
        info.add("bucket", bucketIdentity(bucket));
        info.addProperty("creation_time", iso(bucket.created));
        info.addProperty("owner", bucket.owner);
        info.addProperty("flags", bucket.flags);
        // The zonegroup and placement rule are also fixed strings, whereas the real gateway
        // reports the bucket's actual zonegroup and placement.
        info.addProperty("zonegroup", "default");
        info.addProperty("placement_rule", "default-placement");
        info.addProperty("has_instance_obj", "true");
        JsonObject data = new JsonObject();
        data.add("bucket_info", info);
        JsonArray attrs = new JsonArray();
        if (bucket.acl != null) {
            JsonObject acl = new JsonObject();
            acl.addProperty("key", "user.rgw.acl");
            acl.addProperty("val", bucket.acl);
            attrs.add(acl);
        }
        data.add("attrs", attrs);
        return entry(bucket.instanceKey(), bucket.instanceTag, bucket.instanceVer, bucket.instanceMtime, data);
    }

    private static JsonObject entry(String key, String tag, long ver, long mtime, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.add("ver", version(tag, ver));
        json.addProperty("mtime", iso(mtime));
        json.add("data", data);
        return json;
    }
}
