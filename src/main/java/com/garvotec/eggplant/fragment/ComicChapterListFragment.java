/*
 * Shows a work's chapter list with an order-toggle header, an optional ad row, and thumbnail and
 * purchase state kept on the adapter. onInitCircle builds the list and header and finds
 * orderButton, so it must run before onListenerCircle wires that button up. Chapters arrive
 * through setChapters and the ad through setAd in either order, and addAdToList slots the ad into
 * whichever list is current. reverseChapters lifts the ad out and puts it back so it keeps its
 * slot, and chapter taps start reading through the hosting ComicThemeActivity.
 */
package com.garvotec.eggplant.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.adapter.ComicChapterAdapter;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;

import java.util.ArrayList;
import java.util.List;

//漫画章节目录列表
public class ComicChapterListFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    TextView orderButton;
    private View headerView;

    /** Made with the fragment: the page's answers may come before the list is laid out. */
    private ComicChapterAdapter adapter = new ComicChapterAdapter();
    /**
     * Chapter row that carries the ad; it stays null until setAd gets an ad with non-zero status,
     * and it marks the row reverseChapters must lift out.
     */
    private ComicChapterEntity adItem; //广告

    @Override
    public int layoutId() {
        return R.layout.fragment_comic_content_list;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);

        // Inflated against the list so it gets the right layout params, but not attached;
        // addHeaderView places it above the rows.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comic_content_list_top, mRecycler, false);

        orderButton = headerView.findViewById(R.id.btnOrder);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Each click flips the label and icon between the two order strings and reverses the shown
        // list once.
        orderButton.setOnClickListener(v -> {
            if (orderButton.getText().toString().equals(getString(R.string.order_dao))) {
                orderButton.setText(R.string.order_zheng);
                orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order, 0);
            } else {
                orderButton.setText(R.string.order_dao);
                orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order_dao, 0);
            }
            reverseChapters();
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The ad row also reaches this handler; it is no chapter, so it is skipped (its image
            // has its own handler).
            ComicChapterEntity chapter = adapter.getData().get(i);
            if (chapter.getAdEntity() != null) return;
            ((ComicThemeActivity) getActivity()).startRead(chapter.getWorkId(), chapter.getChapterId());
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.imgAd: {
                    ComicChapterEntity chapter = adapter.getData().get(i);
                    // The row under imgAd is expected to be the ad row, and its AdEntity handles
                    // the click with the activity.
                    chapter.getAdEntity().handle(getActivity());
                    break;
                }
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide loads pause while the list drags or settles and resume once it stops;
                // nothing happens while active is false.
                if (!active) return;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                }
            }
        });
    }

    public void setShowThumbs() {
        // The value is stored on the adapter even when there are no rows yet, and a refresh is
        // requested only when rows exist.
        adapter.paidMode = true;
        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDefaultThumb(String defaultThumb) {
        adapter.defaultThumb = defaultThumb;
        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setBought(BoughtEntity boughtEntity) {
        adapter.boughtEntity = boughtEntity;
        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void addAdToList(List<ComicChapterEntity> list) {
        if (adItem == null) {
            return;
        }

        boolean notifyFlag = false;

        // A null list means the adapter's current rows, which are edited in place and so need a
        // refresh here; a list passed in is handed to setNewData by the caller instead.
        if (list == null) {
            list = adapter.getData();
            notifyFlag = true;
        }

        //列表较长时广告插在第5位，否则放在末尾
        if (list.size() > 0) {
            // With 8 chapters the ad goes to index 4, between chapters 4 and 5; with 5 or fewer it
            // goes last, and an empty list gets no ad.
            if (list.size() > 5) {
                list.add(4, adItem);
            } else {
                list.add(adItem);
            }
        }

        if (notifyFlag) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setAd(AdEntity entity) {
        // Status 0 is ignored and leaves adItem as it was.
        if (entity.getStatus() == 0) return;
        adItem = new ComicChapterEntity();
        adItem.setAdEntity(entity);
        adItem.setThumb(entity.getImage());
        addAdToList(null);
    }

    public void setChapters(List<ComicChapterEntity> list) {
        // The ad goes into the list before the adapter takes it, so no extra refresh is needed.
        addAdToList(list);
        adapter.setNewData(list);
    }

    public void reverseChapters() {
        List<ComicChapterEntity> chapters = adapter.getData();

        // The ad is removed first so it is not reversed with the chapters: chapters 1 to 6 with
        // the ad at index 4 become 6, 5, 4, 3, ad, 2, 1.
        if (adItem != null) {
            chapters.remove(adItem);
        }

        List<ComicChapterEntity> newChapters = new ArrayList<>();
        for (int i = chapters.size() - 1; i >= 0; i--) {
            newChapters.add(chapters.get(i));
        }

        if (adItem != null) {
            addAdToList(newChapters);
        }

        adapter.setNewData(newChapters);
    }

    public void updateOrderButton() {
        // Resets the label and icon to the order_zheng state without reversing the list.
        orderButton.setText(R.string.order_zheng);
        orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order, 0);
    }
}
