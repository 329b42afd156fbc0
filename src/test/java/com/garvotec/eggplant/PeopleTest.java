/*
 * Robolectric checks of the user screens: my center, another user's home, fans lists, reports, own
 * works and messages. Most cases log in with a phone and password, open a screen, drive it through
 * taps and then check both what the views show and what ServerData reads back from the server. The
 * helpers share one pattern: tap clicks and then drains due main-looper tasks, click searches a
 * view tree for a label, and size counts adapter data. row lays a list out at a fixed 1080x1920
 * size so that view holders exist to read.
 */
package com.garvotec.eggplant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvotec.eggplant.activity.ArticleDetailActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.MessageActivity;
import com.garvotec.eggplant.activity.OwnWorksActivity;
import com.garvotec.eggplant.activity.UserHomeActivity;
import com.garvotec.eggplant.activity.UserListActivity;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.fragment.UserListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46-52: my center, a user's home, follows, fans lists, reports, my works, messages. */
public class PeopleTest extends AppTest {

    /**
     * Throws ClassCastException when the id is not a TextView, and NullPointerException when the
     * root has no view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the click's posts run (ButterKnife's click debouncing waits for one). */
    static void tap(View v) {
        v.performClick();
        // idle runs only tasks already due and does not advance the clock, so delayed posts stay
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing the text under the root (a dialog button). */
    static boolean click(View v, String text) {
        // Children are searched before the view itself, and the first successful click ends the
        // whole search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        // performClick is true only when a listener handled it, so a matching label with no
        // listener returns false and the parent goes on to its next child.
        return v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.performClick();
    }

    static int size(RecyclerView list) {
        // Counts the adapter's data items only, not laid-out rows; the cast fails for any adapter
        // that is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View row(RecyclerView list, int position) {
        // Exact measure specs give the list a full-screen size even without a window, so holders
        // are created for the positions that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Positions beyond what fits in 1920 pixels have no holder, which makes this throw
        // NullPointerException; because await lambdas call row, the list is laid out again on
        // every poll.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void meTabShowsTheServersFiguresAndThePraiseDialog() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rbMyself));
        View me = main.getWindow().getDecorView();
        // The fans count is awaited first because the profile fills in after a server reply, and
        // the following assertions read fields from that same reply.
        await(() -> "1".equals(text(me, R.id.tvFansNum)));
        assertEquals("6", text(me, R.id.tvPraisesNum));
        assertEquals(View.VISIBLE, me.findViewById(R.id.btnWorks).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.viewHasMsg).getVisibility());
        assertFalse(me.findViewById(R.id.btnGoLogin).isShown()); // in the VIP box, hidden on this channel
        tap(me.findViewById(R.id.btnPraises));
        // The praise dialog repeats the nickname and the same count of 6 that tvPraisesNum shows.
        assertEquals("\"茄子君\"共获得 6 个赞", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void meEntriesAskToLogInFirst() {
        // No login happens here, so the session starts out signed out.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rbMyself));
        tap(main.findViewById(R.id.btnMyMsg));
        // Signed out, the messages entry starts LoginActivity rather than the message screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userHomeShowsPostsFollowsAfterConfirmAndReports() {
        login("13800000002", "654321");
        // The user id is put in as a long, so a screen that reads it as an int would not find it.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("user_id", 10001L)).setup().get();
        View root = home.getWindow().getDecorView();
        // The awaited label is the button's initial followed state for this account viewing user
        // 10001.
        await(() -> "已关注".equals(text(root, R.id.btnFollow)));
        assertEquals("1", text(root, R.id.tvFansNum));
        // The posts list lives in the view of the first fragment attached to the home screen.
        RecyclerView posts = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        await(() -> size(posts) == 2);
        tap(home.findViewById(R.id.btnFollow));
        // Unfollowing asks for confirmation first; click returns false when no view in the dialog
        // shows the platform's OK text.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(android.R.string.ok)));
        await(() -> "关注".equals(text(root, R.id.btnFollow)));
        // No await is needed here because the label change awaited above only comes after the
        // server reply.
        assertFalse(ServerData.followsUser(server, 10002, 10001));
        tap(home.findViewById(R.id.btnFollow));
        // Following again needs no dialog: the second tap goes straight to the server.
        await(() -> ServerData.followsUser(server, 10002, 10001) && "已关注".equals(text(root, R.id.btnFollow)));

        tap(home.findViewById(R.id.tvReport));
        // The report dialog is awaited because its reason group appears only once the dialog has
        // been built.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rgGroup) != null);
        Dialog report = ShadowDialog.getLatestDialog();
        tap(report.findViewById(R.id.btnEnter));
        // An empty submission is stopped locally with this toast before anything is sent.
        assertEquals("请选择举报内容！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) ((ViewGroup) report.findViewById(R.id.rgGroup)).getChildAt(2)).setChecked(true);
        ((TextView) report.findViewById(R.id.etDetails)).setText("骂人");
        tap(report.findViewById(R.id.btnEnter));
        // This is a plain substring match, so key order and spacing in the posted JSON must match
        // exactly.
        await(() -> ServerData.lastReport(server).contains("\"targetId\":10001,\"reasons\":[3],\"details\":\"骂人\""));
    }

    @Test
    public void ownHomeOffersEditInsteadOfFollow() {
        login("13800000002", "654321");
        // The session id is set to the viewed user, which makes the screen treat the home as the
        // viewer's own.
        App.getInstance().setSessionId(10002);
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("user_id", 10002L)).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnFollow).getVisibility());
    }

