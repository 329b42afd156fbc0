/*
 * Fills a comic's introduction page: showThemeInfo and setNewestChapter push in the theme details
 * and the newest-chapter link, while the page fetches its own guess-you-like list. onInitCircle
 * starts that request, tied to disposables, and adds the footer animation once. The reply reaches
 * bindGuessList, which lays the items out in a three-column grid. onListenerCircle opens a tapped
 * item's theme page, and onDestroyView cancels any request still waiting.
 */
package com.garvotec.eggplant.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.adapter.HomeItemAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.model.entity.ComicThemeEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ComicIntroduceFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Created with the fragment, so the adapter and its footer survive view rebuilds while the
     * RecyclerView is bound anew.
     */
    HomeItemAdapter homeAdapter = new HomeItemAdapter();

    CompositeDisposable disposables = new CompositeDisposable();

    private void bindGuessList(List<HomeMultipleItem> list) {
        // Every item's style is set to 30 before binding, whatever the server sent.
        Stream.of(list) //猜你喜欢分类
                .forEach(item -> item.setStyle(30));

        // The layout manager and adapter are set only when data arrives, so the list shows nothing
        // until the first reply.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(homeAdapter);
        homeAdapter.setNewData(list);
    }



    private void addBottomEndView() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // 4 dp of padding on each side and a 66 dp height, both converted to pixels for the
        // current screen.
        int padding = ScreenUtils.dp2px(App.getAppContext(), 4);
        imageView.setPadding(padding, padding, padding, padding);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(App.getAppContext(), 66)));

        // The GIF is read from the app's assets.
        PicLoad.loadGif(getContext(), "file:///android_asset/home_bottom_end.gif", imageView);
        homeAdapter.addFooterView(imageView);
    }



    @BindView(R.id.newestChapterTitle)
    TextView mNewestChapterTitle;

    public void setNewestChapter(ComicChapterEntity entity) {
        // The title follows the newest-chapter label directly, with no separator added.
        mNewestChapterTitle.setText(String.format("%s%s", getString(R.string.newest_chapter), entity.getTitle()));

        // Each call replaces the click listener, so the link opens the chapter passed last.
        mNewestChapterTitle.setOnClickListener(v -> {
            ComicReadActivity.start(getActivity(), entity.getWorkId(), entity.getChapterId());
        });
    }

    @BindView(R.id.tvIntroduce)
    TextView mTvIntroduce;
    @BindView(R.id.tvAuthor)
    TextView mTvAuthor;
    @BindView(R.id.tvOne)
    TextView mTvOne;
    @BindView(R.id.tvThree)
    TextView mTvThree;

    public void showThemeInfo(ComicThemeEntity entity) {
        mTvIntroduce.setText(entity.getDesc());
        // Author, popularity and follower counts go into fixed Chinese labels through %s, so a
        // null value prints as null.
        mTvAuthor.setText(String.format("作者：%s", entity.getAuthor()));
        mTvOne.setText(String.format("人气值：%s", entity.getSum()));
        mTvThree.setText(String.format("%s人已关注", entity.getFollow_sum()));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comic_introduce;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so no reply calls bindGuessList after the bound views are
        // cleared; the holder stays usable for the request of a rebuilt view.
        disposables.clear();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        NetRequestListenerImp<Result<List<HomeMultipleItem>>> netRequestListener = new NetRequestListenerImp<Result<List<HomeMultipleItem>>>() {
            @Override
            public void success(Result<List<HomeMultipleItem>> response) {
                bindGuessList(response.getData());
            }
        };
        Http.getInstance().getGuessYouLike(ModelHelper.createResultObserver(disposables, netRequestListener, true));

        // The adapter outlives a rebuilt view, and keeps the footer it has.
        if (homeAdapter.getFooterLayoutCount() == 0) {
            addBottomEndView();
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        homeAdapter.setOnItemClickListener((recyclerAdapter, view, position) -> {
            // The position indexes the adapter's data, and that item's id opens its theme page.
            HomeMultipleItem item = homeAdapter.getData().get(position);
            ComicThemeActivity.start(getActivity(), item.getId());
        });
    }
}
