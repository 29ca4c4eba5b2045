/*
 * Stand-in for a RADOS Gateway, for tests and the README's example only: not the real gateway.
 * AdminApi answers the admin calls under /admin: user, log, metadata, bucket, query and flow.
 */
package rgwstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rgwstub.RgwStub.Reply;
import rgwstub.RgwStub.Req;
import rgwstub.RgwStub.StubError;
import rgwstub.Store.Bucket;
import rgwstub.Store.Obj;
import rgwstub.Store.User;

/**
 * AdminApi answers the gateway's admin calls from the in-memory Store for any signed caller. It
 * does not check the admin caps that the real gateway requires of a user before it serves these
 * calls.
 */
class AdminApi {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;

    AdminApi(Store store) {
        this.store = store;
    }

    Reply handle(Req req) {
        String call = req.rawPath.substring("/admin/".length());
        if (call.equals("user")) {
            return user(req);
        } else if (call.equals("log")) {
            return log(req);
        } else if (call.startsWith("metadata/")) {
            return metadata(req, call.substring("metadata/".length()));
        } else if (call.equals("bucket") && req.method.equals("GET")) {
            return bucket(req);
        } else if (call.equals("query") && req.method.equals("GET")) {
            return query(req);
        } else if (call.equals("flow") && req.method.equals("GET")) {
            return flow();
        }
        throw new StubError(400, "InvalidRequest");
    }

    static Reply json(JsonElement json) {
        return new Reply(200, "application/json", GSON.toJson(json).getBytes(RgwStub.UTF8));
    }

    private User requireUser(String uid) {
        User user = store.users.get(uid);
        if (user == null) {
            throw new StubError(404, "NoSuchUser");
        }
        return user;
    }

    private void userChanged(User user, Req req, String status) {
        long oldVer = user.ver++;
        user.mtime = req.mtime();
        store.logMetadata("user", user.uid, user.tag, oldVer, user.ver, status, user.mtime, req.mirror());
    }

    private Reply user(Req req) {
        String uid = req.q("uid");
        if (req.method.equals("GET")) {
            User user = requireUser(uid);
            // quota-type is not read, here or in the quota PUT below, so user and bucket quota
            // requests both reach this one quota. The real gateway requires that parameter and
            // keeps user and bucket quotas apart.
            return json(req.has("quota") ? Store.quotaJson(user.quota) : Store.userJson(user));
        } else if (req.method.equals("PUT") && req.has("quota")) {
            User user = requireUser(uid);
            user.quota.maxSizeKb = Long.parseLong(req.q("max-size-kb"));
            user.quota.maxObjects = Long.parseLong(req.q("max-objects"));
            user.quota.enabled = Boolean.parseBoolean(req.q("enabled"));
            userChanged(user, req, "write");
            return json(Store.quotaJson(user.quota));
        } else if (req.method.equals("PUT") && req.has("key")) {
            User user = requireUser(uid);
            addKey(user, req.q("access-key"), req.q("secret-key"));
            userChanged(user, req, "write");
            return json(Store.keysJson(user));
        } else if (req.method.equals("PUT")) {
            if (store.users.containsKey(uid)) {
                throw new StubError(409, "UserAlreadyExists");
            }
            User user = new User();
            user.uid = uid;
            // A missing display-name is accepted and stored as null, whereas the real gateway
            // refuses to create a user without one.
            user.displayName = req.q("display-name");
            if (req.q("email") != null) {
                // The e-mail is not checked against other users, whereas the real gateway refuses
                // an address another user already has (EmailExists).
                user.email = req.q("email");
            }
            if (req.q("max-buckets") != null) {
                user.maxBuckets = Long.parseLong(req.q("max-buckets"));
            }
            addKey(user, req.q("access-key"), req.q("secret-key"));
            store.users.put(uid, user);
            user.mtime = req.mtime();
            store.logMetadata("user", uid, user.tag, 0, user.ver, "write", user.mtime, req.mirror());
            return json(Store.userJson(user));
        } else if (req.method.equals("POST")) {
            User user = requireUser(uid);
            user.maxBuckets = Long.parseLong(req.q("max-buckets"));
            userChanged(user, req, "write");
            return json(Store.userJson(user));
        } else if (req.method.equals("DELETE") && req.has("key")) {
            String[] key = store.findKey(req.q("access-key"));
            if (key == null) {
                throw new StubError(404, "InvalidAccessKeyId");
            }
            User user = store.users.get(key[0]);
            user.keys.remove(key);
            userChanged(user, req, "write");
            return new Reply(200, null, null);
        } else if (req.method.equals("DELETE")) {
            User user = requireUser(uid);
            List<String> owned = new ArrayList<String>();
            for (Bucket bucket : store.buckets.values()) {
                if (uid.equals(bucket.owner)) {
                    owned.add(bucket.name);
                }
            }
            if (!owned.isEmpty() && !req.has("purge-data")) {
                throw new StubError(409, "BucketsNotEmpty");
            }
            for (String name : owned) {
                Bucket bucket = store.buckets.remove(name);
                store.logMetadata("bucket", name, bucket.tag, bucket.ver, bucket.ver + 1, "remove",
                        req.mtime(), req.mirror());
            }
            store.users.remove(uid);
            store.logMetadata("user", uid, user.tag, user.ver, user.ver + 1, "remove", req.mtime(), req.mirror());
            return new Reply(200, null, null);
        }
        throw new StubError(400, "InvalidRequest");
    }

