/*
 * Checks the VIP purchase and its order records, the recharge help and customer service web pages,
 * daily check-in, a token the server rejects, and the web container screens. It reuses the static
 * row, size, tap and text helpers from PeopleTest and the click helper from ReadingTest. url reads
 * the last address a WebView was told to load. The test server's state is read and changed through
 * ServerData (last order, marking it paid, clearing products, coin totals) between screen actions,
 * and one test shifts the default time zone and restores it in a finally block.
 */
package com.garvotec.eggplant;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aaabbbccc.webapp.H5GameActivity;
import com.garvotec.eggplant.activity.HtmlActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.ProtocolActivity;
import com.garvotec.eggplant.activity.PurchaseVipActivity;
import com.garvotec.eggplant.activity.RechangeHelpOrConstactCoustomerServiceActivity;
import com.garvotec.eggplant.activity.RechangeRecordActivity;
import com.garvotec.eggplant.dialog.RechangingDialog;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.util.SPUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import apiserver.ServerData;

import static com.garvotec.eggplant.PeopleTest.row;
import static com.garvotec.eggplant.PeopleTest.size;
import static com.garvotec.eggplant.PeopleTest.tap;
import static com.garvotec.eggplant.PeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 53-56 and 59: VIP, recharge records and help, daily sign-in, web pages. */
public class WalletTest extends AppTest {

    static String url(WebView web) {
        // This is the last address passed to the WebView to load, not a page the view navigated to
        // on its own.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void buyingVipLeavesAnUnpaidOrderInTheRecords() {
        login("13800000003", "111111");
        PurchaseVipActivity vip = Robolectric.setupActivity(PurchaseVipActivity.class);
        // The purchase screen shows four products from the server before buying.
        await(() -> size(vip.findViewById(R.id.recycler)) == 4);
        assertEquals("https://h5.app.example/vip/index.html?src=privilege", url(vip.findViewById(R.id.wv_ad)));
        tap(vip.findViewById(R.id.btnPurchaseVip));
        // Tapping buy opens the pay sheet as a popup window, read as the application's latest one.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("VIP月卡", text(pay, R.id.tv_title));
        tap(pay.findViewById(R.id.btnPay));
        await(() -> ShadowDialog.getLatestDialog() instanceof RechangingDialog);
        // lastOrder gives the order id and the paid flag separated by one space, so order[1] is
        // "false" while the order is unpaid.
        String[] order = ServerData.lastOrder(server).split(" ");
        assertEquals("false", order[1]);
        // Paying opens the cashier address with the order id appended.
        assertEquals("https://pay.app.example/cashier?order=" + order[0], shadowOf(vip).getNextStartedActivity().getDataString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_order_detail));
        assertEquals(RechangeRecordActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        RechangeRecordActivity records = Robolectric.setupActivity(RechangeRecordActivity.class);
        await(() -> size(records.findViewById(R.id.recycler)) == 1);
        assertEquals("待支付", text(row(records.findViewById(R.id.recycler), 0), R.id.tv_state));
        // Marking the order paid on the server changes nothing on screen until onRefresh reloads
        // the list.
        ServerData.markPaid(server, order[0]);
        records.onRefresh();
        await(() -> "已支付".equals(text(row(records.findViewById(R.id.recycler), 0), R.id.tv_state)));
    }

    @Test
    public void noProductChosenShowsItsToastAndNoRecordsShowTheEmptyView() {
        login("13800000003", "111111");
        ServerData.clearProducts(server);
        PurchaseVipActivity vip = Robolectric.setupActivity(PurchaseVipActivity.class);
        // With the server's products cleared the list counts one row, and buying without a chosen
        // product only shows a toast.
        await(() -> size(vip.findViewById(R.id.recycler)) == 1);
        tap(vip.findViewById(R.id.btnPurchaseVip));
        assertEquals("请选择一个套餐", ShadowToast.getTextOfLatestToast());

        RechangeRecordActivity records = Robolectric.setupActivity(RechangeRecordActivity.class);
        // With no orders the records adapter shows its empty view.
        await(() -> records.adapter.getEmptyViewCount() == 1);
    }

    @Test
    public void helpAndCustomerServiceLoadTheServersPages() {
        login("13800000003", "111111");
        RechangeHelpOrConstactCoustomerServiceActivity help = Robolectric.buildActivity(RechangeHelpOrConstactCoustomerServiceActivity.class,
                new Intent().putExtra("BIND_DATA", 1)).setup().get();
        await(() -> "https://h5.app.example/help/index.html?src=loadhelp".equals(url(help.findViewById(R.id.wv_content))));
        tap(help.findViewById(R.id.tv_coustomer_service));
        Intent next = shadowOf(help).getNextStartedActivity();
        RechangeHelpOrConstactCoustomerServiceActivity chat = Robolectric.buildActivity(RechangeHelpOrConstactCoustomerServiceActivity.class, next).setup().get();
        await(() -> "https://kefu.app.example/chat".equals(url(chat.findViewById(R.id.wv_content))));
    }

