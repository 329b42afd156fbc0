package com.garvotec.eggplant;

import android.content.ComponentName;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garvotec.eggplant.model.LoginModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.SPUtil;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.luck.picture.lib.PictureSelectorActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.ServerData;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API server stand-in, which starts once per JVM on a free
 * port and goes back to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test in the JVM; only its data is reset between tests.
     */
    protected static ApiServer server;
    /** What reached the main thread's uncaught handler (RxJava hands on a subscriber's throw there): a crash on a device. */
    private static Throwable crash;

    @Before
    public void resetServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        // All three URLs point at the same server and are set before the test builds any screen or
        // request.
        for (String setting : new String[]{"eggplant.api.url", "eggplant.update.url", "eggplant.upload.url"}) {
            System.setProperty(setting, server.baseUrl());
        }
        // Each test starts from the seeded data, whatever an earlier test changed on the server.
        server.reset();
        PictureSelectorActivity.nextSelection = null;
        // Cleared before the handler goes in, so one test's crash is never reported by the next.
        crash = null;
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash = e);
        // FileDownloader's service has no binder here: downloads are not run, in any test.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(
                RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class));
    }

    /** Logs in through the app's LoginModel (Http.postTelLogin) and saves the user with SPUtil as LoginPresenter does. */
    public static UserEntity login(String phone, String password) {
        // Without this the wait below could return a user saved earlier, not the one this login
        // answers with.
        SPUtil.clearUserInfo();
        new LoginModel().login(phone, password, new CompositeDisposable(), new NetRequestListenerImp<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                SPUtil.saveUser(result.getData());
            }
        });
        // If the login fails nothing is saved, and this ends in a timeout after 10 seconds.
        await(() -> SPUtil.getUser() != null);
        return SPUtil.getUser();
    }

    /** Saves a seeded user with a token the server hands out, as a login leaves it. */
    public static void login(long userId) {
        // Only id and token are set; every other field of the user keeps its default.
        SPUtil.saveUser(new Gson().fromJson("{\"id\":" + userId + ",\"token\":\"" + ServerData.token(server, userId) + "\"}", UserEntity.class));
    }

    /** ButterKnife turns clicks back on through the main looper: a test ends with it idle. */
    @After
    public void idleMainLooper() {
        // Work still queued runs here, so a throw from it reaches the handler before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        if (crash != null) {
            throw new AssertionError("crashed", crash);
        }
    }

    /** Runs the main looper until the condition holds: answers arrive on a background thread first. */
    public static void await(BooleanSupplier condition) {
        // Wall-clock limit of 10 seconds for the whole wait.
        long end = System.currentTimeMillis() + 10000;
        // Checked before the first idle, so a condition that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the background thread time to answer between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