    @Test
    public void fansListFollowsARowAndUnfollowsAfterConfirm() {
        login("13800000003", "111111");
        UserListActivity act = Robolectric.buildActivity(UserListActivity.class, new Intent()
                .putExtra("type", UserListContract.Type.FANS).putExtra("uid", 10001L)).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler);
        // User 10001 has exactly one fan, so the list holds a single row.
        await(() -> size(list) == 1);
        assertEquals("漫画迷", text(row(list, 0), R.id.tvNickname));
        tap(row(list, 0).findViewById(R.id.btnFollow));
        // The row swaps btnFollow for btnWeFollow once the server accepts the follow; the fans
        // count shown in that row then reads 1.
        await(() -> row(list, 0).findViewById(R.id.btnWeFollow).getVisibility() == View.VISIBLE);
        assertEquals("粉丝 1", text(row(list, 0), R.id.tvFansNum));
        // The fan in row 0 is user 10002, and this account is the one now following them.
        assertTrue(ServerData.followsUser(server, 10003, 10002));

        tap(row(list, 0).findViewById(R.id.btnWeFollow));
        // Here the confirm button is found by its fixed label instead of a platform string.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> row(list, 0).findViewById(R.id.btnFollow).getVisibility() == View.VISIBLE);
        assertFalse(ServerData.followsUser(server, 10003, 10002));
    }

    @Test
    public void fansListStaysOneListWhenRecreated() {
        login("13800000003", "111111");
        UserListActivity act = Robolectric.buildActivity(UserListActivity.class, new Intent()
                .putExtra("type", UserListContract.Type.FANS).putExtra("uid", 10001L)).setup().recreate().get();
        // A restored fragment plus a freshly added one would give a count of 2; exactly 1 is
        // required.
        assertEquals(1, act.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserListFragment).count());
        RecyclerView list = act.findViewById(R.id.recycler);
        await(() -> size(list) == 1);
    }

    @Test
    public void ownWorksListsTheAuthorsComics() {
        login("13800000001", "123456");
        RecyclerView list = Robolectric.setupActivity(OwnWorksActivity.class).findViewById(R.id.recycler);
        await(() -> size(list) == 1);
        assertEquals("茄子日常", text(row(list, 0), R.id.tvTitle));
    }

    @Test
    public void officialMessagesAreMarkedReadAndOpenTheirPost() {
        login("13800000001", "123456");
        MessageActivity act = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView list = act.findViewById(R.id.recycler);
        // Opening the screen alone must both load the two messages and drop the server's unread
        // count for 10001 to 0.
        await(() -> size(list) == 2 && ServerData.unreadMessages(server, 10001) == 0);
        assertEquals("你的帖子上热门了", text(row(list, 0), R.id.tvTitle));
        // Tapping the row's whole item view opens ArticleDetailActivity for the message's post.
        tap(row(list, 0));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
