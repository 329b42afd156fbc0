// Stand-in for the app's HTTP API server, not served: user endpoints (home page, posts, follows, fans lists, reports).
package apiserver;

import apiserver.State.Post;
import apiserver.State.User;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

final class UserApi {

    /** A report of a user: the reason ids ticked and the details typed. */
    static final class Report {
        long userId;
        long targetId;
        List<Integer> reasons = new ArrayList<>();
        String details;
        long time;
    }

    private UserApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        server.on("user/home", r -> {
            User u = r.userById("user_id");
            User viewer = r.userOrNull("token");
            return Res.map("username", u.nickname, "userface", u.thumb, "cover_img", u.cover, "sign", u.sign,
                    "articleNum", posts(st, u, 1).size(), "fansNum", fans(st, u).size(), "gzNum", u.followUsers.size(),
                    "gzStatus", viewer != null && viewer.followUsers.contains(u.id) ? 1 : 0);
        });
        // status 1 = newest, 2 = hottest; approved posts only.
        server.on("user/articles", r -> Res.paged(CircleApi.views(st, posts(st, r.userById("user_id"), r.num("status", 1)),
                r.userOrNull("token")), r.num("page", 1)));
        server.on("user/follow", r -> {
            User u = r.user();
            User other = r.userById("follow_userid");
            if (other == u) {
                throw Res.fail("不能关注自己");
            }
            u.followUsers.add(other.id);
            return Res.ok(null, "关注成功");
        });
        server.on("user/unFollow", r -> {
            r.user().followUsers.remove(r.userById("follow_userid").id);
            return Res.ok(null, "已取消关注");
        });
        server.on("user/fans", r -> {
            User u = r.userById("user_id");
            return Res.paged(rows(st, fans(st, u), u, true, r.userOrNull("token")), r.num("page", 1));
        });
        // type = the page.
        server.on("user/follows", r -> {
            User u = r.userById("user_id");
            List<User> follows = new ArrayList<>();
            for (long id : u.followUsers) {
                User f = st.userById(id);
                if (f != null) {
                    follows.add(f);
                }
            }
            return Res.paged(rows(st, follows, u, false, r.userOrNull("token")), r.num("type", 1));
        });
        server.on("user/reportType", r -> st.reportTypes);
        // report_userid = the reported user, type = the reason ids ("3,7"), pic = the details.
        server.on("user/report", r -> {
            Report report = new Report();
            report.userId = r.user().id;
            report.targetId = r.userById("report_userid").id;
            for (String id : r.need("type").split(",")) {
                report.reasons.add(reason(st, id.trim()));
            }
            report.details = r.str("pic");
            report.time = System.currentTimeMillis() / 1000;
            st.reports.add(report);
            return Res.ok(null, "举报成功");
        });
    }

    /** The users following u. */
    static List<User> fans(State st, User u) {
        List<User> fans = new ArrayList<>();
        for (User other : st.users) {
            if (other.followUsers.contains(u.id)) {
                fans.add(other);
            }
        }
        return fans;
    }

    /** The approved posts of u, newest first (status 1) or most liked first. */
    private static List<Post> posts(State st, User u, int status) {
        List<Post> posts = new ArrayList<>();
        for (Post p : st.posts) {
            if (p.userId == u.id && p.checkStatus == 1) {
                posts.add(p);
            }
        }
        posts.sort(status == 1 ? (a, b) -> Long.compare(b.time, a.time) : (a, b) -> b.likes - a.likes);
        return posts;
    }

    /** FansEntity rows: uid = the follower, gzUid = the followed; status = the viewer follows the row's user. */
    private static List<Object> rows(State st, List<User> users, User owner, boolean fansList, User viewer) {
        List<Object> rows = new ArrayList<>();
        for (User u : users) {
            rows.add(Res.map("uid", fansList ? u.id : owner.id, "gzUid", fansList ? owner.id : u.id, "nickname", u.nickname,
                    "userface", u.thumb, "status", viewer != null && viewer.followUsers.contains(u.id) ? 1 : 0,
                    "fansNum", fans(st, u).size()));
        }
        return rows;
    }

    private static int reason(State st, String id) {
        for (JsonElement type : st.reportTypes) {
            if (type.getAsJsonObject().get("id").getAsString().equals(id)) {
                return type.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw Res.fail("请选择举报内容！");
    }
}
