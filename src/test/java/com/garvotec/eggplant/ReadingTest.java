/*
 * Robolectric checks of a comic's detail page, the reader, reading settings, chapter purchases,
 * follows and sharing. Screens are built with their id extras through read and detail. Lists are
 * reached through the fragments' recyclers and laid out with row before rows are read, and popups
 * and dialogs come from the shadows' latest ones. Purchase and follow results are checked against
 * ServerData, reading history against SQLHelper and settings against SPUtil. Two click variants
 * exist: one looks for a label in a view tree, and one clears ButterKnife's debounce flag before
 * clicking.
 */
package com.garvotec.eggplant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.activity.PurchaseVipActivity;
import com.garvotec.eggplant.adapter.ComicChapterAdapter;
import com.garvotec.eggplant.adapter.ComicReadAdapter;
import com.garvotec.eggplant.dialog.PayDialog;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.util.SPUtil;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-30: a comic's detail page, reading, reading settings, buying a chapter, following, sharing. */
public class ReadingTest extends AppTest {

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The list of the activity's n-th fragment. */
    static RecyclerView list(FragmentActivity a, int n) {
        // Fragments are indexed in the order the manager holds them; the tests use 0 for the intro
        // and 1 for the chapter list, and it throws when that fragment has no view yet.
        return a.getSupportFragmentManager().getFragments().get(n).getView().findViewById(R.id.recycler);
    }

