// Stand-in for the app's HTTP API server, not served: comments on comic chapters (list, post, like, delete, my comments).
package apiserver;

import apiserver.State.Chapter;
import apiserver.State.Comic;
import apiserver.State.Comment;
import apiserver.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CommentApi {

    private CommentApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        // type = the comic id, target_id = the chapter id, page = the order (1 newest, 2 most liked).
        server.on("comic/comments", r -> {
            List<Comment> comments = new ArrayList<>(chapter(st, r.num("type", 0), r.num("target_id", 0)).comments);
            comments.sort(r.num("page", 1) == 2 ? (a, b) -> b.likedBy.size() - a.likedBy.size() : (a, b) -> Long.compare(b.time, a.time));
            User viewer = r.userOrNull("token");
            List<Object> list = new ArrayList<>();
            for (Comment c : comments) {
                User author = st.userById(c.userId);
                list.add(Res.map("id", c.id, "nickname", author.nickname, "thumb", author.thumb, "content", c.text,
                        "createDate", c.time, "num", c.likedBy.size(), "isPraise", viewer != null && c.likedBy.contains(viewer.id) ? 1 : 0));
            }
            return list;
        });
        // target_type = the comic id, target_id = the chapter id.
        server.on("comic/comment", r -> {
            User u = r.user();
            Chapter ch = chapter(st, r.num("target_type", 0), r.num("target_id", 0));
            Comment c = new Comment();
            c.id = nextId(st);
            c.userId = u.id;
            c.text = r.need("content");
            c.time = System.currentTimeMillis() / 1000;
            ch.comments.add(c);
            return Res.ok(null, "评论成功");
        });
        server.on("comic/commentGood", r -> {
            User u = r.user();
            Comment c = find(st, r.num("id", 0));
            if (!c.likedBy.add(u.id)) {
                throw Res.fail("您已点赞哦");
            }
            return Res.ok(null, "点赞成功");
        });
        server.on("comic/delComment", r -> {
            User u = r.user();
            Comment c = find(st, r.num("id", 0));
            if (c.userId != u.id) {
                throw Res.fail("只能删除自己的评论");
            }
            for (Comic comic : st.comics) {
                for (Chapter ch : comic.chapters) {
                    ch.comments.remove(c);
                }
            }
            return Res.ok(null, "已删除");
        });
        server.on("comic/myComments", r -> {
            User u = r.user();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comic comic : st.comics) {
                for (Chapter ch : comic.chapters) {
                    for (Comment c : ch.comments) {
                        if (c.userId == u.id) {
                            list.add(Res.map("id", c.id, "uid", String.valueOf(u.id), "nickname", u.nickname, "userface", u.thumb,
                                    "text", c.text, "creattime", format.format(new Date(c.time * 1000)), "likenum", c.likedBy.size(),
                                    "work_id", comic.id, "chapter_id", ch.id, "time", c.time));
                        }
                    }
                }
            }
            list.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
            return Res.paged(list, r.num("page", 1));
        });
    }

    private static Chapter chapter(State st, int comicId, int chapterId) {
        for (Chapter ch : st.comic(comicId).chapters) {
            if (ch.id == chapterId) {
                return ch;
            }
        }
        throw Res.fail("章节不存在");
    }

    private static Comment find(State st, int id) {
        for (Comic comic : st.comics) {
            for (Chapter ch : comic.chapters) {
                for (Comment c : ch.comments) {
                    if (c.id == id) {
                        return c;
                    }
                }
            }
        }
        throw Res.fail("评论不存在");
    }

    private static int nextId(State st) {
        int max = 0;
        for (Comic comic : st.comics) {
            for (Chapter ch : comic.chapters) {
                for (Comment c : ch.comments) {
                    max = Math.max(max, c.id);
                }
            }
        }
        return max + 1;
    }
}
