// Stand-in for ShareUtil (me.shaohui.shareutil ShareManager), not served: only the members this app calls.
package me.shaohui.shareutil;

public class ShareManager {
    public static final ShareConfig CONFIG = new ShareConfig();
}
