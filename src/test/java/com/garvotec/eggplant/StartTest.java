/*
 * Drives the app's start-up path under Robolectric: the splash ad, the routing between welcome,
 * guide and main screen, the main screen's tabs and tip, the privacy dialog, the pop-up ad and the
 * update prompt. Each test builds activities, clicks their views and then checks the next started
 * intent, the dialogs ShadowDialog has recorded, or presenter state. Asynchronous answers are
 * awaited through the inherited await helper. Server answers come from the inherited server, whose
 * version data one test changes before starting a second main screen.
 */
package com.garvotec.eggplant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garvotec.eggplant.activity.GuideActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.WelcomeActivity;
import com.garvotec.eggplant.ad.SplashActivity;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.dialog.AdDialog;
import com.garvotec.eggplant.dialog.PrivacyDialogHelper;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.presenter.MainPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;

import apiserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5 and 58: the start, from the launcher to the main screen. */
public class StartTest extends AppTest {

    @Test
    public void splashShowsTheServersAdAndATapOpensTheMainScreenWithIt() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View ring = splash.findViewById(R.id.progress);
        // The ad container is clicked only after the progress view has turned visible.
        await(() -> ring.getVisibility() == View.VISIBLE);

        splash.findViewById(R.id.adsFl).performClick();
        // getNextStartedActivity takes the next recorded intent off the shadow's queue, so each
        // intent can be read once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The ad travels to the main screen as a Serializable extra under the key "ad".
        assertNotNull(next.getSerializableExtra("ad"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeOpensTheGuideOnTheFirstStartAndTheMainScreenAfter() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // On a first start the welcome screen finishes itself and sends the user to the guide.
        await(() -> welcome.isFinishing());
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Order matters: the second WelcomeActivity below routes to MainActivity only because the
        // guide's start button has been pressed within this same test.
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        guide.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        WelcomeActivity again = Robolectric.setupActivity(WelcomeActivity.class);
        await(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesItsFiveTabsAndShowsTheMeTip() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPagerHome);
        int[] tabs = {R.id.rbComic, R.id.rbBookshelf, R.id.rb_comic_circle, R.id.rbTopic, R.id.rbMyself};
        // Clicked from the last tab back to the first, so after each click pager item i must match
        // array index i; for example rbMyself expects 4 and rbComic, clicked last, expects 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper runs any posted page change before the pager is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(5, pager.getAdapter().getCount());

        View tip = main.findViewById(R.id.tipButtonBarMyself);
        // The tip view serves both check-in and messages, so the check-in tip is cleared first and
        // the visibility below depends only on the message tip.
        MainActivity.setCheckInTip(main, false);
        MainActivity.setMessageTip(main, true);
        assertEquals(View.VISIBLE, tip.getVisibility());
        MainActivity.setMessageTip(main, false);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void privacyDialogShowsUntilAgreed() throws IOException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = privacyDialog();
        assertNotNull(dialog);
        // Each link starts an activity with a "url" extra that points into the assets; stripping
        // the asset prefix opens the same file through AssetManager, and read() > 0 fails on an
        // empty file (-1) or a leading zero byte.
        for (int link : new int[]{R.id.tvPrivacy, R.id.tvLook}) { // pages of the app's assets
            dialog.findViewById(link).performClick();
            String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
            try (InputStream page = main.getAssets().open(url.replace("file:///android_asset/", ""))) {
                assertTrue(page.read() > 0);
            }
        }
        dialog.findViewById(R.id.tvAgree).performClick();
        assertFalse(dialog.isShowing());
        // The agreement is stored, so the main screen started below must not show the dialog
        // again.
        assertTrue(PrivacyDialogHelper.isAgreed());

        // Without this reset the dialog shown by the first main screen would still be in the list,
        // and privacyDialog would find it.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(privacyDialog());
    }

    /**
     * Picks the privacy dialog out of every dialog Robolectric recorded as shown, by its agree
     * button; returns null when none has one.
     */
    private static Dialog privacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tvAgree) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theSimpleObserverAsksForTheFlowablesItems() {
        List<String> got = new ArrayList<>();
        // A Flowable delivers only what its subscriber requests; since just("a") emits on the
        // calling thread, got holds "a" after subscribe returns only if the observer from
        // createSimpleObserver made a request.
        Flowable.just("a").subscribe(ModelHelper.createSimpleObserver(new NetRequestListenerImp<String>() {
            @Override
            public void success(String data) {
                got.add(data);
            }
        }));
        assertEquals(Collections.singletonList("a"), got);
    }

    @Test
    public void mainScreenShowsThePopUpAdFromTheServer() {
        Robolectric.setupActivity(MainActivity.class);
        // The latest recorded dialog must become an AdDialog, and must then still be showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateCheckShowsItsDialogOnlyForANewerVersion() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The check of onInitCircle answers with the installed version: once parsed, no prompt.
        Field parsed = MainPresenter.class.getDeclaredField("updateChecking");
        // updateChecking is private in MainPresenter, so it is read by reflection and polled until
        // the presenter has parsed the version answer.
        parsed.setAccessible(true);
        await(() -> {
            try {
                return parsed.getBoolean(main.presenter);
            } catch (IllegalAccessException e) {
                // setAccessible has been called, so this should not happen; rethrowing as an
                // AssertionError fails the test instead of hiding it inside the lambda.
                throw new AssertionError(e);
            }
        });
        // Idling first means a prompt posted after the parse would already be on screen, so the
        // null check below is meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising versioncode in the server's version data to 2 is what this test treats as a
        // newer version, so the next main screen must prompt.
        ServerData.version(server).addProperty("versioncode", 2);
        Robolectric.setupActivity(MainActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
