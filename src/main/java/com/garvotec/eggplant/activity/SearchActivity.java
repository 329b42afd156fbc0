/*
 * Runs a search screen whose typed keyword is saved to a history string in SPUtil preferences and
 * passed to SearchPresenter. Results and hot titles come back through the SearchView callbacks.
 * Before a search, the screen shows the stored history list and the hot-title chips; showResult
 * swaps these for the result sections, and emptying the field swaps back. History entries are
 * joined by the split_hint string, newest first, and loadHistory, removeHistory and search parse,
 * edit and rewrite it. Tapping a picture opens an image viewer that is built on first use, and its
 * save action must first pass the storage-permission check in SearchActivityPermissionsDispatcher.
 */
package com.garvotec.eggplant.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.HomeAdapter;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.helper.DownloadHelper;
import com.garvotec.eggplant.helper.ImageWatcherHelperCreator;
import com.garvotec.eggplant.helper.ViewHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.SearchAllEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.popupwindow.BuyPopupWindow;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.PermissionHelper;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ScreenUtils;
import com.garvotec.eggplant.util.SoftKeyUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.widget.MessagePicturesLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.jaeger.library.StatusBarUtil;
import com.stub.StubApp;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SearchActivity extends BaseSearchActivity implements MessagePicturesLayout.PictureClickListener {
    @BindView(R.id.topTitleView)
    View topTitleView;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.flexBox)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.recyclerHistory)
    RecyclerView mRecyclerHistory;
    @BindView(R.id.delAll)
    View mBtnDelAll;
    @BindView(R.id.recyclerComic)
    RecyclerView mRecyclerComic;
    @BindView(R.id.clearSearch)
    View mBtnClearSearch;
    @BindView(R.id.layoutNoSearch)
    View mLayoutNoSearch;
    @BindView(R.id.layoutSearchResultList)
    LinearLayout mLayoutSearchResultList;
    @BindView(R.id.layoutComicTitle)
    View mLayoutComicTitle;
    @BindView(R.id.noSearchResult)
    View noSearchResult;
    @BindView(R.id.fl_history)
    FrameLayout flHistory;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    private BuyPopupWindow popupWindow;
    /**
     * Read from the "type" extra in onIntentHandle and kept across recreation by
     * SearchActivityAutoSaveState. Only TYPE_COMIC_FIRST changes the layout; any other value keeps
     * the section order as it is.
     */
    @AutoRestore
    int type;

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_COMIC_FIRST = 2;

    private HistoryAdapter historyAdapter;
    private HomeAdapter comicAdapter;
    private ImageWatcherHelper imageWatcher;

    /**
     * Reached only through the dispatcher, once WRITE_EXTERNAL_STORAGE is held, either at once or
     * after the user grants it.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveImage(String url, DownloadHelper.ProgressCallback listener) {
        DownloadHelper.downloadFile(url, listener);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationale(PermissionRequest request) {
        // Proceeding at once means the system permission dialog appears with no explanation shown
        // first.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showPermissionDenied() {
        ToastUtil.getInstance().showToast(getResources().getString(R.string.no_prowr_to_down));
        PermissionHelper.onPermissionDenied();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onBackPressed() {
        // An open image viewer gets the back press first, so back closes the preview instead of
        // leaving the screen.
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onBeforeCreateCircle() {
        statusBarEnabled = false;
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    public ImageWatcherHelper getImageWatcher() {
        // The viewer is built on first use and then reused. Its save callback sends each download
        // through saveImageWithPermissionCheck, so DownloadHelper runs on this route only while
        // storage permission is held.
        if (imageWatcher == null) {
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.ll_comment), (url, progress, imageView) ->
                    SearchActivityPermissionsDispatcher.saveImageWithPermissionCheck(SearchActivity.this, url, new SearchDownloadListener(SearchActivity.this, progress, imageView)));
        }
        return imageWatcher;
    }

    @Override
    public void onPictureClick(ImageView imageView, SparseArray<ImageView> imageList, List<Uri> uris, int position) {
        getImageWatcher().show(imageView, imageList, uris);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {

        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewHelper.adjustTopMargin(topTitleView);
        // Each view must be removed before it is re-added, because addView throws for a view that
        // still has a parent. Re-adding places the comic title and list after every other result
        // section.
        if (type == TYPE_COMIC_FIRST) {
            mLayoutSearchResultList.removeView(mLayoutComicTitle);
            mLayoutSearchResultList.removeView(mRecyclerComic);

            mLayoutSearchResultList.addView(mLayoutComicTitle);//显示到最后
            mLayoutSearchResultList.addView(mRecyclerComic);
        }
        mRecyclerHistory.setNestedScrollingEnabled(false);
        mRecyclerComic.setNestedScrollingEnabled(false);
        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerHistory.setHasFixedSize(true);
        mRecyclerHistory.setAdapter(historyAdapter = new HistoryAdapter());

        // The comic ids in this adapter are what the item click in onListenerCircle uses to open
        // ComicThemeActivity.
        mRecyclerComic.setAdapter(comicAdapter = new HomeAdapter(C.Recommend.SEARCH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reread from preferences on every resume, and this is how entries saved by
        // search reach the list.
        loadHistory();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            search(mEtSearch.getText().toString().trim());
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Both adapters are created in onInitCircle and are null until it has run. Each comic
        // click opens ComicThemeActivity with the tapped comic's id.
        comicAdapter.setOnItemClickListener((adapter, view, position) ->
                ComicThemeActivity.start(SearchActivity.this, comicAdapter.getData().get(position).getId()));
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; false leaves other actions to default
            // handling. Blank or all-space text shows a toast and is consumed without searching.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_tips));
                    return true;
                }
                /**搜索*/
                search(text);
                return true;
            }
            return false;
        });
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Setting the text fires the watcher below, which shows the clear button. The cursor
            // is moved to the end before the search runs.
            mEtSearch.setText(historyAdapter.getData().get(position));
            mEtSearch.setSelection(mEtSearch.getText().length());
            search(historyAdapter.getData().get(position));
        });
        // Fired by the del view registered in HistoryAdapter.convert. Removes the entry from both
        // the stored string and the list.
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> removeHistory(historyAdapter.getData().get(position)));
        mBtnDelAll.setOnClickListener(v -> clearHistory());
        // Emptying the field triggers afterTextChanged, which restores the view shown before a
        // search.
        mBtnClearSearch.setOnClickListener(v -> mEtSearch.setText(""));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides the state. Empty or all-space text hides the clear
                // button and the results and reloads the history, so emptying the field always
                // returns to the starting view. Any other text only shows the clear button, and
                // results change only when a search runs.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mBtnClearSearch.setVisibility(View.GONE);
                    mLayoutNoSearch.setVisibility(View.VISIBLE);
                    mLayoutSearchResultList.setVisibility(View.GONE);
                    noSearchResult.setVisibility(View.GONE);
                    loadHistory();
                } else {
                    mBtnClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onClickMoreComic(View view) {
        // Opens the full comic result list for the current trimmed text.
        Search2Activity.start(this, Search2Activity.TYPE_COMIC, mEtSearch.getText().toString().trim());
    }

    public void onClickBackSearch(View view) {
        finish();
    }

    private void clearHistory() {
        // An empty string is stored rather than removing the key, and loadHistory treats it the
        // same as having no history.
        SPUtil.put(this, "search_history", "");
        historyAdapter.setNewData(new ArrayList<>());
        flHistory.setVisibility(View.GONE);
    }

    /**
     * History is one string of entries each followed by the split_hint separator. Removing "b"
     * from "a,b,c," (separator ",") leaves "a,c,"; only a whole entry is removed, so "ab," stays.
     */
    private void removeHistory(String key) {
        String history = (String) SPUtil.get(this, "search_history", "");
        if (TextUtils.isEmpty(history)) {
            return;
        }
        history = withoutEntry(history, key);
        SPUtil.put(this, "search_history", history);
        // remove(key) drops the first equal string from the adapter's own list, and
        // notifyDataSetChanged then redraws every row.
        historyAdapter.getData().remove(key);
        historyAdapter.notifyDataSetChanged();
        // Reading the saved string back shows whether the last entry is gone. For example,
        // removing "a" from "a," leaves "" and hides the history block.
        history = (String) SPUtil.get(this, "search_history", "");
        if (TextUtils.isEmpty(history)) {
            flHistory.setVisibility(View.GONE);
        }
    }

    /** The history without the whole entry key: only a whole entry goes, so "ab," stays when "b" goes. */
    private String withoutEntry(String history, String key) {
        String split = getResources().getString(R.string.split_hint);
        // The added prefix lets the first entry match like the others. With ",", "a,b," becomes
        // ",a,b,"; replacing ",a," with "," gives ",b,", and substring then drops the prefix,
        // leaving "b,". An empty history stays empty.
        return (split + history).replace(split + key + split, split).substring(split.length());
    }

    private void loadHistory() {
        String history = (String) SPUtil.get(this, "search_history", "");
        // Empty history leaves the list and its visibility as they are; clearHistory and
        // removeHistory hide the block themselves.
        if (!TextUtils.isEmpty(history)) {
            flHistory.setVisibility(View.VISIBLE);
            List<String> listHistory = new ArrayList<>();
            // String.split treats split_hint as a regular expression. Empty pieces are skipped, so
            // "b,a," gives [b, a].
            for (String item : history.split(getResources().getString(R.string.split_hint))) {
                if (!TextUtils.isEmpty(item)) {
                    listHistory.add(item);
                }
            }
            historyAdapter.setNewData(listHistory);
        }
    }

    private void search(String keyword) {
        // A null or empty keyword does nothing, and the keyboard stays open.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SoftKeyUtil.hideSoftKey(this);
        // The keyword is moved to the front: "b" searched on "a,b," gives "b,a,", so an entry is
        // never stored twice and the newest comes first; "ab," is another entry and stays.
        String history = SPUtil.get(this, "search_history", "").toString();
        history = keyword + getResources().getString(R.string.split_hint) + withoutEntry(history, keyword);
        SPUtil.put(this, "search_history", history);
        // The waiting indicator is shown before the presenter call. Results arrive later through
        // the SearchView callbacks, such as showResult.
        WaitHelper.show3(this);
        presenter.search(keyword);
    }

    @Override
    public void showHotSearch(List<WorkEntity> entity) {
        // A list that CommonUtils.isEmpty reports as empty hides both the hot label and the chip
        // box.
        if (CommonUtils.isEmpty(entity)) {
            mTvHot.setVisibility(View.GONE);
            mFlexboxLayout.setVisibility(View.GONE);
            return;
        } else {
            mTvHot.setVisibility(View.VISIBLE);
            mFlexboxLayout.setVisibility(View.VISIBLE);
        }
        // 8dp serves as the right and top margin and as the horizontal padding of each chip, and
        // each chip is 32dp high.
        int margin = ScreenUtils.dp2px(this, 8f);
        // One chip is appended per WorkEntity. Its title is the label, and tapping it opens
        // ComicThemeActivity with its id.
        for (final WorkEntity work : entity) {
            TextView textView = new TextView(this);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(this, 32f));
            params.rightMargin = margin;
            params.topMargin = margin;
            textView.setLayoutParams(params);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
            textView.setPadding(margin, 0, margin, 0);
            textView.setBackgroundResource(R.drawable.shape_bg_white_corner);
            textView.setGravity(Gravity.CENTER);
            textView.setFocusable(true);
            textView.setClickable(true);
            textView.setText(work.getTitle());
            textView.setTextSize(13);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComicThemeActivity.start(SearchActivity.this, work.getId());
                }
            });
            mFlexboxLayout.addView(textView);
        }
    }

    @Override
    public void onArticleLiked(int likeStatus, int articleId, int position) {

    }

    @Override
    public void onArticleBought(int articleId, int position) {
    }

    @Override
    public void showArticlePrice(ComicContentEntity.PriceBean price, int articleId, int position) {
    }

    @Override
    public void showResult(SearchAllEntity entity) {
        //默认先显示搜索结果列表(包含各个特定结果)，当某个结果没有数据时，再显示"无搜索结果"(noSearchResult)
        int count = mLayoutSearchResultList.getChildCount();
        // Every section is made visible again first, which undoes whatever the previous search
        // hid.
        for (int i = 0; i < count; i++) {
            mLayoutSearchResultList.getChildAt(i).setVisibility(View.VISIBLE);
        }
        noSearchResult.setVisibility(View.GONE);
        mLayoutNoSearch.setVisibility(View.GONE);
        mLayoutSearchResultList.setVisibility(View.VISIBLE);

        comicAdapter.setNewData(entity.getComic());
        // A null comic list and an empty one both hide the comic title and its list.
        if (entity.getComic() == null || entity.getComic().size() == 0) {
            mLayoutComicTitle.setVisibility(View.GONE);
            mRecyclerComic.setVisibility(View.GONE);
        }
        // The comic title was hidden only by the check above, so noSearchResult appears exactly
        // when no comics came back.
        if (mLayoutComicTitle.getVisibility() == View.GONE) {
            noSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows each history string as one row. The del view is registered as a child click target and
     * is handled by the item-child listener set in onListenerCircle.
     */
    private static class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoryAdapter() {
            super(R.layout.item_search_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.value, item).addOnClickListener(R.id.del);
        }
    }

    static {
        StubApp.interface11(5074);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher ignores request codes other than its own.
        SearchActivityPermissionsDispatcher.onRequestResult(this, requestCode, grantResults);
    }

    public static void start(@Nullable Context context, int type) {
        // A null context is ignored, so callers need no null check.
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void onIntentHandle(@NonNull Intent data) {
        super.onIntentHandle(data);
        // A missing extra gives 0, which matches neither type constant and keeps the default
        // section order.
        type = data.getIntExtra("type", 0);
    }

}
