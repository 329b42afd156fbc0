// Stand-in for OpenInstall (com.fm.openinstall.model AppData), not served: only the members this app calls.
package com.fm.openinstall.model;

/**
 * Wake-up data: the channel code and the custom data carried by the link that opened the app.
 */
public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
