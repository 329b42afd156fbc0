// Stand-in for the app's HTTP API server, not served: circle endpoints (feed, posts, likes, paid posts, comments, replies, reports).
package apiserver;

import apiserver.State.Comment;
import apiserver.State.Post;
import apiserver.State.Topic;
import apiserver.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A paid post (price > 0) shows its pictures and videos only to its author and its buyers; all
 * paid posts cost the same, which circle/articlePrice answers. Like fields take the current like
 * status as "type": 1 unlikes, anything else likes.
 */
final class CircleApi {

    private CircleApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        server.on("circle/category", r -> st.circleCategories);
        // ativeid = the tab's type: 2 posts with pictures, 3 posts with videos, otherwise all.
        server.on("circle/list", r -> {
            int type = r.num("ativeid", 1);
            List<Object> list = new ArrayList<>();
            for (Post p : newest(st)) {
                if (p.checkStatus == 1 && (type != 2 || !p.images.isEmpty()) && (type != 3 || !p.videos.isEmpty())) {
                    list.add(post(st, p, r.userOrNull("token")));
                }
            }
            return Res.paged(list, r.num("page", 1));
        });
        server.on("circle/myArticles", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Post p : newest(st)) {
                if (p.userId == u.id) {
                    list.add(post(st, p, u));
                }
            }
            return Res.paged(list, r.num("page", 1));
        });
        // article_type = the page of comments.
        server.on("circle/articleDetails", r -> {
            User u = r.userOrNull("token");
            Post p = post(st, r.num("articleId", 0));
            List<Object> comments = new ArrayList<>();
            for (int i = p.comments.size() - 1; i >= 0; i--) {
                comments.add(comment(st, p, p.comments.get(i), u));
            }
            Map<String, Object> view = post(st, p, u);
            view.put("commentList", Res.listBean(comments, r.num("article_type", 1)));
            return view;
        });
        server.on("circle/delArticle", r -> {
            User u = r.user();
            Post p = post(st, r.num("id", 0));
            if (p.userId != u.id) {
                throw Res.fail("只能删除自己的帖子");
            }
            st.posts.remove(p);
            return Res.ok(null, "删除成功");
        });
        server.on("circle/articleGood", r -> {
            User u = r.user();
            Post p = post(st, r.num("id", 0));
            p.likes += like(p.likedBy, u, r.num("type", 0));
            return null;
        });
        server.on("circle/addPlayNum", r -> {
            post(st, r.num("articleId", 0)).views++;
            return null;
        });
        server.on("circle/articlePrice", r -> {
            User u = r.userOrNull("token");
            return Res.map("price", articlePrice(st), "xcoin", u == null ? 0 : u.xcoin);
        });
        server.on("circle/buyArticle", r -> {
            User u = r.user();
            Post p = post(st, r.num("article_id", 0));
            if (p.price == 0 || p.userId == u.id || p.buyers.contains(u.id)) {
                return Res.ok(null, "已购买");
            }
            if (u.xcoin < p.price) {
                throw Res.fail("余额不足，请先充值");
            }
            u.xcoin -= p.price;
            p.buyers.add(u.id);
            return Res.ok(null, "购买成功");
        });
        server.on("circle/reportList", r -> st.reportReasons);
        // user_id = the reason id, target_id = the post id.
        server.on("circle/report", r -> {
            User u = r.user();
            Post p = post(st, r.num("target_id", 0));
            int reason = r.num("user_id", 0);
            boolean known = false;
            for (int i = 0; i < st.reportReasons.size(); i++) {
                known |= st.reportReasons.get(i).getAsJsonObject().get("id").getAsInt() == reason;
            }
            if (!known) {
                throw Res.fail("请选择举报原因");
            }
            p.reports.put(u.id, reason);
            return Res.ok(null, "举报成功");
        });
        // commentId = the post id.
        server.on("circle/commentAdd", r -> {
            User u = r.user();
            Post p = post(st, r.num("commentId", 0));
            p.comments.add(newComment(st, u, r.need("content"), 0));
            return Res.ok(null, "评论成功");
        });
        // target_id = the comment, target_type = the user answered, remarkId = the reply answered ("0": the comment).
        server.on("circle/commentsReply", r -> {
            User u = r.user();
            Object[] found = comment(st, r.num("target_id", 0));
            String text = r.need("remark");
            long to = "0".equals(r.str("remarkId")) ? 0 : r.num("target_type", 0);
            ((Comment) found[1]).replies.add(newComment(st, u, text, to));
            return Res.ok(null, "回复成功");
        });
        // remark = the comment.
        server.on("circle/commentDetailList", r -> {
            User u = r.userOrNull("token");
            List<Object> list = new ArrayList<>();
            for (Comment c : ((Comment) comment(st, r.num("remark", 0))[1]).replies) {
                User from = st.userById(c.userId);
                User to = st.userById(c.toUserId);
                List<Object> toUsers = new ArrayList<>();
                if (to != null) {
                    toUsers.add(Res.map("id", to.id, "username", to.nickname));
                }
                list.add(Res.map("id", c.id, "fromUid", c.userId, "username", from.nickname, "userface", from.thumb,
                        "content", c.text, "createTime", State.day(c.time * 1000), "likenum", c.likedBy.size(),
                        "likeStatus", liked(c, u), "toUserinfo", toUsers));
            }
            return Res.paged(list, r.num("page", 1));
        });
        // remark_id = the reply.
        server.on("circle/fabulous", r -> {
            User u = r.user();
            int id = r.num("remark_id", 0);
            for (Post p : st.posts) {
                for (Comment c : p.comments) {
                    for (Comment reply : c.replies) {
                        if (reply.id == id) {
                            like(reply.likedBy, u, r.num("type", 0));
                            return null;
                        }
                    }
                }
            }
            throw Res.fail("回复不存在");
        });
        server.on("circle/articleCommentGood", r -> {
            User u = r.user();
            like(((Comment) comment(st, r.num("id", 0))[1]).likedBy, u, r.num("type", 0));
            return null;
        });
        server.on("circle/delComment", r -> {
            User u = r.user();
            Object[] found = comment(st, r.num("id", 0));
            Comment c = (Comment) found[1];
            if (c.userId != u.id) {
                throw Res.fail("只能删除自己的评论");
            }
            ((Post) found[0]).comments.remove(c);
            return Res.ok(null, "删除成功");
        });
        server.on("circle/myComments", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Post p : newest(st)) {
                for (Comment c : p.comments) {
                    if (c.userId == u.id) {
                        list.add(comment(st, p, c, u));
                    }
                }
            }
            return Res.paged(list, r.num("page", 1));
        });
    }

    /**
     * A post as the app's CircleMsgEntity, for the viewer (null: not logged in). status: 0 free,
     * 1 paid and locked (no pictures or videos), 2 paid and open.
     */
    static Map<String, Object> post(State st, Post p, User viewer) {
        User author = st.userById(p.userId);
        boolean open = p.price == 0 || viewer != null && (viewer.id == p.userId || p.buyers.contains(viewer.id));
        List<Object> images = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        for (String image : open ? p.images : new ArrayList<String>()) {
            images.add(Res.map("thumb", image, "img", image));
        }
        for (int i = 0; open && i < p.videos.size(); i++) {
            videos.add(Res.map("url", p.videos.get(i), "thumb", i < p.covers.size() ? p.covers.get(i) : null));
        }
        List<Object> topics = new ArrayList<>();
        for (Topic t : st.topics) {
            if (p.topics.contains(t.id)) {
                topics.add(Res.map("id", t.id, "topic", t.title));
            }
        }
        return Res.map("articleId", p.id, "userId", p.userId, "nickname", author.nickname, "userface", author.thumb,
                "text", p.text, "img", images.isEmpty() ? null : images, "video", videos.isEmpty() ? null : videos,
                "playnum", p.views, "topics", topics, "commemtNum", p.comments.size(), "likenum", p.likes,
                "likeStatus", viewer != null && p.likedBy.contains(viewer.id) ? 1 : 0,
                "status", p.price == 0 ? 0 : open ? 2 : 1, "buySum", p.buyers.size(), "checkStatus", p.checkStatus);
    }

    /** Posts as the app's CircleMsgEntity list, for the viewer. */
    static List<Object> views(State st, List<Post> posts, User viewer) {
        List<Object> list = new ArrayList<>();
        for (Post p : posts) {
            list.add(post(st, p, viewer));
        }
        return list;
    }

    /** The posts, newest first. */
    static List<Post> newest(State st) {
        List<Post> posts = new ArrayList<>(st.posts);
        posts.sort((a, b) -> Long.compare(b.time, a.time));
        return posts;
    }

    static Post post(State st, int id) {
        for (Post p : st.posts) {
            if (p.id == id) {
                return p;
            }
        }
        throw Res.fail("帖子不存在");
    }

    private static int articlePrice(State st) {
        int price = 0;
        for (Post p : st.posts) {
            price = Math.max(price, p.price);
        }
        return price;
    }

    /** The first-level comment of that id and its post, as {post, comment}. */
    private static Object[] comment(State st, int id) {
        for (Post p : st.posts) {
            for (Comment c : p.comments) {
                if (c.id == id) {
                    return new Object[]{p, c};
                }
            }
        }
        throw Res.fail("评论不存在");
    }

    /** A comment as the app's CircleMsgEntity.CommentBean, with its first two replies. */
    private static Map<String, Object> comment(State st, Post p, Comment c, User viewer) {
        User author = st.userById(c.userId);
        List<Object> preview = new ArrayList<>();
        for (Comment reply : c.replies.subList(0, Math.min(2, c.replies.size()))) {
            preview.add(Res.map("username", st.userById(reply.userId).nickname, "content", reply.text));
        }
        return Res.map("id", c.id, "commetId", c.id, "uid", String.valueOf(c.userId), "nickname", author.nickname,
                "userface", author.thumb, "text", c.text, "creattime", State.day(c.time * 1000),
                "likenum", c.likedBy.size(), "likeStatus", liked(c, viewer), "reply_list", preview,
                "reply_num", c.replies.size(), "articleId", p.id);
    }

    private static Comment newComment(State st, User u, String text, long toUserId) {
        int id = 0;
        for (Post p : st.posts) {
            for (Comment c : p.comments) {
                id = Math.max(id, c.id);
                for (Comment reply : c.replies) {
                    id = Math.max(id, reply.id);
                }
            }
        }
        Comment c = new Comment();
        c.id = id + 1;
        c.userId = u.id;
        c.text = text;
        c.toUserId = toUserId;
        c.time = System.currentTimeMillis() / 1000;
        return c;
    }

    private static int liked(Comment c, User viewer) {
        return viewer != null && c.likedBy.contains(viewer.id) ? 1 : 0;
    }

    /** Applies a like (type != 1) or an unlike (type 1); returns the change of the count. */
    private static int like(Set<Long> likedBy, User u, int type) {
        if (type == 1) {
            return likedBy.remove(u.id) ? -1 : 0;
        }
        return likedBy.add(u.id) ? 1 : 0;
    }
}
