/*
 * Exercises comments in the reader and on the comments screen, a reply thread, the user's own
 * comments, reading history on the bookshelf, and the followed comics and topics lists, all under
 * Robolectric against the seeded server. A typical test logs in with a seeded phone and password,
 * opens a screen, polls with await until rows or counts appear, and then taps. It checks toasts,
 * launched intents, the local database or server state through ServerData. offline removes the
 * active network so that later requests fail. The last test binds an adapter directly.
 */
package com.garvotec.eggplant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvotec.eggplant.activity.CommentDetailActivity;
import com.garvotec.eggplant.activity.CommentsActivity;
import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.activity.FollowedActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.MyCommentActivity;
import com.garvotec.eggplant.adapter.FollowedAdapter;
import com.garvotec.eggplant.fragment.HomeBookshelfFragment;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.model.entity.AttentionCollectEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.ServerData;

import static com.garvotec.eggplant.ReadingTest.click;
import static com.garvotec.eggplant.ReadingTest.list;
import static com.garvotec.eggplant.ReadingTest.row;
import static com.garvotec.eggplant.ReadingTest.rows;
import static com.garvotec.eggplant.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31, 32, 34-37: comments, a comment thread, my comments, the history shelf, followed comics and topics. */
public class CommentsTest extends AppTest {

