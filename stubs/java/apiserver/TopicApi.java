// Stand-in for the app's HTTP API server, not served: topic endpoints (square, picker, topic page, follows) and publishing posts.
package apiserver;

import apiserver.State.Post;
import apiserver.State.Topic;
import apiserver.State.User;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicApi {
    private static final Gson GSON = new Gson();

    private TopicApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        server.on("topic/banner", r -> st.topicBanners);
        // Tab 0 "推荐" holds every category as a section; then one tab per category.
        server.on("topic/home", r -> {
            List<Object> sections = new ArrayList<>();
            List<Object> tabs = new ArrayList<>();
            tabs.add(Res.map("title", "推荐", "list", sections));
            for (Map.Entry<String, List<Topic>> category : byCategory(st).entrySet()) {
                List<Object> cards = new ArrayList<>();
                for (Topic t : category.getValue()) {
                    cards.add(Res.map("id", t.id, "title", t.title, "thumb", t.thumb));
                }
                Map<String, Object> section = Res.map("title", category.getKey(), "list", cards);
                sections.add(section);
                List<Object> own = new ArrayList<>();
                own.add(section);
                tabs.add(Res.map("title", category.getKey(), "list", own));
            }
            return tabs;
        });
        server.on("topic/categories", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Topic>> category : byCategory(st).entrySet()) {
                List<Object> list = new ArrayList<>();
                for (Topic t : category.getValue()) {
                    list.add(Res.map("topicId", t.id, "topicTitle", t.title, "topicNum", posts(st, t.id).size(), "topicThumb", t.thumb));
                }
                out.add(Res.map("categoryTitle", category.getKey(), "list", list));
            }
            return out;
        });
        // type = topic id, limit -1 newest / -2 hottest.
        server.on("topic/detail", r -> {
            Topic t = topic(st, r.num("type", 0));
            User viewer = r.userOrNull("token");
            List<Post> posts = posts(st, t.id);
            if (r.num("limit", -1) == -2) {
                posts.sort((a, b) -> b.likes - a.likes);
            } else {
                posts.sort((a, b) -> Long.compare(b.time, a.time));
            }
            int page = r.num("page", 1);
            Map<String, Object> data = Res.listBean(CircleApi.views(st, posts, viewer), page);
            data.putAll(Res.map("topic_id", t.id, "title", t.title, "thumb", t.thumb, "topic_desc", t.desc,
                    "topicNum", posts.size(), "is_follow", viewer != null && viewer.followTopics.contains(t.id) ? 1 : 0));
            Res res = Res.ok(data);
            res.page = Math.max(page, 1);
            return res;
        });
        server.on("topic/roofPlacement", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : topic(st, r.num("position", 0)).pinned) {
                for (Post p : st.posts) {
                    if (p.id == id && p.checkStatus == 1) {
                        out.add(Res.map("id", p.id, "text", p.text));
                    }
                }
            }
            return out;
        });
        server.on("topic/follow", r -> {
            User u = r.user();
            u.followTopics.add(topic(st, r.num("id", 0)).id);
            return Res.ok(null, "关注成功");
        });
        server.on("topic/unFollow", r -> {
            User u = r.user();
            u.followTopics.remove(topic(st, r.num("id", 0)).id);
            return Res.ok(null, "已取消关注");
        });
        server.on("topic/myFollowed", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : r.user().followTopics) {
                Topic t = topic(st, id);
                out.add(Res.map("topic_id", t.id, "title", t.title, "thumb", t.thumb));
            }
            return Res.paged(out, r.num("page", 1));
        });

        server.on("circle/Article/uploadFile", r -> {
            r.user();
            State.Upload file = r.file("file");
            if (file == null || file.bytes.length == 0) {
                throw Res.fail("请选择文件");
            }
            return st.store(file);
        });
        // title = topic ids "5,8", image = the text, video / topic_id = JSON arrays of the video URLs
        // and their covers, frame_id = JSON array of the picture URLs.
        server.on("circle/pushPost", r -> {
            User u = r.user();
            Post p = new Post();
            for (String id : r.need("title").split(",")) {
                Topic t = topic(st, num(id));
                if (!p.topics.contains(t.id)) {
                    p.topics.add(t.id);
                }
            }
            if (p.topics.size() > 3) {
                throw Res.fail("最多选择3个话题");
            }
            p.text = r.str("image") == null ? "" : r.str("image").trim();
            p.videos = urls(r, "video");
            p.covers = urls(r, "topic_id");
            p.images = urls(r, "frame_id");
            p.type = !p.videos.isEmpty() ? 3 : !p.images.isEmpty() ? 2 : 1;
            if (p.type == 1 && p.text.length() < 10) {
                throw Res.fail("帖子最少10个字哦");
            }
            if (p.images.size() > 9 || p.videos.size() > 1 || p.covers.size() != p.videos.size()) {
                throw Res.fail("参数错误");
            }
            for (Post other : st.posts) {
                p.id = Math.max(p.id, other.id);
            }
            p.id++;
            p.userId = u.id;
            p.time = System.currentTimeMillis() / 1000;
            st.posts.add(p);
            return Res.ok(null, "发布成功");
        });
    }

    /** Topics by category, in the order the categories first appear. */
    private static Map<String, List<Topic>> byCategory(State st) {
        Map<String, List<Topic>> out = new LinkedHashMap<>();
        for (Topic t : st.topics) {
            out.computeIfAbsent(t.category, k -> new ArrayList<>()).add(t);
        }
        return out;
    }

    static Topic topic(State st, int id) {
        for (Topic t : st.topics) {
            if (t.id == id) {
                return t;
            }
        }
        throw Res.fail("话题不存在");
    }

    /** The approved posts of a topic. */
    private static List<Post> posts(State st, int topicId) {
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts) {
            if (p.checkStatus == 1 && p.topics.contains(topicId)) {
                out.add(p);
            }
        }
        return out;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw Res.fail("话题不存在");
        }
    }

    /** A JSON array of URLs from a field, kept server-relative when they point at this server. */
    private static List<String> urls(Req r, String field) {
        List<String> out = new ArrayList<>();
        if (r.str(field) == null) {
            return out;
        }
        try {
            List<String> list = GSON.fromJson(r.str(field), new TypeToken<List<String>>() { }.getType());
            if (list != null) {
                for (String url : list) {
                    if (url == null) {
                        throw Res.fail("参数错误");
                    }
                    out.add(url.startsWith(r.base()) ? url.substring(r.base().length() - 1) : url);
                }
            }
        } catch (JsonParseException e) {
            throw Res.fail("参数错误");
        }
        return out;
    }
}