    /** Adds the given key pair, or a generated one when either half is missing. */
    private void addKey(User user, String accessKey, String secretKey) {
        if (accessKey == null || secretKey == null || accessKey.isEmpty() || secretKey.isEmpty()) {
            accessKey = Store.randomText(20, true);
            secretKey = Store.randomText(40, false);
        }
        if (store.secretOf(accessKey) != null) {
            throw new StubError(409, "KeyExists");
        }
        user.keys.add(new String[] { user.uid, accessKey, secretKey });
    }

    private Reply log(Req req) {
        String type = req.q("type");
        String marker = req.q("marker") == null ? "" : req.q("marker");
        int max = req.q("max-entries") == null ? 1000 : Integer.parseInt(req.q("max-entries"));
        if ("bucket-index".equals(type)) {
            Bucket bucket = bucketOfInstance(req.q("bucket-instance"));
            JsonArray page = new JsonArray();
            for (JsonObject entry : bucket.indexLog) {
                if (entry.get("op_id").getAsString().compareTo(marker) > 0 && page.size() < max) {
                    page.add(entry);
                }
            }
            return json(page);
        }
        List<List<JsonObject>> shards;
        if ("metadata".equals(type)) {
            shards = store.metaLog;
        } else if ("data".equals(type)) {
            shards = store.dataLog;
        } else {
            throw new StubError(400, "InvalidArgument");
        }
        if (req.q("id") == null) {
            JsonObject count = new JsonObject();
            count.addProperty("num_objects", shards.size());
            return json(count);
        }
        int shard = Integer.parseInt(req.q("id"));
        if (shard < 0 || shard >= shards.size()) {
            throw new StubError(404, "NoSuchShard");
        }
        JsonArray entries = new JsonArray();
        boolean truncated = false;
        String last = marker;
        for (JsonObject entry : shards.get(shard)) {
            String id = entry.get("id").getAsString();
            if (id.compareTo(marker) > 0) {
                if (entries.size() == max) {
                    truncated = true;
                    break;
                }
                entries.add(entry);
                last = id;
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("marker", last);
        page.add("entries", entries);
        page.addProperty("truncated", truncated);
        return json(page);
    }

    private Bucket bucketOfInstance(String instanceKey) {
        Bucket bucket = instanceKey == null ? null : store.buckets.get(instanceKey.split(":")[0]);
        if (bucket == null || !bucket.instanceKey().equals(instanceKey)) {
            throw new StubError(404, "NoSuchBucketInstance");
        }
        return bucket;
    }

    private Reply metadata(Req req, String section) {
        String key = req.q("key");
        if (section.equals("user")) {
            return userMetadata(req, key);
        } else if (section.equals("bucket")) {
            return bucketMetadata(req, key);
        } else if (section.equals("bucket.instance")) {
            return bucketInstanceMetadata(req, key);
        }
        throw new StubError(404, "NoSuchSection");
    }

    private Reply userMetadata(Req req, String uid) {
        if (req.method.equals("GET")) {
            // A GET with no key ends in NoSuchUser, whereas the real gateway lists every user key
            // in the section.
            return json(Store.userMetadata(requireUser(uid)));
        } else if (req.method.equals("PUT")) {
            JsonObject data = JsonParser.parseString(req.bodyText()).getAsJsonObject().getAsJsonObject("data");
            User user = store.users.get(uid);
            if (user == null) {
                user = new User();
                user.uid = uid;
                user.ver = 0;
                store.users.put(uid, user);
            }
            user.displayName = text(data, "display_name", user.displayName);
            user.email = text(data, "email", user.email);
            user.suspended = data.has("suspended") ? data.get("suspended").getAsInt() : user.suspended;
            user.maxBuckets = data.has("max_buckets") ? data.get("max_buckets").getAsLong() : user.maxBuckets;
            if (data.has("keys")) {
                user.keys.clear();
                for (JsonElement element : data.getAsJsonArray("keys")) {
                    JsonObject key = element.getAsJsonObject();
                    user.keys.add(new String[] { uid, key.get("access_key").getAsString(),
                            key.get("secret_key").getAsString() });
                }
            }
            if (data.has("user_quota")) {
                JsonObject quota = data.getAsJsonObject("user_quota");
                user.quota.enabled = quota.get("enabled").getAsBoolean();
                user.quota.maxSizeKb = quota.get("max_size_kb").getAsLong();
                user.quota.maxObjects = quota.get("max_objects").getAsLong();
            }
            userChanged(user, req, "write");
            return new Reply(200, null, null);
        } else if (req.method.equals("DELETE")) {
            User user = requireUser(uid);
            store.users.remove(uid);
            store.logMetadata("user", uid, user.tag, user.ver, user.ver + 1, "remove", req.mtime(), req.mirror());
            return new Reply(200, null, null);
        }
        throw new StubError(400, "InvalidRequest");
    }

    private Reply bucketMetadata(Req req, String name) {
        if (req.method.equals("GET")) {
            return json(Store.bucketMetadata(store.requireBucket(name)));
        } else if (req.method.equals("PUT")) {
            JsonObject data = JsonParser.parseString(req.bodyText()).getAsJsonObject().getAsJsonObject("data");
            Bucket bucket = store.buckets.get(name);
            if (bucket == null) {
                JsonObject identity = data.getAsJsonObject("bucket");
                bucket = S3Api.createBucket(store, name, text(identity, "bucket_id", store.newBucketId()),
                        text(data, "owner", req.uid), req);
            } else {
                bucket.owner = text(data, "owner", bucket.owner);
                long oldVer = bucket.ver++;
                bucket.mtime = req.mtime();
                store.logMetadata("bucket", name, bucket.tag, oldVer, bucket.ver, "write", bucket.mtime, req.mirror());
            }
            return new Reply(200, null, null);
        } else if (req.method.equals("DELETE")) {
            Bucket bucket = store.requireBucket(name);
            store.buckets.remove(name);
            store.logMetadata("bucket", name, bucket.tag, bucket.ver, bucket.ver + 1, "remove", req.mtime(),
                    req.mirror());
            return new Reply(200, null, null);
        }
        throw new StubError(400, "InvalidRequest");
    }

    private Reply bucketInstanceMetadata(Req req, String instanceKey) {
        Bucket bucket = bucketOfInstance(instanceKey);
        if (req.method.equals("GET")) {
            if (!bucket.hasInstance) {
                throw new StubError(404, "NoSuchBucketInstance");
            }
            return json(Store.bucketInstanceMetadata(bucket));
        } else if (req.method.equals("PUT")) {
            JsonObject data = JsonParser.parseString(req.bodyText()).getAsJsonObject().getAsJsonObject("data");
            JsonObject info = data.getAsJsonObject("bucket_info");
            if (info != null) {
                bucket.owner = text(info, "owner", bucket.owner);
                bucket.flags = info.has("flags") ? info.get("flags").getAsInt() : bucket.flags;
            }
            if (data.has("attrs") && data.get("attrs").isJsonArray()) {
                bucket.acl = null;
                for (JsonElement attr : data.getAsJsonArray("attrs")) {
                    if ("user.rgw.acl".equals(text(attr.getAsJsonObject(), "key", null))) {
                        bucket.acl = text(attr.getAsJsonObject(), "val", null);
                    }
                }
            }
            bucket.hasInstance = true;
            S3Api.instanceChanged(store, bucket, req);
            return new Reply(200, null, null);
        } else if (req.method.equals("DELETE")) {
            bucket.hasInstance = false;
            store.logMetadata("bucket.instance", instanceKey, bucket.instanceTag, bucket.instanceVer,
                    bucket.instanceVer + 1, "remove", req.mtime(), req.mirror());
            return new Reply(200, null, null);
        }
        throw new StubError(400, "InvalidRequest");
    }

    private static String text(JsonObject json, String name, String fallback) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : fallback;
    }

    private Reply bucket(Req req) {
        // A request without a bucket parameter fails here, whereas the real gateway then lists
        // buckets.
        Bucket bucket = store.requireBucket(req.q("bucket"));
        JsonObject json = new JsonObject();
        json.addProperty("bucket", bucket.name);
        json.addProperty("id", bucket.id);
        json.addProperty("owner", bucket.owner);
        JsonObject usage = new JsonObject();
        if ("true".equals(req.q("stats")) && !bucket.objects.isEmpty()) {
            long size = 0;
            for (Obj obj : bucket.objects.values()) {
                size += obj.data.length;
            }
            JsonObject main = new JsonObject();
            main.addProperty("num_objects", bucket.objects.size());
            // Only num_objects and size_utilized are given. The real gateway's usage entry also
            // carries fields such as size, size_actual and size_kb.
            main.addProperty("size_utilized", size);
            usage.add("rgw.main", main);
        }
        json.add("usage", usage);
        return json(json);
    }

    /** Index search over every bucket by user metadata; wildcard=1 matches keywords within values. */
    private Reply query(Req req) {
        boolean fuzzy = "1".equals(req.q("wildcard"));
        int from = Integer.parseInt(req.q("from"));
        int size = Integer.parseInt(req.q("size"));
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (Bucket bucket : store.buckets.values()) {
            for (Map.Entry<String, Obj> object : bucket.objects.entrySet()) {
                if (matches(req.query, object.getValue().meta, fuzzy)) {
                    JsonObject source = new JsonObject();
                    source.addProperty("objectID", object.getKey());
                    source.addProperty("etag", object.getValue().etag);
                    JsonObject hit = new JsonObject();
                    hit.addProperty("_type", bucket.name);
                    hit.add("_source", source);
                    matches.add(hit);
                }
            }
        }
        if (matches.isEmpty()) {
            throw new StubError(404, "NoMatch");
        }
        JsonArray page = new JsonArray();
        for (int i = (from - 1) * size; i >= 0 && i < matches.size() && i < from * size; i++) {
            page.add(matches.get(i));
        }
        JsonObject hits = new JsonObject();
        hits.add("hits", page);
        JsonObject result = new JsonObject();
        result.addProperty("status", 200);
        result.add("hits", hits);
        // The reply is a JSON string literal whose text is the result.
        return new Reply(200, "application/json", GSON.toJson(GSON.toJson(result)).getBytes(RgwStub.UTF8));
    }

    private static boolean matches(Map<String, String> query, Map<String, String> meta, boolean fuzzy) {
        if (meta.isEmpty()) {
            return false;
        }
        for (Map.Entry<String, String> term : query.entrySet()) {
            String name = term.getKey();
            if (name.equals("wildcard") || name.equals("from") || name.equals("size")) {
                continue;
            }
            if (fuzzy) {
                boolean found = false;
                for (Iterator<String> values = meta.values().iterator(); values.hasNext() && !found;) {
                    found = values.next().contains(name);
                }
                if (!found) {
                    return false;
                }
            } else if (term.getValue() == null || !term.getValue().equals(meta.get(name.toLowerCase()))) {
                return false;
            }
        }
        return true;
    }

    private Reply flow() {
        JsonArray list = new JsonArray();
        for (Bucket bucket : store.buckets.values()) {
            JsonObject flow = new JsonObject();
            flow.addProperty("targetType", "bucket");
            flow.addProperty("targetName", bucket.name);
            flow.addProperty("getFlow", bucket.getBytes);
            flow.addProperty("putFlow", bucket.putBytes);
            flow.addProperty("getDelay", bucket.getCount == 0 ? 0 : bucket.getNanos / bucket.getCount / 1000000);
            flow.addProperty("putDelay", bucket.putCount == 0 ? 0 : bucket.putNanos / bucket.putCount / 1000000);
            flow.addProperty("getCount", bucket.getCount);
            flow.addProperty("putCount", bucket.putCount);
            list.add(flow);
        }
        return json(list);
    }
}
