// Stand-in for the app's HTTP API server, not served: the Result envelope {code, msg, data, isEnd, page} and its builders.
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Res {
    /** Page size of every paged list. */
    static final int PAGE_SIZE = 10;

    int code = 200;
    String msg;
    Object data;
    Integer isEnd;
    Integer page;

    /** A business error: answered as HTTP 200 with this code and msg. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    public static Res ok(Object data) {
        Res res = new Res();
        res.data = data;
        return res;
    }

    public static Res ok(Object data, String msg) {
        Res res = ok(data);
        res.msg = msg;
        return res;
    }

    public static Res err(int code, String msg) {
        Res res = new Res();
        res.code = code;
        res.msg = msg;
        return res;
    }

    /** One page (from 1) of a plain list in data, with isEnd = 1 on the last page. */
    public static Res more(List<?> all, int page) {
        Res res = ok(slice(all, page));
        res.page = Math.max(page, 1);
        res.isEnd = res.page * PAGE_SIZE >= all.size() ? 1 : 0;
        return res;
    }

    /** One page as a ResultListBean {list, page, pagecount} in data; page is echoed at the top too. */
    public static Res paged(List<?> all, int page) {
        Res res = ok(listBean(all, page));
        res.page = Math.max(page, 1);
        res.isEnd = res.page * PAGE_SIZE >= all.size() ? 1 : 0;
        return res;
    }

    /** A ResultListBean map for one page; more fields can be put into it. */
    public static Map<String, Object> listBean(List<?> all, int page) {
        page = Math.max(page, 1);
        return map("list", slice(all, page), "page", page, "pagecount", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** An ordered JSON object from key, value pairs; null values are left out. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }
}
