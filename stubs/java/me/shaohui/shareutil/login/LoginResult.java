// Stand-in for ShareUtil (me.shaohui.shareutil.login LoginResult), not served: only the members this app calls.
package me.shaohui.shareutil.login;

/**
 * A third-party login: the platform code passed to LoginUtil.login and the token it gave.
 */
public class LoginResult {
    private final int platform;
    private final Token token;

    public LoginResult(int platform, Token token) {
        this.platform = platform;
        this.token = token;
    }

    public int getPlatform() {
        return platform;
    }

    public Token getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginResult{platform=" + platform + ", token=" + token + "}";
    }

    /**
     * The credentials of one login. QQ logins are identified by the access token, WeChat logins
     * by the union id and Weibo logins by the user id.
     */
    public static class Token {
        private final String accessToken;
        private final String openid;
        private final String unionid;
        private final String userId;

        public Token(String accessToken, String openid, String unionid, String userId) {
            this.accessToken = accessToken;
            this.openid = openid;
            this.unionid = unionid;
            this.userId = userId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "Token{accessToken=" + accessToken + ", openid=" + openid
                    + ", unionid=" + unionid + ", userId=" + userId + "}";
        }
    }
}
