// Stand-in for the app's HTTP API server, not served: its in-memory state, first read from apiserver/data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server knows. Fields named as in data.json; transient fields are built at run time.
 * Image fields hold server-relative URLs ("/img/x.png"), made absolute when answered.
 */
public final class State {
    JsonObject version;
    List<User> users = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Comic> comics = new ArrayList<>();
    JsonArray banners = new JsonArray();
    List<JsonObject> ads = new ArrayList<>();
    List<JsonObject> home = new ArrayList<>();
    JsonArray circleCategories = new JsonArray();
    List<Topic> topics = new ArrayList<>();
    /** The topic square's banners {title, img, url}. */
    JsonArray topicBanners = new JsonArray();
    List<Post> posts = new ArrayList<>();
    /** Reasons for reporting a post: {id, content}. */
    JsonArray reportReasons = new JsonArray();
    List<Product> products = new ArrayList<>();
    List<Integer> signScores = new ArrayList<>();
    JsonArray reportTypes = new JsonArray();
    List<UserApi.Report> reports = new ArrayList<>();
    List<MessageApi.Message> messages = new ArrayList<>();
    /** Pay types offered with every product: [{id, icon}]. */
    JsonArray payTypes = new JsonArray();
    /** Outside pages: vipHelp, h5domin (recharge help), kefuChat (customer service), pay (the pay page). */
    JsonObject pages = new JsonObject();
    List<PayApi.Order> orders = new ArrayList<>();

    final transient Map<String, User> tokens = new HashMap<>();
    /** The last SMS code sent to each phone. */
    final transient Map<String, String> codes = new HashMap<>();
    /** Uploaded files by their path ("/files/N/name"). */
    final transient Map<String, Upload> uploads = new HashMap<>();
    final transient Random random = new Random();

    public static final class User {
        long id;
        String idnumber;
        String mobile;
        String password;
        String nickname;
        String thumb;
        String sign;
        String cover;
        int sex;
        int xcoin;
        int integral;
        /** 1 = new account whose profile is not filled in yet. */
        int type;
        boolean author;
        /** Device id of an anonymous account (header uuid). */
        String uuid;
        /** Third-party credentials bound to the account. */
        String qq;
        String wechat;
        String weibo;
        String deviceToken;
        /** Last VIP day, yyyy-MM-dd; null = never VIP. */
        String vipUntil;
        int signDays;
        String signDate;
        Set<Integer> follows = new LinkedHashSet<>();
        Set<Integer> bought = new HashSet<>();
        Set<Long> followUsers = new LinkedHashSet<>();
        Set<Integer> followTopics = new LinkedHashSet<>();

        boolean isVip() {
            return vipUntil != null && vipUntil.compareTo(today()) >= 0;
        }
    }

    public static final class Category {
        int id;
        String name;
    }

    public static final class Comic {
        int id;
        String title;
        String thumb;
        String desc;
        String author;
        long authorId;
        List<Integer> categories = new ArrayList<>();
        int finished;
        int views;
        int follows;
        /** Seconds. */
        long updated;
        /** 1 = chapter rows show thumbnails. */
        int contentThumb;
        List<Chapter> chapters = new ArrayList<>();
    }

    public static final class Chapter {
        int id;
        String title;
        String thumb;
        /** Coins; 0 = free. */
        int price;
        int pages;
        int views;
        /** Seconds. */
        long created;
        /** Readers' comments on the chapter (CommentApi). */
        List<Comment> comments = new ArrayList<>();
    }

    public static final class Topic {
        int id;
        String title;
        String thumb;
        String desc;
        String category;
        /** Ids of the posts pinned to the topic's page. */
        List<Integer> pinned = new ArrayList<>();
    }

    public static final class Post {
        int id;
        long userId;
        /** 1 text, 2 pictures, 3 video. */
        int type;
        String text;
        List<String> images = new ArrayList<>();
        List<Integer> topics = new ArrayList<>();
        /** Coins; 0 = free. */
        int price;
        int likes;
        int views;
        /** 0 in review, 1 approved, 2 refused. */
        int checkStatus = 1;
        /** Seconds. */
        long time;
        /** Video URLs and, at the same index, their cover URLs. */
        List<String> videos = new ArrayList<>();
        List<String> covers = new ArrayList<>();
        Set<Long> likedBy = new HashSet<>();
        Set<Long> buyers = new HashSet<>();
        /** Reporter id to reason id. */
        Map<Long, Integer> reports = new HashMap<>();
        List<Comment> comments = new ArrayList<>();
    }

    /** A first-level comment on a post; its replies are answers to it or to one another. */
    public static final class Comment {
        int id;
        long userId;
        String text;
        /** Seconds. */
        long time;
        Set<Long> likedBy = new HashSet<>();
        List<Comment> replies = new ArrayList<>();
        /** A reply's answered user (0: the comment itself). */
        long toUserId;
    }

    public static final class Product {
        int id;
        String title;
        String amount;
        String icon;
        int coins;
        int vipDays;
    }

    public static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type.endsWith("/*") && URLConnection.guessContentTypeFromName(name) != null
                    ? URLConnection.guessContentTypeFromName(name) : type;
            this.bytes = bytes;
        }
    }

    /** Reads apiserver/data.json from the classpath. */
    public static State load() throws IOException {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/apiserver/data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, State.class);
        }
    }

    /** Puts this state back to the data of another one, with no tokens, codes or uploads. */
    void resetTo(State fresh) throws IllegalAccessException {
        for (java.lang.reflect.Field field : State.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!java.lang.reflect.Modifier.isTransient(mod) && !java.lang.reflect.Modifier.isStatic(mod)) {
                field.set(this, field.get(fresh));
            }
        }
        tokens.clear();
        codes.clear();
        uploads.clear();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    User userById(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A new account (type 1, profile to fill in) with the next id. */
    User newUser(String nickname) {
        User u = new User();
        for (User other : users) {
            u.id = Math.max(u.id, other.id);
        }
        u.id++;
        u.idnumber = String.valueOf(800000 + u.id % 100000);
        u.nickname = nickname + u.idnumber.substring(2);
        u.thumb = "/img/avatar" + u.id + ".png";
        u.type = 1;
        users.add(u);
        return u;
    }

    /** Issues a new token for the user. */
    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** Creates and keeps a 6-digit SMS code for the phone. */
    String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    /** Checks and uses up the phone's SMS code; otherwise an error. */
    void useCode(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(codes.get(phone.trim()))) {
            throw Res.fail("验证码错误");
        }
        codes.remove(phone.trim());
    }

    /** Keeps an upload and returns its server-relative URL. */
    String store(Upload file) {
        String path = "/files/" + (uploads.size() + 1) + "/" + file.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, file);
        return path;
    }

    Comic comic(int id) {
        for (Comic c : comics) {
            if (c.id == id) {
                return c;
            }
        }
        throw Res.fail("漫画不存在");
    }

    String categoryName(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c.name;
            }
        }
        return null;
    }
}
