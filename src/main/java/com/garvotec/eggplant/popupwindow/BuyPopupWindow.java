/*
 * Shows a purchase dialog for either one chapter or one article. Callers set it up through chained
 * setters: setChapter or setArticle, setArticleMode, setPrice and setChapterTitle. A click on the
 * buy button sends the purchase through Http, and its subscription is kept in the shared
 * CompositeDisposable. On success the listener gets onBought and the window dismisses. On failure
 * the button is relabelled, and that label is the only state that makes the next click open
 * PurchaseVipActivity instead of buying again.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.PurchaseVipActivity;
import com.garvotec.eggplant.base.BasePopupWindow;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

public class BuyPopupWindow extends BasePopupWindow {
    private Button buyButton;
    private TextView chapterTitleView;
    /**
     * Set to true by a successful chapter purchase or by setPurchased. dismiss reads it only in
     * chapter mode, where false makes it finish the host activity.
     */
    private boolean purchased;
    private OnBuyListener listener;
    private int chapterGroupId;
    private int chapterId;
    private int articleId;
    private int articleIndex;
    /**
     * Picks the purchase endpoint in postBuy and whether dismiss clears subscriptions and may
     * finish the activity; false means chapter mode.
     */
    private boolean articleMode;
    private ComicContentEntity.PriceBean priceBean;
    /**
     * Holds the subscriptions of the purchase requests; dismiss clears it only in chapter mode.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public BuyPopupWindow(Activity activity) {
        super(activity);
    }

    /**
     * Article mode sends only articleId and reports articleId and articleIndex. Chapter mode sends
     * the group and chapter ids and reports zeros. Both branches dismiss the window only on
     * success.
     */
    private void postBuy() {
        if (articleMode) {
            Http.getInstance().postBuyArticle(articleId, ModelHelper.createDefaultResultObserver(disposables, new BuyListener() {
                @Override
                public void success(Result data) {
                    if (listener != null) {
                        listener.onBought(articleId, articleIndex);
                    }
                    dismiss();
                }
            }));
        } else {
            Http.getInstance().postBuyChapter(chapterGroupId, chapterId, ModelHelper.createDefaultResultObserver(disposables, new BuyListener() {
                @Override
                public void success(Result data) {
                    // This must be set before dismiss runs, because dismiss finishes the activity
                    // whenever a chapter is still unpurchased.
                    purchased = true;
                    if (listener != null) {
                        // Chapter mode has no article id or index to report, so it passes 0 for
                        // both.
                        listener.onBought(0, 0);
                    }
                    dismiss();
                }
            }));
        }
    }

    /** A refused purchase (余额不足) turns the button into the way to recharge. */
    private abstract class BuyListener extends NetRequestListenerImp<Result> {
        @Override
        public void error(String message) {
            super.error(message);
            // The click handler in initView compares the button text with this same string, so
            // this label alone turns the next click into a recharge.
            buyButton.setText(R.string.to_rechange);
        }
    }

    /**
     * The id and index are used only when setArticleMode(true) is also called. Otherwise postBuy
     * takes the chapter branch and ignores them.
     */
    public BuyPopupWindow setArticle(int id, int index) {
        articleId = id;
        articleIndex = index;
        return this;
    }

    /**
     * The price is only stored; the button buys, whatever reCharge holds.
     */
    public BuyPopupWindow setPrice(ComicContentEntity.PriceBean price, boolean reCharge) {
        this.priceBean = price;
        // Resetting the label also undoes a refusal's relabel, so calling setPrice again makes the
        // next click buy instead of recharge. It needs buyButton from initView.
        buyButton.setText(activity.getString(R.string.buy));
        return this;
    }

    public BuyPopupWindow setChapterTitle(String title) {
        // Needs chapterTitleView, which is bound in initView.
        chapterTitleView.setText(title);
        return this;
    }

    @Override
    protected void initView(View v) {
        buyButton = findView(R.id.btnBuy);
        chapterTitleView = findView(R.id.chapterTitle);
        // The server takes the price from the user's coins, or refuses (its message is shown);
        // after a refusal the button opens the VIP purchase screen.
        buyButton.setOnClickListener(v1 -> {
            // The label is the state flag here: it equals to_rechange only after BuyListener.error
            // has run and setPrice has not run since.
            if (buyButton.getText().toString().equals(activity.getString(R.string.to_rechange))) {
                PurchaseVipActivity.start(activity);
            } else {
                postBuy();
            }
        });
    }

    @Override
    public void dismiss() {
        // In article mode dismiss leaves both the subscriptions and the activity untouched.
        if (!articleMode) {
            disposables.clear();
            // Example: in chapter mode the user closes the window without buying, so purchased is
            // still false and the host activity is finished as well.
            if (!purchased) {
                activity.finish();
            }
        }
        super.dismiss();
    }

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_pay_x_coin;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.layoutPay;
    }

    /**
     * Lets the caller mark the chapter as already owned, so that dismissing in chapter mode keeps
     * the activity open.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public BuyPopupWindow setChapter(int chapterGroupId, int chapterId) {
        this.chapterGroupId = chapterGroupId;
        this.chapterId = chapterId;
        return this;
    }

    public BuyPopupWindow setArticleMode(boolean articleMode) {
        this.articleMode = articleMode;
        return this;
    }

    public interface OnBuyListener {
        /**
         * In article mode the arguments are the articleId and articleIndex given to setArticle; in
         * chapter mode both are 0.
         */
        void onBought(int article, int index);
    }
}
