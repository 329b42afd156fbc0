// Stand-in for ShareUtil (me.shaohui.shareutil LoginUtil), not served: only the members this app calls.
package me.shaohui.shareutil;

import android.content.Context;

import java.util.UUID;

import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

/**
 * Third-party login is an outside service; this stand-in answers at once with new credentials
 * for the asked platform.
 */
public class LoginUtil {

    /**
     * Succeeds at once, unlike ShareUtil's platform login; never fails.
     */
    public static void login(Context context, int platform, LoginListener listener, boolean fetchUserInfo) {
        LoginResult.Token token = new LoginResult.Token(newId(), newId(), newId(), newId());
        listener.loginSuccess(new LoginResult(platform, token));
    }

    /**
     * Nothing is held between logins, so there is nothing to release.
     */
    public static void recycle() {
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