    @Test
    public void commentFromTheReaderCountsUpAndAnEmptyOneIsRefused() throws Exception {
        login("13800000001", "123456");
        // Waits until both pages of chapter 301 are loaded before using the comment button.
        ComicReadActivity reader = ReadingTest.read(3, 301);
        await(() -> ReadingTest.pages(reader) == 2);
        click(reader.findViewById(R.id.btnWritComment));
        View popup = ReadingTest.popup().getContentView();
        // Submitting an empty box is refused with a toast. The server count of 1 below shows that
        // only the second submit reached the server.
        popup.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reader.getString(R.string.please_input_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.editComment)).setText("好看");
        popup.findViewById(R.id.btnSubmit).performClick();
        // Polls the reader's comment count, which is set from the server's answer, until it reads
        // 1.
        await(() -> "1".equals(text(reader.findViewById(R.id.tvCommentNum))));
        assertEquals(1, ServerData.comments(server, 3, 301));
    }

    @Test
    public void commentsScreenListsNewestAndHottestTakesACommentAndLikesOnce() throws Exception {
        login("13800000001", "123456");
        CommentsActivity page = Robolectric.buildActivity(CommentsActivity.class,
                new Intent().putExtra("work_id", 1).putExtra("chapter_id", 101)).setup().get();
        // Index 0 is the newest tab and index 1 is the hottest tab. Each starts with the two
        // seeded comments, in different orders.
        RecyclerView newest = list(page, 0), hottest = list(page, 1);
        await(() -> rows(newest) == 2 && rows(hottest) == 2);
        assertEquals("画风不错", text(row(newest, 0).findViewById(R.id.tvComment)));
        assertEquals("开篇就很燃！", text(row(hottest, 0).findViewById(R.id.tvComment)));

        row(newest, 0).findViewById(R.id.imgGood).performClick();
        await(() -> "1".equals(text(row(newest, 0).findViewById(R.id.num))));
        // A second like on the same comment only shows a toast, and the count stays at 1.
        row(newest, 0).findViewById(R.id.imgGood).performClick();
        assertEquals("您已点赞哦", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.btnSendComment));
        assertEquals(page.getString(R.string.please_input_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.editComment)).setText("第三条");
        click(page.findViewById(R.id.btnSendComment));
        // The sent comment appears in both tabs, growing each from 2 to 3 rows, and it is first in
        // the newest tab.
        await(() -> rows(newest) == 3 && rows(hottest) == 3);
        assertEquals("第三条", text(row(newest, 0).findViewById(R.id.tvComment)));
    }

    @Test
    public void commentThreadTakesARepliesAndALike() {
        login("13800000003", "111111");
        // The comment id and count are passed as strings, not ints.
        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("commentId", "1").putExtra("num", "1")).setup().get();
        RecyclerView replies = page.findViewById(R.id.recyclerView);
        await(() -> rows(replies) == 1);
        row(replies, 0).findViewById(R.id.imgGood).performClick();
        await(() -> "1".equals(text(row(replies, 0).findViewById(R.id.num))));

        // Tapping a reply opens a popup, and its tvSave item opens the reply dialog, which is
        // fetched as the latest dialog.
        row(replies, 0).performClick();
        ReadingTest.popup().getContentView().findViewById(R.id.tvSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btRelease).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etSecondComment)).setText("快了");
        dialog.findViewById(R.id.btRelease).performClick();
        await(() -> rows(replies) == 2);
        // The new reply is appended as row 1 and is labeled with a mention of the user it answers.
        assertEquals("@漫画迷：", text(row(replies, 1).findViewById(R.id.tvRemind)));
    }

    /** The device loses its network: requests fail. */
    static void offline() {
        // A null active network makes the shadowed ConnectivityManager report no connection until
        // the test ends.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void commentsScreenTellsThatACommentFailedOffline() throws Exception {
        login("13800000001", "123456");
        CommentsActivity page = Robolectric.buildActivity(CommentsActivity.class,
                new Intent().putExtra("work_id", 1).putExtra("chapter_id", 101)).setup().get();
        // Waits for the initial load before going offline, so only the send fails.
        await(() -> rows(list(page, 0)) == 2);
        offline();
        ((EditText) page.findViewById(R.id.editComment)).setText("第三条");
        click(page.findViewById(R.id.btnSendComment));
        await(() -> page.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentThreadHidesAReusedRowsMentionAndTellsThatAReplyFailedOffline() {
        login("13800000003", "111111");
        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("commentId", "1").putExtra("num", "1")).setup().get();
        RecyclerView replies = page.findViewById(R.id.recyclerView);
        await(() -> rows(replies) == 1);
        row(replies, 0).performClick();
        ReadingTest.popup().getContentView().findViewById(R.id.tvSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSecondComment)).setText("快了");
        dialog.findViewById(R.id.btRelease).performClick();
        // The first reply is sent online, which puts a row with a mention at position 1.
        await(() -> rows(replies) == 2);

        offline();
        row(replies, 0).performClick();
        ReadingTest.popup().getContentView().findViewById(R.id.tvSave).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSecondComment)).setText("再问");
        // Resets the toast record so that the count of 4 covers only this failed reply and the
        // reload after it.
        ShadowToast.reset();
        dialog.findViewById(R.id.btRelease).performClick();
        // The reply and the reload after it fail: each shows the offline notice and its error.
        await(() -> ShadowToast.shownToastCount() == 4 && ShadowToast.showedToast(page.getString(R.string.error_network)));

        // A scroll hands the row of the reply with a mention to the first reply, which has none.
        RecyclerView.ViewHolder reused = replies.findViewHolderForAdapterPosition(1);
        // Binds the holder from position 1, which showed a mention, to position 0, which has none.
        // The mention view must be hidden rather than left over from the earlier bind.
        replies.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.tvRemind).getVisibility());
    }

    @Test
    public void myCommentsOpenTheirChapterAndDeleteAfterConfirming() {
        login("13800000002", "654321");
        MyCommentActivity page = Robolectric.setupActivity(MyCommentActivity.class);
        RecyclerView mine = list(page, 0);
        await(() -> rows(mine) == 1);
        row(mine, 0).performClick();
        // Tapping one of my comments opens its chapter, 101.
        assertEquals(101, shadowOf(page).getNextStartedActivity().getIntExtra("chapter_id", 0));
        row(mine, 0).findViewById(R.id.btnDelete).performClick();
        // Confirms the delete dialog by its OK button.
        click(null, "OK");
        await(() -> rows(mine) == 0);
        // Work 1 chapter 101 had two seeded comments, and after deleting this user's comment the
        // server holds 1.
        assertEquals(1, ServerData.comments(server, 1, 101));
    }

    @Test
    public void historyOnTheBookshelfContinuesReadingAndDeletesAllInEditMode() {
        // Reading two chapters leaves two history entries. The comic 4 chapter, read last, is row
        // 0, so row 1 resumes chapter 302.
        ComicReadActivity first = ReadingTest.read(3, 302);
        await(() -> ReadingTest.pages(first) == 2);
        ComicReadActivity second = ReadingTest.read(4, 401);
        await(() -> ReadingTest.pages(second) == 2);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rbBookshelf).performClick();
        // The bookshelf fragment is taken at index 1, and the history list sits in its
        // historyFragment's view.
        RecyclerView history = ((HomeBookshelfFragment) main.getSupportFragmentManager().getFragments().get(1)).historyFragment.getView().findViewById(R.id.recycler);
        await(() -> rows(history) == 2);
        row(history, 1).performClick();
        assertEquals(302, shadowOf(main).getNextStartedActivity().getIntExtra("chapter_id", 0));

        // A long press enters edit mode and shows the edit controls.
        row(history, 0).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutEditControl).getVisibility());
        // Chooses all rows, then deletes them. This empties both the list and the local history
        // table, and edit mode ends.
        main.findViewById(R.id.btnChoose).performClick();
        main.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, rows(history));
        assertEquals(0, SQLHelper.getInstance().countWorks());
        assertEquals(View.GONE, main.findViewById(R.id.layoutEditControl).getVisibility());
    }

    @Test
    public void followedComicsAndTopicsUnfollowAfterConfirmingAndNeedALogin() {
        // Without a login, tapping the first child of the first row opens the login screen.
        FollowedActivity out = Robolectric.setupActivity(FollowedActivity.class);
        ((ViewGroup) row(list(out, 0), 0)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login("13800000002", "654321");
        // Seeds a followed topic for user 10002 so the topics tab has one row.
        ServerData.followTopic(server, 10002, 1);
        FollowedActivity page = Robolectric.setupActivity(FollowedActivity.class);
        RecyclerView comics = list(page, 0);
        await(() -> rows(comics) == 2);
        row(comics, 0).findViewById(R.id.btnFollow).performClick();
        click(null, "OK");
        await(() -> rows(comics) == 1);
        // The unfollow takes effect only after the OK confirmation, and it is removed on the
        // server as well as from the list.
        assertFalse(ServerData.followsComic(server, 10002, 1));

        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Reads the topics list after the pager moves to page 1.
        RecyclerView topics = list(page, 1);
        await(() -> rows(topics) == 1);
        row(topics, 0).findViewById(R.id.btnFollow).performClick();
        click(null, "OK");
        await(() -> rows(topics) == 0);
        assertFalse(ServerData.followsTopic(server, 10002, 1));
    }

    @Test
    public void aFollowedRowShowsHowOftenTheComicWasRead() {
        FollowedAdapter adapter = new FollowedAdapter();
        // The sum of 120 from the JSON is shown in the read-count view after its label.
        adapter.setNewData(Collections.singletonList(new Gson().fromJson("{\"title\": \"星河少年\", \"sum\": 120}", AttentionCollectEntity.class)));
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("人气：120", text(row.getView(R.id.tvReadNum)));
    }
}
