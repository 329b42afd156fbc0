// Stand-in for the app's HTTP API server, not served: one parsed request (query, form or multipart fields, uploads, headers).
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    final State st;
    private final HttpExchange ex;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, State.Upload> files = new HashMap<>();

    Req(HttpExchange ex, State st) throws IOException {
        this.ex = ex;
        this.st = st;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A query, form or multipart text field; null when missing. */
    public String str(String name) {
        return params.get(name);
    }

    /** A required field: missing or empty answers "参数错误". */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Res.Fail(400, "参数错误：" + name);
        }
        return value.trim();
    }

    public int num(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public State.Upload file(String name) {
        return files.get(name);
    }

    /** The user whose token is in the field, or null. */
    public State.User userOrNull(String tokenField) {
        String token = params.get(tokenField);
        return token == null ? null : st.tokens.get(token);
    }

    /** The user whose token is in the field; otherwise code 401 (login needed). */
    public State.User user(String tokenField) {
        State.User user = userOrNull(tokenField);
        if (user == null) {
            throw new Res.Fail(401, "请先登录");
        }
        return user;
    }

    /** The user whose token is in "token", or 401. */
    public State.User user() {
        return user("token");
    }

    /** The user whose id is in the field; otherwise an error. */
    public State.User userById(String idField) {
        State.User user = st.userById(num(idField, -1));
        if (user == null) {
            throw new Res.Fail(400, "用户不存在");
        }
        return user;
    }

    /** "http://host:port/" as the client addressed this server. */
    public String base() {
        String host = header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the string search.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = s.indexOf(delimiter);
        while (at >= 0 && !s.startsWith("--", at + delimiter.length())) {
            int start = s.indexOf("\r\n", at) + 2;
            int end = s.indexOf("\r\n" + delimiter, start);
            int split = s.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) {
                return;
            }
            String head = s.substring(start, split);
            byte[] content = s.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            Matcher type = TYPE.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), new State.Upload(file.group(1),
                            type.find() ? type.group(1) : "application/octet-stream", content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = end + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
