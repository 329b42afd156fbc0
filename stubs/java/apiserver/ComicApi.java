// Stand-in for the app's HTTP API server, not served: comic endpoints (home feed, lists, detail, chapters, reading, buying, follows, search of comics and posts).
package apiserver;

import apiserver.State.Chapter;
import apiserver.State.Comic;
import apiserver.State.User;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ComicApi {
    private static final Gson GSON = new Gson();
    private static final Comparator<Comic> HOTTEST = (a, b) -> b.views - a.views;
    private static final Comparator<Comic> NEWEST = (a, b) -> Long.compare(b.updated, a.updated);

    private ComicApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        server.on("comic/banner", r -> st.banners);
        server.on("comic/home", r -> {
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject section : st.home) {
                JsonObject copy = section.deepCopy();
                if (copy.has("works")) {
                    List<Comic> works = new ArrayList<>();
                    for (JsonElement id : copy.remove("works").getAsJsonArray()) {
                        works.add(st.comic(id.getAsInt()));
                    }
                    copy.add("list", GSON.toJsonTree(views(st, works, null)));
                }
                sections.add(copy);
            }
            return sections;
        });
        server.on("comic/guessYouLike", r -> {
            List<Comic> works = new ArrayList<>(st.comics);
            works.sort((a, b) -> b.follows - a.follows);
            return views(st, works.subList(0, Math.min(6, works.size())), null);
        });
        server.on("comic/categories", r -> st.categories);
        // type = a home section's type (its works), or a list kind.
        server.on("comic/recommendList", r -> Res.more(views(st, recommended(st, r.num("type", 0)), r.userOrNull("token")), r.num("page", 1)));
        // cateId = category (0 all), orderType = 0 all / 2 free / 3 paid, page = 0 all / 1 finished / 2 ongoing,
        // s = 1 newest / 2 hottest, e = the page number.
        server.on("comic/categoryWorks", r -> {
            int category = r.num("cateId", 0);
            int pay = r.num("orderType", 0);
            int finish = r.num("page", 0);
            List<Comic> works = new ArrayList<>();
            for (Comic c : st.comics) {
                if ((category == 0 || c.categories.contains(category))
                        && (pay != 2 || !paid(c)) && (pay != 3 || paid(c))
                        && (finish != 1 || c.finished == 1) && (finish != 2 || c.finished != 1)) {
                    works.add(c);
                }
            }
            works.sort(r.num("s", 1) == 2 ? HOTTEST : NEWEST);
            return Res.more(views(st, works, r.userOrNull("token")), r.num("e", 1));
        });
        server.on("comic/hotSearch", r -> {
            List<Comic> works = new ArrayList<>(st.comics);
            works.sort(HOTTEST);
            return Res.listBean(views(st, works, null), 1);
        });
        server.on("comic/info", r -> {
            Comic c = st.comic(r.num("comicId", 0));
            c.views++;
            return Res.map("id", c.id, "title", c.title, "thumb", c.thumb, "sum", String.valueOf(c.views),
                    "have_content_thumb", c.contentThumb, "categories", categoryNames(st, c), "desc", c.desc,
                    "author", c.author, "follow_sum", c.follows);
        });
        // Oldest first when some chapter is paid (status 1), newest first otherwise: the app reads the order so.
        server.on("comic/chapters", r -> {
            Comic c = st.comic(r.num("theme_id", 0));
            List<Object> list = new ArrayList<>();
            for (Chapter ch : c.chapters) {
                list.add(paid(c) ? list.size() : 0, Res.map("chapterId", ch.id, "workId", c.id, "title", ch.title, "thumb", ch.thumb != null ? ch.thumb : "/img/ch" + ch.id + ".png",
                        "createDate", ch.created, "sum", ch.views, "status", ch.price > 0 ? 1 : 0));
            }
            return list;
        });
        // img_id = the comic id.
        server.on("comic/bought", r -> {
            User u = r.user();
            Comic c = st.comic(r.num("img_id", 0));
            List<Integer> bought = new ArrayList<>();
            for (Chapter ch : c.chapters) {
                if (u.bought.contains(ch.id)) {
                    bought.add(ch.id);
                }
            }
            return Res.map("isFollow", u.follows.contains(c.id) ? 1 : 0, "isVip", u.isVip() ? 2 : 0, "bought", bought);
        });
        server.on("comic/chapterDetail", r -> chapterDetail(st, r.userOrNull("token"), r.num("theme_id", 0), r.num("chapter_id", 0)));
        // theme_id = the comic id, comic_buy_price_id = the chapter id.
        server.on("comic/buyChapter", r -> {
            User u = r.user();
            Chapter ch = chapter(st.comic(r.num("theme_id", 0)), r.num("comic_buy_price_id", 0));
            if (ch.price == 0 || u.bought.contains(ch.id)) {
                return Res.ok(null, "已购买");
            }
            if (u.xcoin < ch.price) {
                throw Res.fail("余额不足，请先充值");
            }
            u.xcoin -= ch.price;
            u.bought.add(ch.id);
            return Res.ok(null, "购买成功");
        });
        server.on("comic/follow", r -> {
            User u = r.user();
            Comic c = st.comic(r.num("id", 0));
            if (u.follows.add(c.id)) {
                c.follows++;
            }
            return Res.ok(String.valueOf(c.follows), "关注成功");
        });
        server.on("comic/unFollow", r -> {
            User u = r.user();
            Comic c = st.comic(r.num("id", 0));
            if (u.follows.remove(c.id)) {
                c.follows--;
            }
            return Res.ok(String.valueOf(c.follows), "已取消关注");
        });
        server.on("comic/followIds", r -> {
            User u = r.userOrNull("token");
            return u == null ? new ArrayList<Integer>() : new ArrayList<>(u.follows);
        });
        server.on("comic/myFollows", r -> {
            User u = r.user();
            List<Comic> works = new ArrayList<>();
            for (int id : u.follows) {
                works.add(st.comic(id));
            }
            return views(st, works, u);
        });
        server.on("comic/ownWorks", r -> {
            User u = r.user();
            List<Comic> works = new ArrayList<>();
            for (Comic c : st.comics) {
                if (c.authorId == u.id) {
                    works.add(c);
                }
            }
            return views(st, works, u);
        });
        server.on("search/all", r -> Res.map("comic", views(st, search(st, r.str("k")), r.userOrNull("token"))));
        server.on("search/comic", r -> Res.paged(views(st, search(st, r.str("k")), r.userOrNull("token")), r.num("page", 1)));
        // Approved posts whose text holds the keyword, newest first.
        server.on("search/article", r -> {
            String k = r.str("k") == null ? "" : r.str("k").trim();
            List<Object> list = new ArrayList<>();
            for (State.Post p : CircleApi.newest(st)) {
                if (!k.isEmpty() && p.checkStatus == 1 && p.text != null && p.text.contains(k)) {
                    list.add(CircleApi.post(st, p, r.userOrNull("token")));
                }
            }
            return Res.paged(list, r.num("page", 1));
        });
    }

    /** The reader's chapter: page images, or isPay 301 and no pages while a paid chapter is not bought (VIPs read all). */
    private static Object chapterDetail(State st, User u, int comicId, int chapterId) {
        Comic c = st.comic(comicId);
        Chapter ch = chapter(c, chapterId);
        int at = c.chapters.indexOf(ch);
        boolean open = ch.price == 0 || u != null && (u.bought.contains(ch.id) || u.isVip());
        List<Object> contents = new ArrayList<>();
        if (open) {
            ch.views++;
            for (int i = 1; i <= ch.pages; i++) {
                contents.add(Res.map("url", "/img/ch" + ch.id + "_" + i + ".png"));
            }
        }
        Chapter prev = at > 0 ? c.chapters.get(at - 1) : null;
        Chapter next = at < c.chapters.size() - 1 ? c.chapters.get(at + 1) : null;
        return Res.map("chapterId", ch.id, "workId", c.id, "title", ch.title, "workTitle", c.title, "workThumb", c.thumb,
                "isPay", open ? 0 : 301, "contents", contents, "commentSum", ch.comments.size(),
                "isPrev", prev != null ? 1 : 0, "prevChapterId", prev != null ? prev.id : 0,
                "isNext", next != null ? 1 : 0, "nextChapterId", next != null ? next.id : 0);
    }

    /** Works of the home section with this type; otherwise (C.Recommend ids) 2 newest, 3 free, any other all by views. */
    private static List<Comic> recommended(State st, int type) {
        for (JsonObject section : st.home) {
            if (section.has("works") && section.has("type") && section.get("type").getAsInt() == type) {
                List<Comic> works = new ArrayList<>();
                for (JsonElement id : section.getAsJsonArray("works")) {
                    works.add(st.comic(id.getAsInt()));
                }
                return works;
            }
        }
        List<Comic> works = new ArrayList<>();
        for (Comic c : st.comics) {
            if (type != 3 || !paid(c)) {
                works.add(c);
            }
        }
        works.sort(type == 2 ? NEWEST : HOTTEST);
        return works;
    }

    private static List<Comic> search(State st, String keyword) {
        List<Comic> works = new ArrayList<>();
        for (Comic c : st.comics) {
            if (keyword != null && !keyword.trim().isEmpty() && (c.title.contains(keyword.trim()) || c.author.contains(keyword.trim()))) {
                works.add(c);
            }
        }
        return works;
    }

    private static Chapter chapter(Comic c, int chapterId) {
        for (Chapter ch : c.chapters) {
            if (ch.id == chapterId) {
                return ch;
            }
        }
        throw Res.fail("章节不存在");
    }

    private static boolean paid(Comic c) {
        for (Chapter ch : c.chapters) {
            if (ch.price > 0) {
                return true;
            }
        }
        return false;
    }

    private static List<String> categoryNames(State st, Comic c) {
        List<String> names = new ArrayList<>();
        for (int id : c.categories) {
            String name = st.categoryName(id);
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    /** WorkEntity / home items of the works, isFollow as seen by the viewer. */
    static List<Map<String, Object>> views(State st, List<Comic> works, User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comic c : works) {
            List<String> names = categoryNames(st, c);
            Chapter last = c.chapters.isEmpty() ? null : c.chapters.get(c.chapters.size() - 1);
            list.add(Res.map("id", c.id, "title", c.title, "thumb", c.thumb, "desc", c.desc, "author", c.author,
                    "category", names.isEmpty() ? null : names.get(0), "categories", names, "collect", c.follows,
                    "sum", c.views, "isFollow", viewer != null && viewer.follows.contains(c.id) ? 1 : 0,
                    "subTitle", last != null ? last.title : null, "createDate", c.updated * 1000, "finished", c.finished));
        }
        return list;
    }
}