    static int rows(RecyclerView list) {
        // Counts data items only, so header or footer rows of the adapter are left out.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row at the adapter position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Laid out at 1080x1920, so only positions that fit get a holder, and any other position
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing the text under the root (a button of the latest dialog when root is null). */
    static boolean click(View root, String text) {
        // Falls back to the latest dialog only at the top call, because recursive calls always
        // pass a child.
        View v = root != null ? root : ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Unlike the children-first search in PeopleTest, this checks the view itself before its
        // children.
        if (v instanceof TextView && text.equals(text(v))) {
            return v.performClick();
        }
        // A matching view whose click is not handled returns false here, and the search moves on
        // to its siblings.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks a ButterKnife-bound view; its "enabled" flag, left off when a test ends right after a click, is set first. */
    static void click(View v) throws ReflectiveOperationException {
        // The flag is a static field read by reflection, so setBoolean takes a null receiver; if
        // the field is not there, the reflective exception propagates.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        v.performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static ComicReadActivity read(int comic, int chapter) {
        return Robolectric.buildActivity(ComicReadActivity.class, new Intent().putExtra("work_id", comic)
                .putExtra("chapter_id", chapter)).setup().get();
    }

    static int pages(ComicReadActivity reader) {
        // Counts every adapter item, unlike rows, which counts only the data list.
        return ((RecyclerView) reader.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    static ComicThemeActivity detail(int comic) {
        return Robolectric.buildActivity(ComicThemeActivity.class, new Intent().putExtra("comic_id", comic)).setup().get();
    }

    /** Taps the buy buttons of the reader's paywall and of the buy popup. */
    static void buy() {
        // Both buy buttons are pressed without waiting in between; the popup read next must be the
        // one the dialog's button opened.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy).performClick();
        popup().getContentView().findViewById(R.id.btnBuy).performClick();
    }

    @Test
    public void detailPageListsChaptersInBothOrdersAndOpensOne() {
        ComicThemeActivity page = detail(3);
        RecyclerView chapters = list(page, 1);
        await(() -> rows(chapters) >= 2);
        // tvHistory shows the first chapter before any has been read.
        assertEquals("第1话 失踪", text(page.findViewById(R.id.tvHistory)));
        // The order button in row 0 reverses the list, and after that row 1 holds chapter 301.
        row(chapters, 0).findViewById(R.id.btnOrder).performClick();
        row(chapters, 1).performClick();
        assertEquals(301, shadowOf(page).getNextStartedActivity().getIntExtra("chapter_id", 0));
        RecyclerView intro = list(page, 0);
        // The intro's last row must end with a decoded picture in its first child.
        await(() -> ((ImageView) ((ViewGroup) row(intro, intro.getAdapter().getItemCount() - 1)).getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void theChapterListsAdRowOpensNoChapter() {
        ComicThemeActivity page = detail(3);
        RecyclerView chapters = list(page, 1);
        await(() -> rows(chapters) == 3); // 2 chapters and the ad
        // Position 3 lies past the last data index, so the adapter has at least one row ahead of
        // its data, and tapping this row starts no activity.
        row(chapters, 3).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theIntroLoadsItsGuessListAgainWhenItsViewIsRebuilt() {
        ComicThemeActivity page = detail(3);
        Fragment intro = page.getSupportFragmentManager().getFragments().get(0);
        await(() -> list(page, 0).getAdapter() != null && rows(list(page, 0)) > 0);
        // Detaching and then attaching with commitNow destroys the fragment's view and builds it
        // again while the fragment itself lives on.
        page.getSupportFragmentManager().beginTransaction().detach(intro).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(intro).commitNow();
        // The list has to be looked up again, because the old RecyclerView went away with the old
        // view.
        RecyclerView guesses = intro.getView().findViewById(R.id.recycler);
        await(() -> guesses.getAdapter() != null && rows(guesses) > 0);
        assertEquals(1, ((ViewGroup) row(guesses, guesses.getAdapter().getItemCount() - 1)).getChildCount()); // one end picture
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    public void readerShowsPagesKeepsHistoryAndTogglesBarsAndChapters() throws Exception {
        ComicReadActivity reader = read(3, 301);
        await(() -> pages(reader) == 2);
        // Opening chapter 301 records it as the reading history for comic 3.
        assertEquals(301, SQLHelper.getInstance().getWorkById(3).getChapter_id());
        RecyclerView list = reader.findViewById(R.id.recycler);
        await(() -> {
            // The scaled page view inside BigImageView may not exist yet, so null is tolerated
            // while polling.
            SubsamplingScaleImageView page = ((BigImageView) row(list, 0).findViewById(R.id.img)).getSSIV();
            if (page != null && page.getWidth() > 0) { // drawn as on a screen
                // Drawing into an offscreen bitmap lets the page view run its drawing path on each
                // poll, and the loop waits for isReady.
                page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            return page != null && page.isReady();
        });
        // A down then an up 50 ms later at mid-height forms a tap, which hides the top bar.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, list.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, list.getHeight() / 2f, 0));
        assertEquals(View.GONE, reader.findViewById(R.id.layoutTop).getVisibility());

        click(reader.findViewById(R.id.btnPre));
        // Chapter 301 is the first, so going back only shows the start-of-book toast.
        assertEquals(reader.getString(R.string.already_start_page), ShadowToast.getTextOfLatestToast());
        click(reader.findViewById(R.id.btnNext));
        await(() -> "第2话 线索".equals(text(reader.findViewById(R.id.tvTitle))));
        // Moving to the next chapter updates the stored history to 302.
        assertEquals(302, SQLHelper.getInstance().getWorkById(3).getChapter_id());
        click(reader.findViewById(R.id.btnNext));
        // 302 is the last chapter, so going forward again only shows the end toast.
        assertEquals(reader.getString(R.string.already_end_page), ShadowToast.getTextOfLatestToast());
    }

    /** The page the view was last told to show. */
    static Object shownPage(BigImageView view) {
        try {
            // Reads the private mUri field; a reflection failure becomes an AssertionError so the
            // await fails loudly.
            java.lang.reflect.Field uri = BigImageView.class.getDeclaredField("mUri");
            uri.setAccessible(true);
            return uri.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReusedPageRowKeepsItsPageWhenTheEarlierPageLoadsLate() throws Exception {
        ComicReadActivity reader = read(3, 301);
        await(() -> pages(reader) == 2);
        RecyclerView list = reader.findViewById(R.id.recycler);
        ComicReadAdapter adapter = (ComicReadAdapter) list.getAdapter();
        BigImageView view = row(list, 0).findViewById(R.id.img);
        await(() -> shownPage(view) != null); // the first page is loaded and kept in memory
        ComicContentEntity.ContentsBean first = adapter.getData().get(0);
        // A content entry with only a url, pointing at another image on the server.
        ComicContentEntity.ContentsBean other = new Gson().fromJson("{\"url\": \"" + server.baseUrl() + "img/other.png\"}", ComicContentEntity.ContentsBean.class);
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        adapter.getData().set(0, other);
        // Binding the same holder to the other page and then back to the first plays out a row
        // being reused while the earlier load is still pending.
        adapter.bindViewHolder(holder, 0); // its size is still loading when
        adapter.getData().set(0, first);
        adapter.bindViewHolder(holder, 0); // the row is reused for the first page again
        boolean[] loaded = {false};
        // A separate Glide load of the other URL flips the flag once that image has been
        // delivered.
        Glide.with(reader).asBitmap().load(other.getUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loaded[0] = true;
            }
        });
        await(() -> loaded[0]);
        // Running the due main-looper tasks lets any late callback for the other page reach the
        // view before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The view must still show the first page's URI.
        assertEquals(Uri.parse(first.getUrl()), shownPage(view));
    }

    @Test
    public void readingSettingsAreKept() throws Exception {
        ComicReadActivity reader = read(3, 301);
        click(reader.findViewById(R.id.btnSetting));
        // The page switch turns tap-to-turn off; the night switch stores night mode and dims the
        // window brightness to 0.2, within a tolerance of 0.01.
        popup().getContentView().findViewById(R.id.switchPage).performClick();
        popup().getContentView().findViewById(R.id.switchNight).performClick();
        assertFalse((boolean) SPUtil.get(reader, "isCanScrollPageByClick", true));
        assertTrue((boolean) SPUtil.get(reader, "isNightMode", false));
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void buyingALockedChapterTakesTheCoinsAndOpensItForThatUserOnlyOthersGoToRecharge() {
        login("13800000001", "123456");
        ComicReadActivity reader = read(1, 103);
        buy();
        // Once bought, chapter 103 loads its 4 pages, and this account's balance reads 30.
        await(() -> pages(reader) == 4);
        assertEquals(30, ServerData.xcoin(server, 10001));

        login("13800000003", "111111");
        ComicReadActivity other = read(1, 103);
        buy();
        // The second account cannot pay, so the purchase fails with this toast.
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, pages(other));
        assertEquals(5, ServerData.xcoin(server, 10003));
        // On the failure, no page loads, the balance reads 5 and no purchase of 103 is recorded
        // for 10003.
        assertFalse(ServerData.bought(server, 10003, 103));
        View recharge = popup().getContentView().findViewById(R.id.btnBuy);
        // After a failed purchase, the popup's buy button turns into the recharge button and opens
        // PurchaseVipActivity.
        assertEquals(other.getString(R.string.to_rechange), text(recharge));
        recharge.performClick();
        assertEquals(PurchaseVipActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowFromTheDetailPage() {
        login("13800000003", "111111");
        ComicThemeActivity page = detail(1);
        TextView follow = page.findViewById(R.id.btnFollow);
        // A non-null boughtEntity on the chapter adapter marks the detail data as loaded before
        // the button is read.
        await(() -> ((ComicChapterAdapter) list(page, 1).getAdapter()).boughtEntity != null);
        assertEquals(page.getString(R.string.attention), text(follow));
        follow.performClick();
        await(() -> page.getString(R.string.followed).equals(text(follow)));
        assertTrue(ServerData.followsComic(server, 10003, 1));

        follow.performClick();
        // Unfollowing needs the dialog's OK button, found by its label.
        click(null, "OK");
        await(() -> page.getString(R.string.attention).equals(text(follow)));
        assertFalse(ServerData.followsComic(server, 10003, 1));
    }

    @Test
    public void shareShowsTheServersLink() throws Exception {
        ComicReadActivity reader = read(3, 301);
        await(() -> pages(reader) == 2);
        click(reader.findViewById(R.id.btnShare));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The share dialog's title ends with the share path the server returned.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().endsWith("/share/app.html"));
    }
}
