/*
 * Exercises post composition on PushPostActivity, topic choice through results from TopicActivity,
 * the topic square on the main screen and a topic's own page. The helpers build the compose screen
 * from its type and topic extras, find and tap views by their text, wait for recycler rows to be
 * bound, and play a result-returning screen by building the activity that was asked for and
 * feeding its result back to the caller. Each post is checked as the JSON text the test server
 * recorded last. One test replaces RxJava's io scheduler to hold back a request, and restores it
 * in a finally block.
 */
package com.garvotec.eggplant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.PushPostActivity;
import com.garvotec.eggplant.activity.TopicActivity;
import com.garvotec.eggplant.activity.TopicDetailActivity;
import com.garvotec.eggplant.fragment.HomeTopicFragment;
import com.garvotec.eggplant.model.entity.HomeTopicEntity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import apiserver.ServerData;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 41-44: publishing a post, picking its topics, the topic square and a topic's page. */
public class TopicTest extends AppTest {

    /**
     * A topic id of 0 leaves the post without a topic, which the validation test expects to be
     * refused; the title extra is always the same fixed text.
     */
    private static PushPostActivity compose(int type, int topicId) {
        return Robolectric.buildActivity(PushPostActivity.class, new Intent().putExtra("type", type)
                .putExtra("topic_id", topicId).putExtra("topic_title", "今天看什么")).setup().get();
    }

    /**
     * Searches for views whose text matches and clicks only the first match; the return value
     * reports whether any were found, so this serves as a check and a tap at once.
     */
    private static boolean has(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (!found.isEmpty()) {
            found.get(0).performClick();
        }
        return !found.isEmpty();
    }

    private static void click(Activity activity, String text) {
        // Whatever has found is dropped, so a missing label makes no click and no failure here;
        // the assertions that follow catch it.
        has(activity.getWindow().getDecorView(), text);
    }

    private static View row(RecyclerView list, int position) {
        // The row is read only once its view holder is bound, because
        // findViewHolderForAdapterPosition returns null until then.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the screen the activity started for a result and hands its answer back. */
    private static void answer(Activity caller, Class<? extends Activity> screen, java.util.function.Consumer<Activity> use) {
        // Takes the intent the caller started for a result and checks that it targets the expected
        // screen.
        IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        // The real target activity is built from that same intent, so it sees the extras the
        // caller sent.
        Activity opened = Robolectric.buildActivity(screen, asked.intent).setup().get();
        use.accept(opened);
        // This must come after use.accept, because it reads the result code and intent that use
        // set on the opened screen.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    public void picturePostPicksATopicUploadsEachPictureAndIsStored() throws Exception {
        login(10001);
        PushPostActivity push = compose(PushPostActivity.TYPE_IMAGE, 0);
        push.findViewById(R.id.btnChooseTopic).performClick();
        // The second row of the picker's right-hand list is the topic the post later carries as id
        // 3.
        answer(push, TopicActivity.class, picker -> row(picker.findViewById(R.id.recyclerRight), 1).performClick());
        assertEquals("追更日常", ((TextView) push.findViewById(R.id.btnChooseTopic)).getText().toString());

        // Over 10 KB: the post screen has the picker compress pictures above that size.
        File png = new File(push.getCacheDir(), "pic.png");
        // Random opaque pixels keep PNG compression from shrinking the file below 10 KB:
        // Math.random() * 0xFFFFFF gives a colour from 0 to 0xFFFFFE, and OR with 0xFF000000 sets
        // full alpha.
        Bitmap noise = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 * 100; i++) {
            noise.setPixel(i % 100, i / 100, (int) (Math.random() * 0xFFFFFF) | 0xFF000000);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 10 * 1024);
        LocalMedia picture = new LocalMedia();
        picture.setPath(png.getPath());
        picture.setPictureType("image/png");
        // The picker hands back this selection: the same file twice, so two uploads are expected.
        PictureSelectorActivity.nextSelection = Arrays.asList(picture, picture);
        // Camera, storage and audio permissions are granted before the image slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        row(push.findViewById(R.id.chooseList), 0).findViewById(R.id.image).performClick();
        // The picker needs no interaction, since its answer comes from the selection set above.
        answer(push, PictureSelectorActivity.class, picker -> { });

        ((EditText) push.findViewById(R.id.postContent)).setText("新画的两张图");
        click(push, "发布");
        await(push::isFinishing);
        String post = ServerData.lastPost(server);
        // Expects type 2, the text, and two images whose paths name the first and second upload
        // with a compress_ prefix, a number and a .jpg ending, so both pictures were uploaded
        // after compression.
        assertTrue(post, Pattern.compile("\"type\":2,\"text\":\"新画的两张图\",\"images\":\\[\"/files/1/compress_\\d+\\.jpg\",\"/files/2/compress_\\d+\\.jpg\"]").matcher(post).find());
        // Only topic 3, picked above, is sent.
        assertTrue(post, post.contains("\"topics\":[3]"));
    }

