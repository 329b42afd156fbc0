// Stand-in for the 360 Jiagu packer stub (com.stub.StubApp), not a library: no-op members this app calls.
package com.stub;

import android.content.Context;

/**
 * The packer's hooks; without the packer there is nothing to register or unwrap.
 */
public final class StubApp {

    private StubApp() {
    }

    public static void interface11(int id) {
    }

    public static void mark() {
    }

    /** The packer wraps the application context; here it is already the real one. */
    public static Context getOrigApplicationContext(Context context) {
        return context;
    }
}
