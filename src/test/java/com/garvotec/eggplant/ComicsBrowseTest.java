/*
 * Drives the comics browsing screens under Robolectric against the seeded test server and checks
 * what each screen lists and which screen a tap launches. A test seeds extra server data through
 * ServerData when it needs it, builds the activity, and then polls with await, because list data
 * and server answers arrive asynchronously. The static helpers let a test reach a row by position,
 * compare a list's items by id, and pop the next launched intent while checking its target class.
 * The last test binds an adapter directly with no activity.
 */
package com.garvotec.eggplant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.eggplant.activity.CategoryActivity;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.RecommendActivity;
import com.garvotec.eggplant.activity.Search2Activity;
import com.garvotec.eggplant.activity.SearchActivity;
import com.garvotec.eggplant.adapter.HomeItemAdapter;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.fragment.CategoryFragment;
import com.garvotec.eggplant.fragment.HomeHomeFragment;
import com.garvotec.eggplant.fragment.RecommendFragment;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20-24: the comics home feed, new/hot lists, categories with filters and search. */
public class ComicsBrowseTest extends AppTest {

    /**
     * Scrolls first because a RecyclerView only has holders for laid-out positions. The await then
     * polls until a holder exists for this adapter position, so the final lookup cannot return
     * null. The hot list test calls it with position 10 while ten ids are loaded and then waits
     * for twelve ids.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the adapter's data, not the visible rows, in data order. A WorkEntity gives its id,
     * and any other item is cast to CircleMsgEntity and gives its article id, so an item of a
     * third type throws ClassCastException.
     */
    private static List<Object> ids(RecyclerView list) {
        List<Object> ids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(item instanceof WorkEntity ? ((WorkEntity) item).getId() : ((CircleMsgEntity) item).getArticleId());
        }
        return ids;
    }

    /**
     * Uses List.equals, so order and count must both match: data 4, 3 does not satisfy
     * awaitIds(list, 3, 4).
     */
    private static void awaitIds(RecyclerView list, Object... ids) {
        await(() -> ids(list).equals(Arrays.asList(ids)));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * launches in order. The assertion fails unless the launch targets the given screen.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, shadowOf(intent).getIntentClass());
        return intent;
    }

    @Test
    public void homeFeedShowsBannersWithTheTwoAdsAndOpensWhatIsTapped() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Picks the fragment by type rather than by index; get() throws if no attached fragment is
        // a HomeHomeFragment.
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeHomeFragment).findFirst().get();
        RecyclerView list = home.getView().findViewById(R.id.recycler);
        // 3 sections of 3, 2 and 2 comics, each under its header, and a picture row.
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
        View header = row(list, 0);
        // Reaches the ViewPager as the first child of the first child of the banner view, so this
        // depends on the banner widget's internal layout.
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) header.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
        // Five pages are three server banners plus the two ads. With one banner added, the next
        // test expects 4 + 2 = 6. The child count check makes sure a page view exists before it is
        // clicked.
        await(() -> banner.getAdapter().getCount() == 5 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // The first banner page opens comic 3. Since 0 is the default, a missing extra fails the
        // assertion.
        assertEquals(3, opened(main, ComicThemeActivity.class).getIntExtra("comic_id", 0));

        // Row 1 is the first section header, and it opens the section list with type 101 and that
        // section's title. Row 2, the first comic under it, opens comic 1.
        row(list, 1).performClick();
        Intent section = opened(main, RecommendActivity.class);
        assertEquals(101, section.getIntExtra("type", 0));
        assertEquals("热门推荐", section.getStringExtra("title"));
        row(list, 2).performClick();
        assertEquals(1, opened(main, ComicThemeActivity.class).getIntExtra("comic_id", 0));
        header.findViewById(R.id.btnCategory).performClick();
        opened(main, CategoryActivity.class);
    }

    @Test
    public void homeBannersKeepTheServersLinkBannerBesideTheAds() {
        // Seeded before setup so that the home feed's first banner request already includes this
        // link banner.
        ServerData.addBanner(server, "{\"thumb\": \"/img/banner4.png\", \"tag\": 4, \"url\": \"https://www.example.com/event\"}");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeHomeFragment).findFirst().get();
        RecyclerView list = home.getView().findViewById(R.id.recycler);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
        await(() -> banner.getAdapter().getCount() == 6); // 4 banners and 2 ads
    }

    @Test
    public void hotListPagesToItsEndAndFollowsAComic() {
        // Adds eight comics to the four seeded ones, which makes 12 in all. The first page stops
        // at 10, and scrolling to position 10 loads the last 2.
        ServerData.addComics(server, 8);
        // Logs in user 10003, so the follow below is recorded on the server for that user.
        login(10003);
        // The HOT extra selects the hot list, which the title assertion confirms.
        RecommendActivity hot = Robolectric.buildActivity(RecommendActivity.class,
                new Intent().putExtra("recommend", C.Recommend.HOT)).setup().get();
        assertEquals("热门作品", ((TextView) hot.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = hot.findViewById(R.id.recycler);
        await(() -> ids(list).size() == 10);
        // The order is the server's hot ranking, not id order: 1, 2, 4, 3, then 107, one of the
        // added comics.
        assertEquals(Arrays.asList(1, 2, 4, 3, 107), ids(list).subList(0, 5));
        row(list, 10);
        await(() -> ids(list).size() == 12);

        // First waits for the server to record that user 10003 follows comic 1, then for row 0's
        // button to show the followed label. row is called inside the poll so the label is read
        // from the row's current holder.
        row(list, 0).findViewById(R.id.btnFollow).performClick();
        await(() -> ServerData.followsComic(server, 10003, 1));
        await(() -> ((TextView) row(list, 0).findViewById(R.id.btnFollow)).getText().toString().equals("已关注"));
    }

    @Test
    public void categoryFiltersAreAppliedByTheServer() {
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        await(() -> category.findViewById(R.id.recycler) != null);
        // The category screen shows five tabs.
        assertEquals(5, ((RecyclerView) category.findViewById(R.id.tabRecycler)).getAdapter().getItemCount());
        RecyclerView list = category.findViewById(R.id.recycler);
        // Each filter is awaited because the server applies it. Free leaves 3 and 4, hottest
        // reorders them to 4, 3, and finished leaves only 4.
        awaitIds(list, 3, 1, 2, 4);
        category.findViewById(R.id.rbBuyFree).performClick();
        awaitIds(list, 3, 4);
        category.findViewById(R.id.rbHottest).performClick();
        awaitIds(list, 4, 3);
        category.findViewById(R.id.rbOverYes).performClick();
        awaitIds(list, 4);
    }

    @Test
    public void followAnswersForRowsThatARefreshTookAwayAreIgnored() {
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        await(() -> category.findViewById(R.id.recycler) != null);
        RecyclerView works = category.findViewById(R.id.recycler);
        awaitIds(works, 3, 1, 2, 4);
        category.findViewById(R.id.rbBuyFree).performClick();
        awaitIds(works, 3, 4);
        // Finds the fragment whose view holds the shown list, because several category fragments
        // can be attached.
        Fragment shown = category.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.recycler) == works).findFirst().get();
        ((CategoryFragment) shown).onFollowChanged(4, 3, 1); // the answer to a follow tapped on the 4th row

        // The second half repeats the case on the paged hot list: 4 seeded plus 8 added comics
        // give 10 rows, then 12 after paging.
        ServerData.addComics(server, 8);
        RecommendActivity hot = Robolectric.buildActivity(RecommendActivity.class,
                new Intent().putExtra("recommend", C.Recommend.HOT)).setup().get();
        RecyclerView list = hot.findViewById(R.id.recycler);
        await(() -> ids(list).size() == 10);
        row(list, 10);
        await(() -> ids(list).size() == 12);
        // Keeps the id at index 11, the 12th row, before the refresh cuts the list back to 10.
        int last = (Integer) ids(list).get(11);
        RecommendFragment recommend = (RecommendFragment) hot.getSupportFragmentManager().getFragments().get(0);
        row(list, 0);
        // After the refresh only the first page of ten is loaded, so position 11 no longer exists
        // when the late answer below arrives. The test passes if that call throws nothing.
        recommend.onRefresh();
        await(() -> ids(list).size() == 10);
        recommend.onFollowChanged(last, 11, 1); // tapped on the 12th row
    }

    @Test
    public void searchShowsHotWordsKeepsHistoryAndOpensAllResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ViewGroup hot = search.findViewById(R.id.flexBox);
        // The server's four hot words become the four children of the flex box.
        await(() -> hot.getChildCount() == 4);
        EditText input = search.findViewById(R.id.etSearch);
        // Searching while the box is empty only shows a prompt toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        input.setText("茄子");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView comics = search.findViewById(R.id.recyclerComic);
        // The keyword matches comics 2 and 4.
        awaitIds(comics, 2, 4);
        assertEquals(View.GONE, ReadingTest.row(comics, 0).findViewById(R.id.btnFollow).getVisibility()); // no follow handler here
        // History is kept in shared preferences as comma-terminated entries, so one search stores
        // the keyword followed by a comma.
        assertEquals("茄子,", SPUtil.get(search, "search_history", ""));

        ArrayList<View> more = new ArrayList<>();
        // Finds the link by its text and clicks the first view that matches.
        search.getWindow().getDecorView().findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        // Reuses the launched intent so the full results screen gets the same extras the search
        // screen passed.
        Intent all = opened(search, Search2Activity.class);
        RecyclerView allComics = Robolectric.buildActivity(Search2Activity.class, all).setup().get().findViewById(R.id.recycler);
        awaitIds(allComics, 2, 4);
        // The full results list shows the follow button that the preview list hides.
        assertEquals(View.VISIBLE, ReadingTest.row(allComics, 0).findViewById(R.id.btnFollow).getVisibility());

        // Type 0 searches posts, where the same keyword matches post 2.
        Search2Activity posts = Robolectric.buildActivity(Search2Activity.class, new Intent()
                .putExtra("type", 0).putExtra("keyword", "茄子")).setup().get();
        RecyclerView postList = posts.findViewById(R.id.recycler);
        awaitIds(postList, 2);
    }

    @Test
    public void searchHistoryKeepsALongerEntryEndingWithTheKeyword() {
        // Seeds one history entry before the screen reads it.
        SPUtil.put(RuntimeEnvironment.getApplication(), "search_history", "好茄子,");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", 1)).setup().get();
        EditText input = search.findViewById(R.id.etSearch);
        input.setText("茄子");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new keyword goes in front. The old entry, which only ends with the keyword, is kept
        // and is not treated as a duplicate.
        assertEquals("茄子,好茄子,", SPUtil.get(search, "search_history", ""));

        // Clearing the box brings the history list back, so its rows can be reached.
        input.setText(""); // back to the history
        // Deletes row 0, the newest entry, which leaves only the older one.
        ReadingTest.row(search.findViewById(R.id.recyclerHistory), 0).findViewById(R.id.del).performClick();
        assertEquals("好茄子,", SPUtil.get(search, "search_history", ""));
    }

    @Test
    public void aRankedRowReusedForTheFourthPlaceShowsNoRankIcon() {
        HomeItemAdapter adapter = new HomeItemAdapter();
        List<HomeMultipleItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(new HomeMultipleItem());
            items.get(i).setStyle(i == 0 ? 0 : 1); // a section header and its four ranked works
        }
        adapter.setNewData(items);
        // The header view shifts adapter positions by one, so data index i binds at position i +
        // 1. Position 2 is data 1, the first ranked work, and position 5 is data 4, the fourth.
        adapter.addHeaderView(new View(RuntimeEnvironment.getApplication())); // as on the home feed
        // One holder of view type 1 is bound twice to mimic recycling, so the second bind must
        // clear the icon the first bind set.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        adapter.bindViewHolder(row, 2); // first place
        assertNotNull(((ImageView) row.getView(R.id.imgLevel)).getDrawable());
        adapter.bindViewHolder(row, 5); // fourth place
        assertNull(((ImageView) row.getView(R.id.imgLevel)).getDrawable());
    }
}
