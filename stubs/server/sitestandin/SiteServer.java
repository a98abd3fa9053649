/*
 * Stand-in for the WordPress site (its wp-json/wp/v2 REST API) and for the two YouTube Data API v3
 * calls (playlists, playlistItems) that the app talks to. Written for this project, not their code.
 * Every answer is computed from a data file loaded at start (see stubs/server/site.json); comments
 * posted while it runs are kept in memory. It listens on 127.0.0.1 only. Images under /media/ are
 * all one small solid-colour PNG made below.
 *
 * Run: java -cp <test classpath> sitestandin.SiteServer stubs/server/site.json [port]
 */
package sitestandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class SiteServer {

    // ---- data file format ----
    static final class Data { List<Post> posts; List<Term> categories; List<Term> tags; List<Comment> comments; Channel channel; }
    static final class Post {
        int id; String date, slug, title, content, excerpt, author, comment_status, image;
        int[] categories, tags; int media_id;
    }
    static final class Term { int id; String name, slug, description, image, thumb; }
    static final class Comment { int id, post; String author_name, author_email, date, content; }
    static final class Channel { String id; List<Playlist> playlists; }
    static final class Playlist { String id, title, description, image; List<Video> videos; }
    static final class Video { String id, videoId, title, description, image; }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] PNG = makePng(8, 8, 0x3A, 0x7B, 0xC8);

    private final MockWebServer server = new MockWebServer();
    private final Data data;
    private final AtomicInteger failStatus = new AtomicInteger();
    private String base;

    private SiteServer(Data data) { this.data = data; }

    public static SiteServer start(File dataFile, int port) throws IOException {
        Data data;
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        }
        if (data.comments == null) data.comments = new ArrayList<>();
        SiteServer site = new SiteServer(data);
        site.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return site.handle(request); }
        });
        site.server.start(InetAddress.getByName("127.0.0.1"), port);
        site.base = "http://127.0.0.1:" + site.server.getPort() + "/";
        return site;
    }

    public void shutdown() throws IOException { server.shutdown(); }

    public String url() { return base; }

    public RecordedRequest takeRequest() throws InterruptedException { return server.takeRequest(); }

    public void failNext(int status) { failStatus.set(status); }

    public static void main(String[] args) throws Exception {
        SiteServer site = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Serving " + args[0] + " at " + site.url());
        Thread.currentThread().join();
    }

    // ---- routing ----
    private synchronized MockResponse handle(RecordedRequest req) {
        int fail = failStatus.getAndSet(0);
        if (fail != 0) return wpError(fail, "stand_in_error", "Failure requested by the test.");
        HttpUrl u = req.getRequestUrl();
        List<String> seg = new ArrayList<>(u.pathSegments());
        seg.removeIf(String::isEmpty);
        String path = String.join("/", seg);
        String method = req.getMethod();
        // Every path under media gets the same 8x8 solid-colour PNG, whatever file it names, while
        // the real site serves the uploaded file itself.
        if (!seg.isEmpty() && seg.get(0).equals("media")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        }
        if (method.equals("GET")) {
            switch (path) {
                case "wp-json/wp/v2/posts": return posts(u);
                case "wp-json/wp/v2/categories": return terms(u, data.categories, "category");
                case "wp-json/wp/v2/tags": return terms(u, data.tags, "post_tag");
                case "wp-json/wp/v2/comments": return comments(u);
                case "youtube/v3/playlists": return playlists(u);
                case "youtube/v3/playlistItems": return playlistItems(u);
                default:
                    if (seg.size() == 5 && path.startsWith("wp-json/wp/v2/posts/")) {
                        Post p = findPost(toInt(seg.get(4), -1));
                        if (p == null) return wpError(404, "rest_post_invalid_id", "Invalid post ID.");
                        return json(200, postJson(p, u.queryParameter("_embed") != null));
                    }
            }
        } else if (method.equals("POST") && path.equals("wp-json/wp/v2/comments")) {
            return addComment(req);
        }
        return wpError(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    // ---- WordPress ----
    private MockResponse posts(HttpUrl u) {
        Set<Integer> cats = ids(u.queryParameter("categories"));
        Set<Integer> tags = ids(u.queryParameter("tags"));
        tags.remove(0);
        Set<Integer> exclude = ids(u.queryParameter("exclude"));
        Set<Integer> include = ids(u.queryParameter("include"));
        String search = lower(u.queryParameter("search"));
        String slug = u.queryParameter("slug");
        List<Post> list = new ArrayList<>();
        for (Post p : data.posts) {
            if (!cats.isEmpty() && !anyIn(p.categories, cats)) continue;
            if (!tags.isEmpty() && !anyIn(p.tags, tags)) continue;
            if (exclude.contains(p.id)) continue;
            if (!include.isEmpty() && !include.contains(p.id)) continue;
            if (slug != null && !slug.isEmpty() && !slug.equals(p.slug)) continue;
            // Search looks only in title and content, whereas WordPress's own post search also
            // matches the excerpt, so a word found only in an excerpt finds nothing here.
            if (!search.isEmpty() && !lower(p.title).contains(search) && !lower(p.content).contains(search)) continue;
            list.add(p);
        }
        list.sort(Comparator.comparing((Post p) -> p.date).reversed());
        boolean embed = u.queryParameter("_embed") != null;
        List<JsonElement> out = new ArrayList<>();
        for (Post p : list) out.add(postJson(p, embed));
        return wpPage(u, out);
    }

    private JsonObject postJson(Post p, boolean embed) {
        JsonObject media = p.image == null ? null : obj("id", p.media_id, "source_url", base + p.image);
        JsonObject o = obj("id", p.id, "date", p.date, "slug", p.slug,
                "link", base + p.date.substring(0, 4) + "/" + p.date.substring(5, 7) + "/" + p.slug + "/", "type", "post",
                "title", rendered(p.title), "content", rendered(p.content), "excerpt", rendered(p.excerpt),
                "guid", rendered(base + "?p=" + p.id), "comment_status", p.comment_status, "author_name", p.author,
                "comment_count", data.comments.stream().filter(c -> c.post == p.id).count(),
                "categories", p.categories, "tags", p.tags,
                "featured_media", media == null ? 0 : p.media_id, "better_featured_image", media);
        if (embed) {
            JsonObject embedded = new JsonObject();
            if (media != null) embedded.add("wp:featuredmedia", arr(media.deepCopy()));
            embedded.add("wp:term", arr(embedTerms(p.categories, data.categories, "category"),
                    embedTerms(p.tags, data.tags, "post_tag")));
            o.add("_embedded", embedded);
        }
        return o;
    }

    private static JsonArray embedTerms(int[] ids, List<Term> all, String taxonomy) {
        JsonArray a = new JsonArray();
        for (int id : ids) for (Term t : all) {
            if (t.id == id) a.add(obj("id", t.id, "name", t.name, "slug", t.slug, "taxonomy", taxonomy));
        }
        return a;
    }

    private MockResponse terms(HttpUrl u, List<Term> all, String taxonomy) {
        boolean category = taxonomy.equals("category");
        boolean hideEmpty = isTrue(u.queryParameter("hide_empty"));
        Set<Integer> include = ids(u.queryParameter("include"));
        String search = lower(u.queryParameter("search"));
        List<Term> list = new ArrayList<>(all);
        list.sort(Comparator.comparing((Term t) -> t.name));
        List<JsonElement> out = new ArrayList<>();
        for (Term t : list) {
            long count = data.posts.stream().filter(p -> contains(category ? p.categories : p.tags, t.id)).count();
            if (hideEmpty && count == 0) continue;
            if (!include.isEmpty() && !include.contains(t.id)) continue;
            if (!search.isEmpty() && !lower(t.name).contains(search) && !lower(t.slug).contains(search)) continue;
            JsonObject o = obj("id", t.id, "count", count, "description", t.description == null ? "" : t.description,
                    "link", base + (category ? "category/" : "tag/") + t.slug + "/", "name", t.name, "slug", t.slug,
                    "taxonomy", taxonomy);
            if (category) {
                // Parent is fixed at 0 for every category, where WordPress gives the parent term's
                // id, so no category hierarchy ever appears.
                o.addProperty("parent", 0);
                o.add("cmb2", t.image == null ? null : obj("image",
                        obj("url", base + t.image, "thumbnail", base + (t.thumb != null ? t.thumb : t.image))));
            }
            out.add(o);
        }
        return wpPage(u, out);
    }

    private MockResponse comments(HttpUrl u) {
        Set<Integer> post = ids(u.queryParameter("post"));
        List<Comment> list = new ArrayList<>();
        for (Comment c : data.comments) if (post.isEmpty() || post.contains(c.post)) list.add(c);
        list.sort(Comparator.comparing((Comment c) -> c.date).thenComparingInt(c -> c.id).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (Comment c : list) out.add(commentJson(c));
        return wpPage(u, out);
    }

    private static JsonObject commentJson(Comment c) {
        return obj("id", c.id, "post", c.post, "author_name", c.author_name, "date", c.date,
                "content", rendered("<p>" + escape(c.content) + "</p>"), "status", "approved");
    }

    /**
     * Any caller may add a comment here, with no authentication and no check of author_email or
     * author_name, and commentJson marks it approved at once with no moderation; the WordPress
     * REST API by default refuses anonymous comments with a 401.
     */
    private MockResponse addComment(RecordedRequest req) {
        String body = req.getBody().readUtf8();
        HttpUrl query = req.getRequestUrl();
        JsonObject json = null;
        HttpUrl form = null;
        String type = req.getHeader("Content-Type");
        if ((type != null && type.contains("json")) || body.trim().startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
        } else if (!body.isEmpty()) {
            form = HttpUrl.get("http://127.0.0.1/?" + body);
        }
        String[] values = new String[4];
        String[] names = {"post", "author_name", "author_email", "content"};
        for (int i = 0; i < 4; i++) {
            if (json != null && json.has(names[i]) && !json.get(names[i]).isJsonNull()) values[i] = json.get(names[i]).getAsString();
            else if (form != null && form.queryParameter(names[i]) != null) values[i] = form.queryParameter(names[i]);
            else values[i] = query.queryParameter(names[i]);
        }
        Post p = findPost(toInt(values[0], -1));
        if (p == null) return wpError(404, "rest_post_invalid_id", "Invalid post ID.");
        if ("closed".equals(p.comment_status)) {
            return wpError(403, "rest_comment_closed", "Sorry, comments are closed for this item.");
        }
        if (values[3] == null || values[3].trim().isEmpty()) {
            return wpError(400, "rest_comment_content_invalid", "Invalid comment content.");
        }
        Comment c = new Comment();
        c.id = data.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.post = p.id;
        c.author_name = values[1] == null ? "" : values[1];
        c.author_email = values[2];
        c.content = values[3];
        c.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        data.comments.add(c);
        return json(201, commentJson(c));
    }

    private static MockResponse wpPage(HttpUrl u, List<JsonElement> all) {
        int perPage = Math.max(1, Math.min(100, toInt(u.queryParameter("per_page"), 10)));
        int page = Math.max(1, toInt(u.queryParameter("page"), 1));
        int total = all.size();
        int pages = (total + perPage - 1) / perPage;
        if (total > 0 && page > pages) {
            return wpError(400, "rest_post_invalid_page_number",
                    "The page number requested is larger than the number of pages available.");
        }
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) a.add(all.get(i));
        return json(200, a).setHeader("x-wp-total", total).setHeader("x-wp-totalpages", pages);
    }

    private Post findPost(int id) {
        for (Post p : data.posts) if (p.id == id) return p;
        return null;
    }

    // ---- YouTube ----
    private MockResponse playlists(HttpUrl u) {
        // Here and in playlistItems, the part and key parameters are never read: snippet and
        // contentDetails always come back and no key is needed, whereas the YouTube Data API
        // requires part and refuses a request without a key or token.
        List<Playlist> list = new ArrayList<>();
        Channel ch = data.channel;
        if (ch != null && ch.id.equals(u.queryParameter("channelId"))) list.addAll(ch.playlists);
        return ytPage(u, "youtube#playlistListResponse", list.size(), i -> {
            Playlist pl = list.get(i);
            return obj("kind", "youtube#playlist", "id", pl.id,
                    "snippet", obj("channelId", ch.id, "title", pl.title, "description", pl.description,
                            "thumbnails", thumbnails(pl.image)),
                    "contentDetails", obj("itemCount", pl.videos.size()));
        });
    }

    private MockResponse playlistItems(HttpUrl u) {
        Playlist found = null;
        if (data.channel != null) {
            for (Playlist pl : data.channel.playlists) if (pl.id.equals(u.queryParameter("playlistId"))) found = pl;
        }
        if (found == null) return ytError(404, "The playlist identified with the request's playlistId parameter cannot be found.");
        Playlist pl = found;
        return ytPage(u, "youtube#playlistItemListResponse", pl.videos.size(), i -> {
            Video v = pl.videos.get(i);
            return obj("kind", "youtube#playlistItem", "id", v.id,
                    "snippet", obj("title", v.title, "description", v.description, "playlistId", pl.id,
                            "position", i, "thumbnails", thumbnails(v.image)),
                    "contentDetails", obj("videoId", v.videoId));
        });
    }

    interface ItemAt { JsonObject at(int index); }

    private static MockResponse ytPage(HttpUrl u, String kind, int total, ItemAt items) {
        int max = Math.max(1, Math.min(50, toInt(u.queryParameter("maxResults"), 5)));
        int offset = 0;
        String token = u.queryParameter("pageToken");
        if (token != null && !token.isEmpty()) {
            offset = decodeToken(token);
            if (offset < 0 || offset >= total) return ytError(400, "The request specifies an invalid page token.");
        }
        JsonObject o = obj("kind", kind);
        if (offset + max < total) o.addProperty("nextPageToken", encodeToken(offset + max));
        if (offset > 0) o.addProperty("prevPageToken", encodeToken(Math.max(0, offset - max)));
        o.add("pageInfo", obj("totalResults", total, "resultsPerPage", max));
        JsonArray a = new JsonArray();
        for (int i = offset; i < Math.min(total, offset + max); i++) a.add(items.at(i));
        o.add("items", a);
        return json(200, o);
    }

    private static String encodeToken(int offset) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("offset:" + offset).getBytes(StandardCharsets.UTF_8));
    }

    private static int decodeToken(String token) {
        try {
            String s = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            return s.startsWith("offset:") ? Integer.parseInt(s.substring(7)) : -1;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    private JsonObject thumbnails(String image) {
        String url = base + image;
        // All three sizes share one URL, so each thumbnail is the same 8x8 PNG whatever width and
        // height it claims.
        return obj("default", obj("url", url, "width", 120, "height", 90),
                "medium", obj("url", url, "width", 320, "height", 180),
                "high", obj("url", url, "width", 480, "height", 360));
    }

    private static MockResponse ytError(int status, String message) {
        // The error body holds only code and message, without the errors array that the YouTube
        // Data API adds inside error.
        return json(status, obj("error", obj("code", status, "message", message)));
    }

    // ---- helpers ----
    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=UTF-8").setBody(GSON.toJson(body));
    }

    private static MockResponse wpError(int status, String code, String message) {
        return json(status, obj("code", code, "message", message, "data", obj("status", status)));
    }

    private static JsonObject rendered(String s) {
        return obj("rendered", s == null ? "" : s);
    }

    /** A JSON object from name/value pairs; values go through Gson (null stays null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static Set<Integer> ids(String csv) {
        Set<Integer> out = new HashSet<>();
        if (csv == null) return out;
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(toInt(s.trim(), -1));
        return out;
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean anyIn(int[] values, Set<Integer> wanted) {
        for (int v : values) if (wanted.contains(v)) return true;
        return false;
    }

    private static boolean contains(int[] values, int id) {
        for (int v : values) if (v == id) return true;
        return false;
    }

    private static boolean isTrue(String s) { return s != null && (s.equals("1") || s.equalsIgnoreCase("true")); }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A solid-colour RGB PNG built by hand: signature, IHDR, one IDAT, IEND. */
    private static byte[] makePng(int w, int h, int r, int g, int b) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) { raw[i++] = (byte) r; raw[i++] = (byte) g; raw[i++] = (byte) b; }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        byte[] buf = new byte[512];
        int n = def.deflate(buf);
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        Buffer ihdr = new Buffer().writeInt(w).writeInt(h).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0);
        chunk(out, "IHDR", ihdr.readByteArray());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] payload) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(payload);
        Buffer b = new Buffer().writeInt(payload.length).write(t).write(payload).writeInt((int) crc.getValue());
        out.writeBytes(b.readByteArray());
    }
}