    @Test
    public void helpPageLinksOfOtherSchemesAndLocalFilesAreNotOpened() {
        login("13800000003", "111111");
        RechangeHelpOrConstactCoustomerServiceActivity help = Robolectric.buildActivity(RechangeHelpOrConstactCoustomerServiceActivity.class,
                new Intent().putExtra("BIND_DATA", 1)).setup().get();
        WebView web = help.findViewById(R.id.wv_content);
        await(() -> "https://h5.app.example/help/index.html?src=loadhelp".equals(url(web)));
        // File access is off in the help page's WebView settings.
        assertFalse(web.getSettings().getAllowFileAccess());
        // The page's client does not load a file address, so the last loaded address stays the
        // help page, while an address on the help host is loaded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///data/data/com.garvotec.eggplant/shared_prefs/eggplant.xml");
        assertEquals("https://h5.app.example/help/index.html?src=loadhelp", url(web));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app.example/help/pay.html");
        assertEquals("https://h5.app.example/help/pay.html", url(web));
    }

    @Test
    public void aSignBeforeLocalMidnightIsYesterdaysInTheMeTab() throws InterruptedException {
        login("13800000001", "123456");
        TimeZone zone = TimeZone.getDefault();
        try {
            if (System.currentTimeMillis() % 86400000L < 60000) {
                Thread.sleep(60000); // local midnight below is a whole minute into the UTC day
            }
            // minutes counts whole minutes since the start of the UTC day.
            long now = System.currentTimeMillis(), minutes = now % 86400000L / 60000;
            // Signed at the start of this UTC day, and local midnight has passed since.
            TimeZone.setDefault(TimeZone.getTimeZone(minutes > 18 * 60 ? "GMT+06:00" : String.format("GMT-%02d:%02d", minutes / 60, minutes % 60)));
            // Stores the start of the current UTC day as the local sign-in time.
            SPUtil.putValue(RuntimeEnvironment.getApplication(), "810001sign_today", now - now % 86400000L);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            tap(main.findViewById(R.id.rbMyself));
            ImageView checkIn = main.findViewById(R.id.imgCheckIn);
            // The icon must be the not-yet-signed one.
            assertEquals(R.drawable.ic_check_in_start, shadowOf(checkIn.getDrawable()).getCreatedFromResId());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void signingInOnceADayAddsTheServersCoins() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rbMyself));
        tap(main.findViewById(R.id.btnCheckIn));
        await(() -> main.findViewById(R.id.btnCheck) != null);
        // The seventh day's item offers 30 coins.
        assertEquals("+30", text(main.findViewById(R.id.sevenItem), R.id.tvCoin));
        View check = main.findViewById(R.id.btnCheck);
        tap(check);
        await(() -> !check.isEnabled());
        assertEquals("签到成功，获得5币", ShadowToast.getTextOfLatestToast());
        // The button is disabled after signing, the toast reports five coins, and the server's
        // total for user 10001 is 55.
        assertEquals(55, ServerData.xcoin(server, 10001));

        // Signed on another device: the server answers 203 and adds nothing.
        SPUtil.putValue(main, "810001sign_today", 0L);
        ViewGroup container = main.findViewById(R.id.container);
        // The container's last child is tapped before the check-in panel is opened again.
        tap(container.getChildAt(container.getChildCount() - 1));
        tap(main.findViewById(R.id.btnCheckIn));
        await(() -> main.findViewById(R.id.btnCheck) != null && main.findViewById(R.id.btnCheck).isEnabled());
        tap(main.findViewById(R.id.btnCheck));
        await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // The coin total stays at 55.
        assertEquals(55, ServerData.xcoin(server, 10001));
    }

    @Test
    public void aTokenTheServerDoesNotKnowAsksToLogInAgainAndDropsTheUser() {
        // The saved user carries a token the server does not know.
        SPUtil.saveUser(new Gson().fromJson("{\"id\":10001,\"token\":\"gone\"}", UserEntity.class));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rbMyself));
        tap(main.findViewById(R.id.btnCheckIn));
        // The stored user is cleared, a dialog is shown, and confirming it opens the login screen.
        await(() -> SPUtil.getUser() == null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ReadingTest.click(null, main.getString(R.string.confirm)));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPagesOpenInTheWebContainerAndEmptyUrlsAreIgnored() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // An empty address starts no activity.
        HtmlActivity.start(main, "");
        assertNull(shadowOf(main).getNextStartedActivity());
        HtmlActivity.start(main, "https://www.example.com/a");
        Intent next = shadowOf(main).getNextStartedActivity();
        // A non-empty address opens H5GameActivity with the address in the "url" extra.
        assertEquals(H5GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.com/a", next.getStringExtra("url"));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, new Intent().putExtra("url", "https://www.example.com/b")).setup().get();
        // HtmlActivity started directly loads its own "url" extra.
        assertEquals("https://www.example.com/b", url(html.findViewById(R.id.webView)));

        ProtocolActivity protocol = Robolectric.setupActivity(ProtocolActivity.class);
        // The back handler finishes the protocol screen even when it is given a null view.
        protocol.onClickProtocolBack(null);
        assertTrue(protocol.isFinishing());
    }
}
