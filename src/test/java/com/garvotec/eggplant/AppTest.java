package com.garvotec.eggplant;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API server stand-in, which starts once per JVM on a free
 * port and goes back to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @Before
    public void resetServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            for (String setting : new String[]{"eggplant.api.url", "eggplant.update.url", "eggplant.upload.url"}) {
                System.setProperty(setting, server.baseUrl());
            }
        }
        server.reset();
    }

    /** Runs the main looper until the condition holds: answers arrive on a background thread first. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
