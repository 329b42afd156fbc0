/*
 * Drives the app from its splash screen under Robolectric, for 20 rounds. In each round it
 * advances the main looper by a simulated second, then moves into any activity the current one
 * started, or else taps a visible tv_close view. At the end it prints the class of the activity it
 * reached and the texts that screen shows, and saves a PNG of its window drawn under native
 * graphics. collectTexts gathers those texts by walking the view tree.
 */
package com.garvotec.eggplant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.eggplant.ad.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README, not a test (surefire leaves it out of the test run): runs the
 * launcher against the API server stand-in, follows the screens it opens, and prints where it ended
 * with the visible texts and a screenshot in target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        // setupActivity takes the splash screen through create, start and resume before the loop
        // begins.
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        // A fixed 20 rounds, so at most about 20 simulated seconds of posted work run, however
        // many screens open.
        for (int step = 0; step < 20; step++) {
            // idleFor moves the looper clock forward one second and runs every task that falls due
            // within it, including delayed posts such as splash timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The real sleep gives threads outside the main looper wall-clock time to finish
            // before the next round looks for a started activity.
            Thread.sleep(200);
            // getNextStartedActivity consumes the intent, so each started screen is followed once,
            // and a null result means nothing new was started this round.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The class is loaded by name and built with the same intent so its extras reach
                // it; asSubclass throws if the component is not an Activity, and the previous
                // activity is left as it was.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else if (activity.findViewById(R.id.tv_close) != null && activity.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE) {
                // The click only happens in rounds that started no new screen, and only while the
                // view exists in this layout and is visible.
                activity.findViewById(R.id.tv_close).performClick();
            }
        }
        // After the last round, whatever screen the loop reached is the one reported.
        View root = activity.getWindow().getDecorView();
        System.out.println("Ended in " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // The bitmap takes the decor view's laid-out size; a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target directory must
        // already exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    /**
     * Depth-first and in layout order: each non-empty TextView, buttons included, adds " [text]",
     * so labels A then B give " [A] [B]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        // Drops a whole subtree when the view or an ancestor is hidden, or when no part of the
        // view lies on screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
