package apiserver;

import com.google.gson.JsonObject;

/** Lets tests change the stand-in server's data where a case needs other data than data.json. */
public final class ServerData {
    private ServerData() {
    }

    public static boolean bought(ApiServer server, long userId, int chapterId) {
        // Each helper holds server.state's monitor, so it never interleaves with other code that
        // locks the same object.
        synchronized (server.state) {
            return server.state.userById(userId).bought.contains(chapterId);
        }
    }

    /** The number of comments on the chapter. */
    public static int comments(ApiServer server, int comicId, int chapterId) {
        synchronized (server.state) {
            for (State.Chapter ch : server.state.comic(comicId).chapters) {
                if (ch.id == chapterId) {
                    return ch.comments.size();
                }
            }
            // -1 means no chapter with that id, distinct from a chapter with 0 comments.
            return -1;
        }
    }

    public static void followTopic(ApiServer server, long userId, int topicId) {
        synchronized (server.state) {
            server.state.userById(userId).followTopics.add(topicId);
        }
    }

    public static JsonObject version(ApiServer server) {
        // Returns the stored object itself, with no lock; changing it changes what the server
        // replies.
        return server.state.version;
    }

    /** Logs the user in on the server; returns the token. */
    public static String token(ApiServer server, long userId) {
        synchronized (server.state) {
            return server.state.login(server.state.userById(userId));
        }
    }

    /** The newest post, as JSON. */
    public static String lastPost(ApiServer server) {
        synchronized (server.state) {
            // Throws when there are no posts yet.
            return new com.google.gson.Gson().toJson(server.state.posts.get(server.state.posts.size() - 1));
        }
    }

    public static boolean followsTopic(ApiServer server, long userId, int topicId) {
        synchronized (server.state) {
            return server.state.userById(userId).followTopics.contains(topicId);
        }
    }

    public static boolean followsUser(ApiServer server, long userId, long otherId) {
        synchronized (server.state) {
            return server.state.userById(userId).followUsers.contains(otherId);
        }
    }

    /** The newest report of a user, as JSON. */
    public static String lastReport(ApiServer server) {
        synchronized (server.state) {
            return new com.google.gson.Gson().toJson(server.state.reports.get(server.state.reports.size() - 1));
        }
    }

    public static int unreadMessages(ApiServer server, long userId) {
        synchronized (server.state) {
            return MessageApi.unread(server.state, server.state.userById(userId));
        }
    }

    public static int xcoin(ApiServer server, long userId) {
        synchronized (server.state) {
            return server.state.userById(userId).xcoin;
        }
    }

    public static void clearProducts(ApiServer server) {
        synchronized (server.state) {
            server.state.products.clear();
        }
    }

    /** The newest order: "number paid" (paid true or false). */
    public static String lastOrder(ApiServer server) {
        synchronized (server.state) {
            PayApi.Order o = server.state.orders.get(server.state.orders.size() - 1);
            return o.number + " " + o.paid;
        }
    }

    /**
     * Marks an order paid and credits its coins or VIP days, as the outside pay page would: the
     * only way an order gets paid, for tests.
     */
    public static void markPaid(ApiServer server, String number) {
        synchronized (server.state) {
            for (PayApi.Order o : server.state.orders) {
                // The paid check means a second call for the same number credits nothing.
                if (o.number.equals(number) && !o.paid) {
                    o.paid = true;
                    State.User u = server.state.userById(o.userId);
                    State.Product p = PayApi.product(server.state, o.productId);
                    // Example: 100 coins per product, count 2, adds 200.
                    u.xcoin += p.coins * o.count;
                    if (p.vipDays > 0) {
                        java.time.LocalDate from = java.time.LocalDate.now();
                        // A current VIP is extended from the stored expiry; anyone else starts
                        // from today.
                        if (u.isVip()) {
                            from = java.time.LocalDate.parse(u.vipUntil);
                        }
                        // Example: 30 VIP days, count 2, adds 60 days. The stored value is
                        // LocalDate's ISO text, which parse reads back.
                        u.vipUntil = from.plusDays((long) p.vipDays * o.count).toString();
                    }
                }
            }
        }
    }

    /** Adds n copies of comic 1 (ids from 100, read counts 0..n-1), so that lists run over one page. */
    public static void addComics(ApiServer server, int n) {
        synchronized (server.state) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            for (int i = 0; i < n; i++) {
                // Round-tripping through JSON makes a deep copy, so the copies share no lists with
                // comic 1.
                State.Comic c = gson.fromJson(gson.toJson(server.state.comics.get(0)), State.Comic.class);
                c.id = 100 + i;
                // Every copy gets a different read count, so an order by views is fully defined.
                c.views = i;
                server.state.comics.add(c);
            }
        }
    }

    /** Adds a home banner, given as JSON. */
    public static void addBanner(ApiServer server, String json) {
        synchronized (server.state) {
            server.state.banners.add(new com.google.gson.Gson().fromJson(json, JsonObject.class));
        }
    }

    public static boolean followsComic(ApiServer server, long userId, int comicId) {
        synchronized (server.state) {
            return server.state.userById(userId).follows.contains(comicId);
        }
    }

    /** A circle post as stored (likes, views, buyers, reports, comments), or null when deleted. */
    public static JsonObject post(ApiServer server, int id) {
        synchronized (server.state) {
            for (State.Post p : server.state.posts) {
                if (p.id == id) {
                    // A tree copy; editing it does not change the server's post.
                    return new com.google.gson.Gson().toJsonTree(p).getAsJsonObject();
                }
            }
            return null;
        }
    }
}
