// Stand-in for ShareUtil (me.shaohui.shareutil.login LoginListener), not served: only the members this app calls.
package me.shaohui.shareutil.login;

/**
 * Outcome of LoginUtil.login.
 */
public abstract class LoginListener {

    public abstract void loginSuccess(LoginResult result);

    public abstract void loginFailure(Exception e);

    public abstract void loginCancel();
}