    @Test
    public void postNeedsATopicEnoughTextPicturesAndDistinctTopics() {
        login(10001);
        PushPostActivity text = compose(PushPostActivity.TYPE_TEXT, 0);
        // With no topic, publishing both shows the choose-a-topic toast and opens TopicActivity.
        click(text, "发布");
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());
        assertEquals(TopicActivity.class.getName(), shadowOf(text).getNextStartedActivity().getComponent().getClassName());

        text = compose(PushPostActivity.TYPE_TEXT, 1);
        ((EditText) text.findViewById(R.id.postContent)).setText("太短了");
        click(text, "发布");
        assertEquals("帖子最少10个字哦", ShadowToast.getTextOfLatestToast());

        PushPostActivity pictures = compose(PushPostActivity.TYPE_IMAGE, 1);
        // A picture post with no pictures is refused before anything is sent.
        click(pictures, "发布");
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pictures.findViewById(R.id.btnChooseTopicOne).performClick();
        // The main topic is already 1, so answering topic 1 for the first extra slot is refused as
        // a duplicate.
        shadowOf(pictures).receiveResult(shadowOf(pictures).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("topic_id", 1).putExtra("topic_title", "今天看什么"));
        assertEquals("这个话题选过了哦", ShadowToast.getTextOfLatestToast());
    }

    /** Picks a topic for the main (btnChooseTopic) or a further slot, as TopicActivity answers. */
    private static void pick(PushPostActivity push, int slot, int topicId) {
        push.findViewById(slot).performClick();
        // TopicActivity is never built; its answer is faked with a title made from the id, so id 3
        // becomes "话题3".
        shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("topic_id", topicId).putExtra("topic_title", "话题" + topicId));
    }

    private static String post(PushPostActivity push) {
        ((EditText) push.findViewById(R.id.postContent)).setText("一起来聊聊今天看的漫画");
        click(push, "发布");
        await(push::isFinishing);
        // The post is read only after the compose screen finishes.
        return ServerData.lastPost(server);
    }

    @Test
    public void aRefusedRepeatedTopicIsNotPosted() {
        login(10001);
        PushPostActivity second = compose(PushPostActivity.TYPE_TEXT, 1);
        // Topic 1 in the first slot repeats the main topic, so the slot stays empty.
        pick(second, R.id.btnChooseTopicOne, 1);
        assertEquals("这个话题选过了哦", ShadowToast.getTextOfLatestToast());
        pick(second, R.id.btnChooseTopic, 3);
        String post = post(second);
        // The main topic became 3 and the refused slot adds nothing, so only 3 is sent.
        assertTrue(post, post.contains("\"topics\":[3]"));

        PushPostActivity third = compose(PushPostActivity.TYPE_TEXT, 1);
        pick(third, R.id.btnChooseTopicOne, 2);
        // The second slot repeats the first slot's 2 and is refused.
        pick(third, R.id.btnChooseTopicTwo, 2);
        assertEquals("这个话题选过了哦", ShadowToast.getTextOfLatestToast());
        pick(third, R.id.btnChooseTopicOne, 3);
        post = post(third);
        // The first slot is then changed from 2 to 3; the main topic 1 comes first, giving [1,3],
        // and the refused 2 is not sent at all.
        assertTrue(post, post.contains("\"topics\":[1,3]"));
    }

    /** The topic square of the main screen, once its tab is chosen. */
    private static View square(MainActivity main) {
        main.findViewById(R.id.rbTopic).performClick();
        View square = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last HomeTopicFragment in the fragment list wins; the result stays null when
            // there is none.
            square = f instanceof HomeTopicFragment ? f.getView() : square;
        }
        return square;
    }

    @Test
    public void topicSquareShowsBannerTabsAndGridWithAdAndOpensATopic() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View square = square(main);
        ViewPager tabs = square.findViewById(R.id.viewPager);
        // Waits for the tab pager to have an adapter and at least one page view.
        await(() -> tabs.getAdapter() != null && tabs.getChildCount() > 0);
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("推荐", tabs.getAdapter().getPageTitle(0));
        // has also taps the banner item it finds; only its return value is asserted.
        assertTrue(has(square.findViewById(R.id.topicBanner), "话题广场开张啦"));
        // The grid of the first tab is the pager's first child view.
        RecyclerView grid = (RecyclerView) tabs.getChildAt(0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Data item 3 gains its ad entity once the ad answer has been merged; the cast assumes
        // every item is a HomeTopicEntity.
        await(() -> ((HomeTopicEntity) adapter.getData().get(3)).getAdEntity() != null);

        // Grid row 2 opens the topic page with id 3.
        row(grid, 2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("topic_id", 0));
    }

    @Test
    public void anAdAnsweredAfterTheTopicsShowsInTheirGrid() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The square's first request, the ad, is sent only once the topic grid is shown.
        CountDownLatch shown = new CountDownLatch(1);
        AtomicBoolean first = new AtomicBoolean(true);
        // Each io task runs on a thread of its own; getAndSet makes only the first task wait for
        // the latch. If that wait is interrupted the task is dropped, not run.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            try {
                if (first.getAndSet(false)) {
                    shown.await();
                }
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }).start()));
        // The finally block resets the io scheduler, so later tests do not run through the latch.
        try {
            ViewPager tabs = square(main).findViewById(R.id.viewPager);
            await(() -> tabs.getAdapter() != null && tabs.getChildCount() > 0);
            RecyclerView grid = (RecyclerView) tabs.getChildAt(0);
            // Row 3 must be bound before the ad is released, so the ad can only arrive after the
            // grid is shown.
            row(grid, 3);
            // A one-element array lets the anonymous observer record the change.
            boolean[] told = new boolean[1];
            // onChanged fires only for whole-adapter change notifications, not for item-range
            // ones, so this is what the grid must send when the late ad lands.
            grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0] = true;
                }
            });
            // Releases the held request.
            shown.countDown();
            await(() -> told[0]);
            // Row 3 is looked up on every poll, since a rebind can give it a different view
            // holder.
            await(() -> "广告".equals(((TextView) row(grid, 3).findViewById(R.id.tvTitle)).getText().toString()));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void topicPageShowsHeaderAndPinnedPostFollowsUnfollowsAndPostsIntoIt() {
        login(10002);
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", 1)).setup().get();
        TextView num = page.findViewById(R.id.num);
        // The header's post count and the pinned post must show before any action is taken.
        await(() -> num.getText().toString().equals("1 个帖子"));
        assertTrue(has(page.findViewById(R.id.tbvRoofplacement), "星河少年第三话太燃了！"));

        TextView follow = page.findViewById(R.id.btnFollow);
        follow.performClick();
        await(() -> follow.getText().toString().equals("已关注"));
        assertTrue(ServerData.followsTopic(server, 10002, 1));
        // Unfollowing asks first; the OK button of the latest dialog is found by its text and
        // tapped.
        follow.performClick();
        has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(android.R.string.ok));
        await(() -> follow.getText().toString().equals("关注"));
        assertFalse(ServerData.followsTopic(server, 10002, 1));

        page.findViewById(R.id.btnPushMsg).performClick();
        // The publish button opens a popup window, read as the application's latest one; its
        // picture-post button starts the compose screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPushDZ).performClick();
        Intent compose = shadowOf(page).getNextStartedActivity();
        assertEquals(PushPostActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(1, compose.getIntExtra("topic_id", 0));
    }

    @Test
    public void postingIntoATopicNeedsItsHeaderAndALogin() {
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", 99)).setup().get();
        page.findViewById(R.id.btnPushMsg).performClick();
        assertEquals("数据未加载，请刷新页面哦", ShadowToast.getTextOfLatestToast());

        TopicDetailActivity known = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", 1)).setup().get();
        // With the header loaded but no user logged in, publishing asks for a login instead.
        await(() -> ((TextView) known.findViewById(R.id.num)).getText().length() > 0);
        known.findViewById(R.id.btnPushMsg).performClick();
        assertEquals("您当前还未登录哦！", ShadowToast.getTextOfLatestToast());
    }
}
