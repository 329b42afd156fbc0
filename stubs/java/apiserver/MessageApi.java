// Stand-in for the app's HTTP API server, not served: message endpoints (the message list, marking messages read).
package apiserver;

import apiserver.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MessageApi {

    /** A message of a type (4 = official) to one user, or to everyone when userId is 0. */
    static final class Message {
        int id;
        int type;
        long userId;
        String title;
        String content;
        /** The post it points to, or 0. */
        int articleId;
        /** Seconds. */
        long time;
        Set<Long> readBy = new HashSet<>();
    }

    private MessageApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        // page = the message type.
        server.on("message/list", r -> {
            User u = r.user();
            int type = r.num("page", 0);
            List<Object> list = new ArrayList<>();
            for (Message m : mine(st, u)) {
                if (m.type == type) {
                    list.add(Res.map("title", m.title, "content", m.content,
                            "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time * 1000)),
                            "article_id", m.articleId > 0 ? String.valueOf(m.articleId) : null));
                }
            }
            return list;
        });
        server.on("message/read", r -> {
            User u = r.user();
            for (Message m : mine(st, u)) {
                m.readBy.add(u.id);
            }
            return null;
        });
    }

    /** How many of the user's messages are unread. */
    static int unread(State st, User u) {
        int n = 0;
        for (Message m : mine(st, u)) {
            if (!m.readBy.contains(u.id)) {
                n++;
            }
        }
        return n;
    }

    /** The user's messages, newest first. */
    private static List<Message> mine(State st, User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : st.messages) {
            if (m.userId == 0 || m.userId == u.id) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }
}
