/*
 * Shows a pull-to-refresh list of circle posts whose source is picked by the type, topic id, user
 * id or search keyword set through the static factories and read back in onArgumentsHandle. A
 * presenter loads posts and answers through the view callbacks such as showData, showAd,
 * showArticlePrice and onArticleLiked. Most of these callbacks patch the adapter's list in place,
 * and the ones given a position first check that the article id there still matches. Clicks open
 * detail screens, toggle likes, open a buy popup or delete posts. For type 9 the list is read from
 * the local SQLHelper store on each resume, and a long press enters a select mode that
 * MainActivity's edit bar drives through selectAll, deselectAll, deleteSelected and exitEditMode.
 */
package com.garvotec.eggplant.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ArticleDetailActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.TopicDetailActivity;
import com.garvotec.eggplant.activity.UserHomeActivity;
import com.garvotec.eggplant.activity.ImageWatcherProvider;
import com.garvotec.eggplant.adapter.CircleMessageAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseRefreshFragment;
import com.garvotec.eggplant.contract.ArticleListContract;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.listener.BooleanStateListener;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.popupwindow.BuyPopupWindow;
import com.garvotec.eggplant.presenter.HomeCircleListPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.garvotec.eggplant.widget.MessagePicturesLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleListFragment extends BaseRefreshFragment<CircleMsgEntity, CircleMessageAdapter, HomeCircleListPresenter>
        implements ArticleListContract.View, MessagePicturesLayout.PictureClickListener {

    /**
     * Restored after recreation by CircleListFragmentAutoSaveState; reads 0 when the arguments
     * carried no topic_id.
     */
    @AutoRestore
    int topicId;

    /**
     * Drives most branching here: 10 is the search page, 9 reads its list from SQLHelper and alone
     * gets long-press select mode, 6 passes true to ArticleDetailActivity.start, and -1/-2 share
     * one empty layout.
     */
    @AutoRestore
    int type;

    @AutoRestore
    long userId;

    @AutoRestore
    public String searchValue;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Set by showAd; while null or with status 0, insertAd adds no ad row.
     */
    private AdEntity adEntity;
    /**
     * Created on the first price request and reused afterwards; onResume dismisses it if it is
     * still showing.
     */
    private BuyPopupWindow pricePopup;
    /**
     * Told when select mode turns on or off and when deleteSelected leaves the list empty; it may
     * be null.
     */
    private BooleanStateListener editListener;

    /**
     * 切换选项状态
     */
    private void toggleItemChecked(View v, int position){
        // v must be the row view that holds R.id.radio, which is why the historyBtn click passes
        // the button's parent.
        CheckBox checkBox = v.findViewById(R.id.radio);
        checkBox.setChecked(!checkBox.isChecked());
        // 同步
        List<CircleMsgEntity> list = adapter.getData();
        list.get(position).setChecked(checkBox.isChecked());

        // Counts checked rows to pick the edit-bar state, e.g. 0 of 5 gives NO_CHOOSE, 5 of 5
        // gives ALL_CHOOSE and 3 of 5 gives CHOOSE.
        int cNum = 0;
        final int allSize = list.size();
        for (int i = 0, len = allSize - 1; i <= len; i++) {
            CircleMsgEntity item = list.get(i);
            cNum += item.isChecked() ? 1 : 0;
        }
        ((MainActivity)getActivity()).setEditStatus(cNum == 0 ?
                MainActivity.EditStatus.NO_CHOOSE : cNum == allSize ? MainActivity.EditStatus.ALL_CHOOSE :  MainActivity.EditStatus.CHOOSE);
    }

    /**
     * Topic id 0 is stored, so getTopicId returns 0 for plain feeds.
     */
    public static CircleListFragment newInstance(int type) {
        return newTopicInstance(type, 0);
    }

    /**
     * No topic_id is put, so onArgumentsHandle leaves topicId at 0, and searchValue stays null.
     */
    public static CircleListFragment newInstanceWithUser(int type, long userId) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type 10 makes isInViewPager return false and selects the no-result empty view.
     */
    public static CircleListFragment newSearchInstance(String keyword) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle args = new Bundle();
        args.putInt("type", 10);   //代表搜索页
        args.putString("search_value",keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public static CircleListFragment newTopicInstance(int type, int topicId) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("topic_id", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one ad row from adEntity and inserts it into the given list, or into the adapter's
     * own data when list is null. It does nothing if there is no ad, the ad's status is 0 or the
     * target list is empty.
     */
    private void insertAd(List<CircleMsgEntity> list) {
        if (adEntity == null)
            return;

        if (adEntity.getStatus() == 0)
            return;

        List<CircleMsgEntity> targetList = list;
        if (targetList == null)
            targetList = adapter.getData();

        if (targetList.size() == 0)
            return;

        CircleMsgEntity adItem = new CircleMsgEntity();
        adItem.setNickname(this.adEntity.getUserName());
        adItem.setText(this.adEntity.getUserTitle());
        adItem.setUserface(this.adEntity.getUserPic());

        List<CircleMsgEntity.ImgBean> adImgList = new ArrayList<>();
        CircleMsgEntity.ImgBean adImg = new CircleMsgEntity.ImgBean();
        adImg.setThumb(this.adEntity.getImage());
        adImg.setImg(this.adEntity.getImage());
        adImgList.add(adImg);

        adItem.setImg(adImgList);
        adItem.setAd(true);

        // With more than four items the ad goes to index 3, e.g. 10 posts put it fourth; with one
        // to four posts it is appended last.
        if (targetList.size() > 4) {
            targetList.add(3, adItem);
        } else {
            targetList.add(adItem);
        }

        // 传入的列表由调用方刷新，只有直接改动适配器数据时才需通知
        if (list != null)
            return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Called after a purchase. The position may be stale after inserts or removals, so the article
     * id at position is checked first; status 2 is set only on a match.
     */
    @Override
    public void onArticleBought(int aid, int position) {
        CircleMsgEntity article = adapter.getData().get(position);
        if (aid != article.getArticleId()) {
            return;
        }
        article.setStatus(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureClick(ImageView pictureLayout, SparseArray<ImageView> sImageList, List<Uri> uris, int position) {
        // Saves the tapped post to the local store that the type 9 list reads in onResume.
        SQLHelper.getInstance().updateCircleMsg(adapter.getData().get(position));
        //浏览漫画文章时调用
        presenter.markArticleRead(adapter.getData().get(position).getArticleId());

        if(getActivity() instanceof ImageWatcherProvider) {
            ((ImageWatcherProvider)getActivity()).getImageWatcher().show(pictureLayout,sImageList,uris);
        }
    }

    public void setEditListener(BooleanStateListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void showAd(AdEntity adEntity) {
        // An ad that arrives while the list is empty is not inserted now, but is kept here so the
        // next showData inserts it.
        this.adEntity = adEntity;
        insertAd(null);
    }

    @Override
    public void showArticlePrice(ComicContentEntity.PriceBean price, final int articleId, final int position) {
        // Created once and reused; the article, price and title are reset on every call, so old
        // values never leak into a new request.
        if (pricePopup == null) {
            pricePopup = new BuyPopupWindow(getActivity());
        }
        pricePopup.setArticle(articleId, position)
                .setPrice(price, !App.isLoggedIn())
                .setChapterTitle(adapter.getData().get(position).getText())
                .setArticleMode(true);
        // Replaced on each call so the purchase result goes to onArticleBought with the latest id
        // and position.
        pricePopup.setListener(new BuyPopupWindow.OnBuyListener() {
            @Override
            public void onBought(int articleId2, int index) {
                onArticleBought(articleId2, index);
            }
        });
        pricePopup.showWithDim();
    }

    @Override
    public void showTopicInfo(String title, String img, int number, int isFollow, String introduce) {
        if (getActivity() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) getActivity()).setTopicInfo(title, img, number, isFollow, introduce);
        }
    }

    @Override
    public void showData(List<CircleMsgEntity> data, boolean isRefresh) {
        // The ad is added to the incoming page before the base class takes it, so this path needs
        // no extra notify.
        insertAd(data);
        super.showData(data, isRefresh);
    }

    //处理搜索接口需要
    @Override
    public String getKeyword(){
        return searchValue;
    }

    @Override
    public void onArticleDeleted(int aid, int position) {
        // Same id check as for purchases, so a stale position never removes the wrong post.
        CircleMsgEntity article = adapter.getData().get(position);
        if (aid != article.getArticleId()) {
            return;
        }
        adapter.remove(position);
    }

    @Override
    public void onArticleLiked(int likeStatus, int aid, int position) {
        CircleMsgEntity article = adapter.getData().get(position);
        if (article.getArticleId() != aid)
            return;
        // likeStatus is the state before the toggle: 1 means it was liked, so e.g. 7 likes become
        // 6 and status becomes 0; otherwise 7 become 8 and status becomes 1.
        article.setLikenum(article.getLikenum() + (likeStatus == 1 ? -1 : 1));
        article.setLikeStatus(likeStatus == 1 ? 0 : 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getTopicId() {
        return topicId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getTargetUserId() {
        return userId;
    }

    /**
     * False only for the search page, type 10.
     */
    public boolean isInViewPager() {
        return type != 10;
    }

    @Override
    protected CircleMessageAdapter createAdapter() {
        return new CircleMessageAdapter(this, type);
    }

    public int layoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // The layout manager is set each time the base class asks for the view, not once when the
        // view is bound.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return mRecycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        mRefresh.setColorSchemeResources(new int[]{R.color.yellow});
        return mRefresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        // Missing keys read as 0 for the numbers and null for searchValue, which is how the
        // different factories leave the fields they don't set.
        type = bundle.getInt("type");
        topicId = bundle.getInt("topic_id");
        userId = bundle.getLong("user_id");
        searchValue = bundle.getString("search_value");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // 调整空布局
        switch (type) {
            case -2:
            case -1: {
                LayoutHelper.setEmptyLayout(adapter, R.mipmap.empty_topic_detail, true);
                break;
            }
            case 6: {
                LayoutHelper.setEmptyView(adapter, R.mipmap.empty_my_article, 0);
                // Type 6 refreshes at once here instead of waiting for onLazyLoad.
                onRefresh();
                break;
            }
            case 9: {
                // The type 9 list is local only, so pull-to-refresh, load-more and up-fetch are
                // all turned off.
                mRefresh.setRefreshing(false);
                mRefresh.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.setUpFetchEnable(false);
                adapter.setOnLoadMoreListener(null, null);
                LayoutHelper.setEmptyView(adapter, R.mipmap.empty_history_article, 0);
                break;
            }
            case 10:
                LayoutHelper.setEmptyView(adapter, R.mipmap.ic_search_no_result, 0);
                break;
            default: {
                LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // Type 9 gets its data from SQLHelper in onResume, so the presenter is never asked.
        if (type == 9) {
            return;
        }
        // Loads only when the list is still empty, so switching back to a filled page does not
        // reload it.
        if (presenter != null && adapter != null && adapter.getData().size() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        //点击后进入详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter fromAdapter, View view, int position) {
                ArticleDetailActivity.start(CircleListFragment.this.getActivity(),
                        adapter.getData().get(position).getArticleId(), type == 6);
            }
        });
        //子控件点击：进入详情、主题详情等
        adapter.setOnItemChildClickListener((fromAdapter, view, position) -> {
            // Each tapped non-ad post is written to the local store first, whichever child was
            // tapped.
            if (!adapter.getData().get(position).isAd()) {
                SQLHelper.getInstance().updateCircleMsg(adapter.getData().get(position));
            }
            switch (view.getId()) {
                case R.id.historyBtn:
                    toggleItemChecked((View)view.getParent(), position);
                    break;
                case R.id.btnUserHome:
                    long uid = adapter.getData().get(position).getUserId();
                    // A post with user id 0 opens no home page.
                    if (uid == 0)
                        return;
                    UserHomeActivity.start(getActivity(), uid);
                    break;
                case R.id.goodNum:
                    WaitHelper.show3(getActivity());
                    // The wait dialog stays up until the presenter answers, whose result arrives
                    // in onArticleLiked with the same position.
                    presenter.toggleLike(adapter.getData().get(position).getLikeStatus(),
                            adapter.getData().get(position).getArticleId(), position);
                    break;
                case R.id.btnAd:
                    if (adEntity == null)
                        return;
                    adEntity.handle(getActivity());
                    break;
                case R.id.btnRemoveAd:
                    // Removes only the row; adEntity is kept, so a later showData inserts the ad
                    // again.
                    adapter.remove(position);
                    break;
                case R.id.btnDelete:
                    // The article is looked up by position only when the user confirms, not when
                    // the dialog opens.
                    new com.xdialog.XDialog(getActivity())
                            .setMessage("\u786e\u8ba4\u5220\u9664\u8be5\u5e16\u5b50\uff1f")
                            .setPositiveListener(v -> {
                                WaitHelper.show3(getActivity());
                                presenter.deleteArticle(adapter.getData().get(position).getArticleId(), position);
                                v.dismiss();
                            }).show();
                    break;
                case R.id.tvNickname:
                case R.id.imgHead:
                case R.id.tvContent:
                case R.id.msgNum:
                    ArticleDetailActivity.start(getActivity(), adapter.getData().get(position).getArticleId(), type == 6);
                    break;
                case R.id.needBuy:
                    WaitHelper.show3(getActivity());
                    presenter.loadArticlePrice(adapter.getData().get(position).getArticleId(), position);
                    break;
                case R.id.topic:
                    // The three topic buttons map to topics 0, 1 and 2; each assumes the post has
                    // at least that many topics.
                    TopicDetailActivity.start(getActivity(), adapter.getData().get(position).getTopics().get(0).getId());
                    break;
                case R.id.topicOne:
                    TopicDetailActivity.start(getActivity(), adapter.getData().get(position).getTopics().get(1).getId());
                    break;
                case R.id.topicTwo:
                    TopicDetailActivity.start(getActivity(), adapter.getData().get(position).getTopics().get(2).getId());
                    break;
            }
        });
        // Only the type 9 list supports select mode through a long press.
        if (type == 9) {
            adapter.setOnItemLongClickListener((fromAdapter, view, position) -> {
                // A long press in select mode leaves it; otherwise it enters and checks the
                // pressed row in one step.
                if (adapter.selectMode) {
                    exitEditMode();
                } else {
                    enterEditMode();
                    toggleItemChecked(view, position);
                }
                if (editListener != null)
                    editListener.onVisibleChanged(adapter.selectMode);
                return true;
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hands the image watcher a back press when the page pauses, if the activity provides one.
        if(getActivity() instanceof ImageWatcherProvider){
            ((ImageWatcherProvider) getActivity()).getImageWatcher().handleBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A popup still open on return is closed, and every list but the local type 9 one is
        // reloaded.
        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
            if (type != 9)
                onRefresh();
        }
        if (type == 9) {
            // Reloads the whole type 9 list from the database on each resume, dropping any
            // in-memory changes.
            adapter.setNewData(SQLHelper.getInstance().getAllCircleMsgs());
        }
    }

    /**
     * 仅在历史记录选中模式中使用
     */
    public void selectAll() {
        // Does nothing outside select mode, and does not update MainActivity's edit status.
        if (adapter != null && adapter.selectMode) {
            List<CircleMsgEntity> list = adapter.getData();
            for (CircleMsgEntity item : list) {
                item.setChecked(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 仅在历史记录选中模式中使用
     */
    public void deselectAll() {
        if (adapter != null && adapter.selectMode) {
            List<CircleMsgEntity> list = adapter.getData();
            for (CircleMsgEntity item : list) {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 仅在历史记录选中模式中使用
     */
    public void deleteSelected() {
        // Checked items are dropped from the in-memory list through the iterator, which avoids
        // ConcurrentModificationException. Each one is deleted from the database before removal.
        if (adapter != null && adapter.selectMode) {
            Iterator<CircleMsgEntity> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                CircleMsgEntity item = iterator.next();
                if (item.isChecked()) {
                    SQLHelper.getInstance().deleteCircleMsg(item);
                    iterator.remove();
                }
            }

            // The caller's listener hears the edit bar hide, and with an empty list it also learns
            // edit is no longer possible.
            if (editListener != null) {
                editListener.onVisibleChanged(false);

                if (adapter.getData().size() == 0)
                    editListener.onEnabledChanged(false);
            }

            // selectMode is still true here, so exitEditMode runs; its notifyDataSetChanged is
            // what redraws the rows the iterator removed.
            exitEditMode();
        }
    }

    /**
     * 仅在历史记录选中模式中使用
     */
    public void exitEditMode() {
        if (adapter != null && adapter.selectMode) {
            // Cleared before the redraw so rows render without their checkboxes' select state, and
            // all checks are reset.
            adapter.selectMode = false;
            List<CircleMsgEntity> list = adapter.getData();
            for (CircleMsgEntity item : list) {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            ((MainActivity) getActivity()).hideEditBar();
        }
    }

    /**
     * 仅在历史记录非选择模式下使用
     */
    public void enterEditMode() {
        if (adapter != null && !adapter.selectMode) {
            // Only the flag and the edit bar change here; no row is checked until
            // toggleItemChecked runs.
            adapter.selectMode = true;
            adapter.notifyDataSetChanged();
            ((MainActivity) getActivity()).showEditBar();
        }
    }


    public CircleMessageAdapter getAdapter() {
        return adapter;
    }
}
