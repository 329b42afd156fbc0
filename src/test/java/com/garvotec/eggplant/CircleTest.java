/*
 * Exercises the circle feed, a post's page, my posts, paging and circle history through
 * Robolectric, checking both the views and what the test server stored. The helpers find a post's
 * row by article id in the adapter data and lay the list out at a fixed 1080 by 9000 size so its
 * rows exist. They also read the stored post as JSON through ServerData. Logging in here only
 * saves a user and token, so it must happen before a screen is set up. The paging tests swap the
 * presenter's model for one that records the pages asked for.
 */
package com.garvotec.eggplant;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.garvotec.eggplant.activity.ArticleDetailActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.MyArticleActivity;
import com.garvotec.eggplant.activity.UserHomeActivity;
import com.garvotec.eggplant.fragment.CircleListFragment;
import com.garvotec.eggplant.fragment.HomeCircleFragment;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.model.HomeCircleListModel;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ServerData;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33, 38-40 and 45: the circle feed, likes, pictures, paid posts, a post's page, my posts. */
public class CircleTest extends AppTest {

    /** The first circle tab of the main screen (user 0: not logged in), once its 3 approved posts and the ad are in. */
    private static CircleListFragment feed(long user) {
        // 0 skips login, so the feed is seen anonymously.
        if (user != 0) {
            login(user);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_comic_circle).performClick();
        // A one-slot array, because the lambda may only capture effectively final locals but must
        // keep the tab it found across polls.
        CircleListFragment[] tab = new CircleListFragment[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only HomeCircleFragment's children are searched; any other fragment gives an
                // empty list. Every child is assumed to be a CircleListFragment.
                for (Fragment c : f instanceof HomeCircleFragment ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                    // The last child of type 1 wins; other children leave the previous pick.
                    tab[0] = ((CircleListFragment) c).getType() == 1 ? (CircleListFragment) c : tab[0];
                }
            }
            // Ready only when that tab's adapter holds exactly four items, so a test never starts
            // on a half-loaded feed.
            return tab[0] != null && tab[0].getAdapter().getData().size() == 4;
        });
        return tab[0];
    }


    private static View row(RecyclerView list, int position) {
        // RecyclerView makes view holders only when laid out. Without this, the holder lookup
        // finds none, as it would for a row below the 9000-pixel height.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        // EXACTLY specs force this size whatever the views ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 9000);
    }

    private static View post(CircleListFragment feed, int articleId, int id) {
        // Rows are found by article id, not by index, so the ad or a new post shifting items does
        // not change which post is used.
        return row(feed.getView().findViewById(R.id.recycler), position(feed, articleId)).findViewById(id);
    }

    private static int position(CircleListFragment feed, int articleId) {
        List<CircleMsgEntity> data = feed.getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getArticleId() == articleId) {
                return i;
            }
        }
        // An id missing from the adapter data fails the test instead of returning -1.
        throw new AssertionError("no post " + articleId);
    }

    /** Binds the row now showing one post to another post, as the list does when it reuses a row. */
    private static View reuse(CircleListFragment feed, int shown, int next) {
        RecyclerView list = feed.getView().findViewById(R.id.recycler);
        // The holder is found from the shown post's topic view and then bound in place to the
        // other post's position, so any visibility left over from the first bind shows up.
        BaseViewHolder holder = (BaseViewHolder) list.findContainingViewHolder(post(feed, shown, R.id.topic));
        feed.getAdapter().onBindViewHolder(holder, position(feed, next));
        return holder.itemView;
    }

    private static View popup(int id) {
        // Waits until a popup has been shown, then searches the newest one for the view.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Null once the post is deleted on the server.
     */
    private static JsonObject stored(int post) {
        return ServerData.post(server, post);
    }

    @Test
    public void circleTabListsTheServersCategoriesAndPostsWithTheAdAndOpensThem() {
        CircleListFragment feed = feed(0);
        assertEquals("新番《星河少年》连载中", feed.getAdapter().getData().get(3).getText());
        // Tapping the text opens the post's page with its article id; tapping the author opens the
        // user home.
        post(feed, 2, R.id.tvContent).performClick();
        Intent next = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("articleId", 0));
        post(feed, 2, R.id.btnUserHome).performClick();
        assertEquals(UserHomeActivity.class.getName(), shadowOf(feed.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostIsLikedAndItsPictureOpensInTheViewerToBeSaved() {
        // User 10003 likes post 2 and then unlikes it. The count goes from 5 to 6 and back, and in
        // between the server's likedBy list holds only that user.
        CircleListFragment feed = feed(10003);
        post(feed, 2, R.id.goodNum).performClick();
        await(() -> "6".equals(text(post(feed, 2, R.id.goodNum))));
        assertEquals("[10003]", stored(2).get("likedBy").toString());
        post(feed, 2, R.id.goodNum).performClick();
        await(() -> "5".equals(text(post(feed, 2, R.id.goodNum))));

        ((ViewGroup) post(feed, 2, R.id.messagePictures)).getChildAt(2).performClick(); // picture 2 (child 0: play label)
        // Opening a picture raises the post's stored view count; the wait ends when it reaches 43.
        await(() -> stored(2).get("views").getAsInt() == 43);
        ViewGroup container = feed.getActivity().findViewById(R.id.container);
        // The viewer is the container's last child and the pager is its first child. Page 1 is the
        // second picture: child 2 of the grid, less the label at child 0, is picture index 1.
        ViewPager pages = (ViewPager) ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        assertEquals(View.VISIBLE, ((View) pages.getParent()).getVisibility());
        assertEquals(1, pages.getCurrentItem());
        layout(pages);
        // The pager is laid out so its first page exists; a long press then shows the popup with
        // the save item.
        pages.getChildAt(0).performLongClick();
        popup(R.id.tvSave).performClick();
        assertEquals("保存成功,在文件DCIM/qhmh下查看", ShadowToast.getTextOfLatestToast());
        // The download binds its service from its own thread: that (refused) bind stays in this test.
        await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aPaidPostIsBoughtWithTheUsersCoins() {
        // User 10003 has exactly enough coins. After buying, the balance is 0, the buyer list
        // holds that user, and the paid mark turns visible.
        CircleListFragment feed = feed(10003);
        post(feed, 3, R.id.needBuy).performClick();
        popup(R.id.btnBuy).performClick();
        await(() -> post(feed, 3, R.id.imgPaid2).getVisibility() == View.VISIBLE);
        assertEquals(0, ServerData.xcoin(server, 10003));
        assertEquals("[10003]", stored(3).get("buyers").toString());
    }

    @Test
    public void aPaidPostIsRefusedWithoutEnoughCoins() {
        // User 10002 lacks the coins, so the refusal toast shows and nobody is added as a buyer.
        CircleListFragment feed = feed(10002);
        post(feed, 3, R.id.needBuy).performClick();
        popup(R.id.btnBuy).performClick();
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", stored(3).get("buyers").toString());
    }

    @Test
    public void aPostsPageShowsItsCommentsTakesACommentAReplyALikeAndAReport() {
        login(10003);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", 1)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The post's page loads two comments before anything is checked.
        await(() -> detail.adapter.getData().size() == 2);
        assertEquals("星河少年第三话太燃了！", text(row(list, 0).findViewById(R.id.tvContent)));

        ((EditText) detail.findViewById(R.id.etComment)).setText("好看");
        detail.findViewById(R.id.btnSendComment).performClick();
        await(() -> detail.adapter.getData().size() == 3);
        // A new comment is put first in the adapter data.
        assertEquals("好看", detail.adapter.getData().get(0).getTextX());

        row(list, 3).performClick();
        popup(R.id.tvSave).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        reply.findViewById(R.id.btRelease).performClick();
        // An empty reply is refused on the spot, so the toast is checked without waiting.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.etSecondComment)).setText("下周");
        reply.findViewById(R.id.btRelease).performClick();
        // The reply lands on the first stored comment, which then holds two replies.
        await(() -> stored(1).getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("replies").size() == 2);

        row(list, 2).findViewById(R.id.imgGood).performClick();
        await(() -> "1".equals(text(row(list, 2).findViewById(R.id.num))));

        detail.findViewById(R.id.btnReport).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Choosing report item 1 is stored as 2 under the reporting user's id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> "{\"10003\":2}".equals(stored(1).get("reports").toString()));
    }

    @Test
    public void aPostsPageHidesStaleRepliesAndTellsThatACommentOrReplyFailedOffline() {
        login(10003);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", 1)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler);
        await(() -> detail.adapter.getData().size() == 2);
        // Before the new comment, row 2 belongs to a comment with a reply and shows the reply
        // area.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.llReply).getVisibility());
        ((EditText) detail.findViewById(R.id.etComment)).setText("好看");
        detail.findViewById(R.id.btnSendComment).performClick();
        await(() -> detail.adapter.getData().size() == 3);
        // The row of the comment with a reply now shows 同感, which has none.
        assertEquals("同感", text(row(list, 2).findViewById(R.id.tvComment)));
        // After the insert shifts the rows, the same row must hide that area rather than keep it
        // from its old comment.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.llReply).getVisibility());

        CommentsTest.offline();
        ((EditText) detail.findViewById(R.id.etComment)).setText("再看");
        detail.findViewById(R.id.btnSendComment).performClick();
        // Offline, sending a comment shows the network error string.
        await(() -> detail.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
        row(list, 3).performClick();
        popup(R.id.tvSave).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.etSecondComment)).setText("下周");
        // Counting from zero here lets the wait count only the toasts the reply causes.
        ShadowToast.reset();
        reply.findViewById(R.id.btRelease).performClick();
        // The reply and the reload after it fail: each shows the offline notice and its error.
        await(() -> ShadowToast.shownToastCount() == 4 && ShadowToast.showedToast(detail.getString(R.string.error_network)));
    }

    @Test
    public void myPostsShowTheirReviewStateAndAreDeletedAfterConfirming() {
        login(10001);
        MyArticleActivity mine = Robolectric.setupActivity(MyArticleActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler);
        CircleListFragment fragment = (CircleListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.getAdapter().getData().size() == 3);
        // User 10001 has three posts; the first one listed is article 4, shown with the
        // under-review drawable.
        assertEquals(4, fragment.getAdapter().getData().get(0).getArticleId());
        ImageView state = row(list, 0).findViewById(R.id.imgCheckStatus);
        assertEquals(R.drawable.ic_post_status_checking, shadowOf(state.getDrawable()).getCreatedFromResId());

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        // The confirm button is reached by position: the second child of the second child of the
        // dialog content's root view.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) dialog.getChildAt(1)).getChildAt(1).performClick();
        await(() -> fragment.getAdapter().getData().size() == 2);
        // The post is gone from the list and from the server.
        assertNull(stored(4));
    }

    @Test
    public void myPostsAreListedOnceWhenTheScreenIsRecreated() {
        login(10001);
        ActivityController<MyArticleActivity> mine = Robolectric.buildActivity(MyArticleActivity.class).setup();
        // After recreate, the container must hold one child, so the list is not added a second
        // time.
        mine.recreate();
        assertEquals(1, ((ViewGroup) mine.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void aReusedRowShowsOnlyTheTopicsOfItsNewPost() {
        CircleListFragment feed = feed(0);
        assertEquals(View.VISIBLE, post(feed, 1, R.id.topicOne).getVisibility()); // post 1 has 2 topics, post 2 one
        // Rebinding post 1's row to post 2 must hide the second topic slot it showed before.
        assertEquals(View.GONE, reuse(feed, 1, 2).findViewById(R.id.topicOne).getVisibility());

        login(10001);
        MyArticleActivity mine = Robolectric.setupActivity(MyArticleActivity.class);
        CircleListFragment fragment = (CircleListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.getAdapter().getData().size() == 3);
        assertEquals(View.GONE, reuse(fragment, 3, 4).findViewById(R.id.topic).getVisibility()); // post 4 has no topic
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        CircleListFragment feed = feed(0);
        List<Integer> asked = new ArrayList<>();
        // Every page request fails at once with the given error.
        feed.presenter.bindModel(new HomeCircleListModel() {
            @Override
            public void catCircleList(int page, int type, CompositeDisposable subscription,
                                      NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener) {
                asked.add(page);
                listener.error("网络错误");
            }
        });
        feed.showData(new ArrayList<>(), false); // a first page with more to come
        feed.onLoadMoreRequested();
        feed.onLoadMoreRequested();
        // Both load-more calls ask for page 2: a failed page is not counted as loaded, so it is
        // asked for again.
        assertEquals("[2, 2]", asked.toString());
    }

    @Test
    public void myPostsAskForEachFurtherPageOnce() {
        login(10001);
        MyArticleActivity mine = Robolectric.setupActivity(MyArticleActivity.class);
        CircleListFragment fragment = (CircleListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.getAdapter().getData().size() == 3);
        List<String> asked = new ArrayList<>();
        fragment.presenter.bindModel(new HomeCircleListModel() {
            @Override
            public void catMyArticleList(int page, int type, CompositeDisposable subscription,
                                         NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener) {
                // The listener is never called, so the request stays open and only the first call
                // is seen.
                asked.add("mine " + page);
            }

            @Override
            public void catCircleList(int page, int type, CompositeDisposable subscription,
                                      NetRequestListener<Result<ResultListBean<List<CircleMsgEntity>>>> listener) {
                asked.add("circle " + page); // for type 6 the same list of my posts
            }
        });
        fragment.showData(new ArrayList<>(), false); // a first page with more to come
        fragment.onLoadMoreRequested();
        // One load-more gives exactly one request, for page 2 of my posts, and none to the general
        // list.
        assertEquals("[mine 2]", asked.toString());
    }

    @Test
    public void aUsersPostsThatFailToLoadEndTheRefresh() {
        // User 99's posts fail to load; the wait ends only if that failure turns the refresh
        // spinner off.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("user_id", 99L)).setup().get();
        CircleListFragment posts = (CircleListFragment) home.getSupportFragmentManager().getFragments().get(0);
        SwipeRefreshLayout refresh = posts.getView().findViewById(R.id.refresh);
        posts.onRefresh();
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void circleHistoryEntriesAreDeletedFromTheDatabase() {
        CircleListFragment feed = feed(0);
        // Opening post 2 records it in the circle history database.
        post(feed, 2, R.id.tvContent).performClick();
        // commitNow attaches the history fragment at once, so its type 9 list is already filled
        // when the size is checked.
        CircleListFragment history = CircleListFragment.newInstance(9);
        ((MainActivity) feed.getActivity()).getSupportFragmentManager().beginTransaction().add(history, null).commitNow();
        assertEquals(1, history.getAdapter().getData().size());
        history.enterEditMode();
        history.selectAll();
        history.deleteSelected();
        // Deleting all selected entries empties the table, including post 2's row.
        assertEquals(0, SQLHelper.getInstance().getAllCircleMsgs().size());
        assertNull(SQLHelper.getInstance().getCircleMsgById(2));
    }
}
