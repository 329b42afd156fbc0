/*
 * Lets the user write a post of type video, image or text, link it to up to three topics, and
 * submit it through the presenter. Intent extras set the type and an optional first topic, and
 * onInitCircle builds a three-column media grid sized by type. Tapping the add cell goes through
 * PushPostActivityPermissionsDispatcher to showMediaChooser. Picked images come back in
 * onActivityResult, while trimmed videos collect in the static videoList and reach the grid in
 * onRestart. Topic choices come back under request codes 20, 22 and 23. onClickPushPost validates
 * input, joins the topic ids and calls the presenter, and upload callbacks drive the progress
 * overlay.
 */
package com.garvotec.eggplant.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.ChooseImageAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.PostContract;
import com.garvotec.eggplant.helper.SuffixHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.presenter.PushPostPresenter;
import com.garvotec.eggplant.util.EditTextLineLimitWatcher;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.PermissionHelper;
import com.garvotec.eggplant.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.marvhong.videoeditor.VideoTrim;
import com.marvhong.videoeditor.ui.activity.VideoAlbumActivity;
import com.marvhong.videoeditor.ui.activity.VideoCameraActivity;
import com.stub.StubApp;
import com.vector.update_app.view.NumberProgressBar;
import com.xdialog.XDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PushPostActivity extends BaseActivity<PushPostPresenter> implements PostContract.View {

    /**
     * Values for type, passed in the "type" extra by start and startWithTopic.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;

    @BindView(R.id.chooseList)
    RecyclerView mChooseList;
    @BindView(R.id.btnChooseTopic)
    TextView mBtnChooseTopic;
    @BindView(R.id.postContent)
    EditText mPostContent;
    /**
     * Saved and restored by PushPostActivityAutoSaveState under the key "mType".
     */
    @AutoRestore
    int type;
    ChooseImageAdapter adapter;
    @AutoRestore
    String topicTitle;
    /**
     * Comma-joined topic id list, rebuilt by buildTopicIds just before each submit.
     */
    @AutoRestore
    String topicIds;

    @BindView(R.id.uploadProgressContainer)
    FrameLayout mUploadProgressContainer;
    @BindView(R.id.tvUploadInfo)
    TextView mTvUploadInfo;
    @BindView(R.id.numberProgressBar)
    NumberProgressBar mNumberProgressBar;

    @BindView(R.id.btnChooseTopicOne)
    TextView mBtnChooseTopicOne;
    @BindView(R.id.btnChooseTopicTwo)
    TextView mBtnChooseTopicTwo;
    /**
     * Extra topic ids; 0 means unset, and they are filled by request codes 22 and 23.
     */
    int topicIdOne;
    int topicIdTwo;

    /**
     * Primary topic id; 0 means none chosen, which onClickPushPost rejects when the extra ids are
     * also 0.
     */
    int topicId;
    /**
     * Static, so it is shared by every instance and outlives the activity until onDestroy clears
     * it; filled by the trim callback registered below.
     */
    private static LinkedList<LocalMedia> videoList = new LinkedList<>();
    /**
     * Serves as the key under which the upload progress listener is registered and later removed;
     * the base comes from a system property when set.
     */
    private String uploadUrl= System.getProperty("eggplant.upload.url", "https://api.service.example/") + "circle/Article/uploadFile";


    private boolean isTextPost() {
        return type == TYPE_TEXT;
    }

    private boolean isVideoPost() {
        return type == TYPE_VIDEO;
    }

    static {
        StubApp.interface11(5032);
        // Registered once per class load, so each finished trim appends to videoList whichever
        // activity instance is showing.
        VideoTrim.setOnTrimFinishListener(PushPostActivity::addVideo);
    }

    /**
     * Wraps a trimmed file path as an mp4 LocalMedia; it only queues the item, and onRestart
     * pushes the list into the grid.
     */
    public static void addVideo(String pic) {
        LocalMedia video = new LocalMedia();
        video.setPath(pic);
        video.setPictureType("video/mp4");
        videoList.add(video);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PushPostActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * A topicId other than 0 makes onInitCircle show the second topic button right away.
     */
    public static void startWithTopic(Context context, int type, String topicTitle, int topicId) {
        Intent intent = new Intent(context, PushPostActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("topic_title", topicTitle);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra gives type 0, which matches none of the TYPE_ constants.
        type = intent.getIntExtra("type", 0);
        topicTitle = intent.getStringExtra("topic_title");
        topicId = intent.getIntExtra("topic_id", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_push_post;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The first extra-topic button appears only once a primary topic exists.
        if (topicId != 0) mBtnChooseTopicOne.setVisibility(View.VISIBLE);
        // Video posts allow one item; every other type allows nine.
        adapter = new ChooseImageAdapter(isVideoPost() ? 1 : 9);
        mChooseList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(mChooseList);
        if (isTextPost()) {
            mChooseList.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topicTitle)) mBtnChooseTopic.setText(topicTitle);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mPostContent.addTextChangedListener(new EditTextLineLimitWatcher(mPostContent, 12));
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // A position equal to the data size is the cell after the last item, so that tap opens
            // the chooser after the permission check; btnDel removes the item at its position.
            if (view.getId() == R.id.image && position == baseAdapter.getData().size()) {
                PushPostActivityPermissionsDispatcher.requestMediaPermissionsWithCheck(this);
            } else if (view.getId() == R.id.btnDel) {
                adapter.remove(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Image posts preview the whole list starting at the tapped item; other types play
                // the tapped item's path as a video.
                int type = PushPostActivity.this.type;
                PictureSelector selector = PictureSelector.create(PushPostActivity.this);
                if (type == TYPE_IMAGE) {
                    selector
                            .themeStyle(R.style.picture_default_style)
                            .externalPicturePreview(position, PushPostActivity.this.adapter.getData());
                } else {
                    selector.externalPictureVideo(PushPostActivity.this.adapter.getData().get(position).getPath());
                }
            }
        });

        // Listens for upload progress on uploadUrl and feeds the bar and overlay.
        ProgressManager.getInstance().addRequestListener(uploadUrl, new ProgressListener() {
            ProgressInfo lastInfo;

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Events from an older request id are dropped and a newer id replaces lastInfo;
                // for example, with lastInfo id 5, an event with id 4 is ignored and one with id 6
                // becomes current.
                if (lastInfo == null) lastInfo = progressInfo;
                if (progressInfo.getId() < lastInfo.getId()) {
                    return;
                }
                if (progressInfo.getId() > lastInfo.getId()) {
                    lastInfo = progressInfo;
                }
                showUploadProgress(lastInfo.getPercent());
            }

            @Override
            public void onError(long id, Exception e) {
                // A failed upload just hides the overlay.
                setUploadOverlayVisible(false);
            }
        });
        ProgressManager.getInstance().setRefreshTime(60);
    }

    /**
     * With topicId 7, topicIdOne 9 and topicIdTwo 0 this yields "7,9"; with topicIdTwo 11 it
     * yields "7,9,11"; with both extras 0 it yields "7".
     */
    public void buildTopicIds() {
        if (topicIdTwo == 0) {
            if (topicIdOne == 0) {
                topicIds = String.valueOf(topicId);
            } else {
                topicIds = topicId + "," + topicIdOne;
            }
            return;
        }
        topicIds = topicId + "," + topicIdOne + "," + topicIdTwo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 188:
                // The chooser is opened with the current list preselected, so its result is the
                // full new selection and replaces the grid data.
                adapter.setNewData(PictureSelector.obtainMultipleResult(data));
                adapter.notifyDataSetChanged();
                break;
            // Primary topic chosen: update its label and reveal the first extra-topic button.
            case 20:
                topicTitle = data.getStringExtra("topic_title");
                topicId = data.getIntExtra("topic_id", 0);
                mBtnChooseTopic.setText(topicTitle);
                mBtnChooseTopicOne.setVisibility(View.VISIBLE);
                break;
            case 22:
                // A duplicate is rejected with a toast and leaves topicIdOne as it was.
                if (data.getIntExtra("topic_id", 0) == topicId) {
                    ToastUtil.getInstance().showToast("这个话题选过了哦");
                    return;
                }
                topicTitle = data.getStringExtra("topic_title");
                topicIdOne = data.getIntExtra("topic_id", 0);
                mBtnChooseTopicOne.setText(topicTitle);
                mBtnChooseTopicTwo.setVisibility(View.VISIBLE);
                break;
            // Rejects a topic equal to either earlier choice, otherwise stores it as the third
            // topic.
            case 23:
                if (data.getIntExtra("topic_id", 0) == topicId || data.getIntExtra("topic_id", 0) == topicIdOne) {
                    ToastUtil.getInstance().showToast("这个话题选过了哦");
                    return;
                }
                topicTitle = data.getStringExtra("topic_title");
                topicIdTwo = data.getIntExtra("topic_id", 0);
                mBtnChooseTopicTwo.setText(topicTitle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while the upload overlay is showing.
        if (mUploadProgressContainer.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().showInfo("正在上传中...");
            return;
        }
        // Leaves at once when the trimmed text is empty and no media is chosen; otherwise asks for
        // confirmation first.
        if (TextUtils.isEmpty(mPostContent.getText().toString().trim()) && adapter.getData().size() == 0) {
            super.onBackPressed();
        } else {
            new XDialog(this).setMessage("确定放弃发表？")
                    .setPositiveListener(dialog1 -> {
                        super.onBackPressed();
                        dialog1.dismiss();
                    }).show();
        }
    }

    /**
     * Each topic button uses its own request code, which onActivityResult maps to the slot it
     * fills.
     */
    public void onClickChooseTopic(View view) {
        TopicActivity.start(this, 20);
    }
    public void onClickChooseTopicOne(View view) {
        TopicActivity.start(this, 22);
    }
    public void onClickChooseTopicTwo(View view) {
        TopicActivity.start(this, 23);
    }

    public void onClickClosePushPost(View view) {
        onBackPressed();
    }

    public void onClickPushPost(View view) {
        // At least one topic id must be set; otherwise the primary topic picker opens.
        if (topicId == 0 && topicIdOne == 0 && topicIdTwo == 0) {
            ToastUtil.getInstance().showToast("请选择话题");
            TopicActivity.start(PushPostActivity.this, 20);
            return;
        }

        String content = mPostContent.getText().toString().trim();
        // Text posts need at least 10 characters after trimming and are sent without files or the
        // overlay.
        if (type == TYPE_TEXT) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.getInstance().showToast("请输入帖子内容");
                return;
            }
            if (content.length() < 10) {
                ToastUtil.getInstance().showToast("帖子最少10个字哦");
                return;
            }
            buildTopicIds();
            presenter.pushPost(topicIds, content, null, null, null);
            return;
        }
        // For media posts the text is optional, but if present it must have at least 3 characters;
        // "ab" is rejected, and empty text is sent as null.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() < 3) {
                ToastUtil.getInstance().showToast("输入的文字最少3个字哦");
                return;
            }
        }
        if (TextUtils.isEmpty(content)) {
            content = null;
        }
        List<File> files = new ArrayList<>();
        for (LocalMedia media : adapter.getData()) {
            String path;
            // Compressed items use the compressed path, except GIFs, which always send the
            // original path.
            if (media.isCompressed() && !SuffixHelper.isGif(media.getPath())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            files.add(new File(path));
        }
        // Image and video posts need at least one file; the overlay is shown before the upload
        // starts.
        if (type == TYPE_IMAGE) {
            if (files.size() == 0) {
                ToastUtil.getInstance().showToast("请选择图片");
                return;
            }
            setUploadOverlayVisible(true);
            buildTopicIds();
            presenter.uploadFiles(files, TYPE_IMAGE, content, topicIds);
        } else if (type == TYPE_VIDEO) {
            if (files.size() == 0) {
                ToastUtil.getInstance().showToast("请选择视频");
                return;
            }
            setUploadOverlayVisible(true);
            buildTopicIds();
            presenter.uploadFiles(files, TYPE_VIDEO, content, topicIds);
        }
    }

    @Override
    public void showUploadProgress(int percent) {
        // A max of 100 lets the percent from the progress listener be used as it is.
        mNumberProgressBar.setMax(100);
        mNumberProgressBar.setProgress(percent);
    }

    @Override
    public void showPostingWait() {
        WaitHelper.show3(this);
    }

    /**
     * Reached only through the dispatcher once the camera, storage and audio permissions are
     * granted.
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    })
    void showMediaChooser() {
        // Video posts start the camera or album activity with request code 100, which
        // onActivityResult does not read; trimmed results arrive instead through addVideo and
        // onRestart.
        if (isVideoPost()) {
            String[] items = {"立即拍摄", "相册选择"};
            new AlertDialog.Builder(this).setTitle("请选择：")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    startActivityForResult(new Intent(PushPostActivity.this, VideoCameraActivity.class), 100);
                                    break;
                                case 1:
                                    startActivityForResult(new Intent(PushPostActivity.this, VideoAlbumActivity.class), 100);
                                    break;
                            }
                        }
                    }).create().show();
        } else {
            // Image posts open a multi-select gallery of 1 to 9 images, with camera, GIF and
            // compression on, preselecting the current list; the result returns under code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .minimumCompressSize(10)
                    .isGif(true)
                    .selectionMedia(adapter.getData())
                    .forResult(188);
        }
    }

    @OnPermissionDenied({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    })
    void onMediaPermissionDenied() {
        // Tells the user the chooser cannot open, then leaves further handling to
        // PermissionHelper.
        ToastUtil.getInstance().showToast("没有权限，无法打开！");
        PermissionHelper.handlePermissionDenied();
    }

    @Override
    public void setUploadOverlayVisible(boolean visible) {
        // Posted to the UI thread because the method is also called from upload and error
        // callbacks. Showing clears the status text and resets the bar to 0.
        runOnUiThread(() -> {
            if (visible) {
                showUploadInfo("");
                showUploadProgress(0);
            }
            mUploadProgressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
    }

    @OnShowRationale({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    })
    void showMediaRationale(PermissionRequest request) {
        // No rationale is shown; the permission request goes ahead immediately.
        request.proceed();
    }

    /**
     * Shows an "(n/total)" upload count for image or video posts and hides the overlay once
     * current equals total, for example at 3 of 3.
     */
    @Override
    public void showProgress(int current, int total) {
        LogUtil.e("PushPostActivity current : " + current + ", total : " + total);
        if (type == TYPE_IMAGE) {
            showUploadInfo(String.format("(%s/%s)正在上传图片...", current, total));
        } else {
            if (type == TYPE_VIDEO) {
                showUploadInfo(String.format("(%s/%s)正在上传视频...", current, total));
            }
        }
        if (current == total) {
            setUploadOverlayVisible(false);
        }
    }

    @Override
    public void showUploadInfo(String info) {
        mTvUploadInfo.setText(info);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared video queue and removes the progress listener by its URL key before
        // nulling the URL.
        super.onDestroy();
        videoList.clear();
        ProgressManager.getInstance().getRequestListeners().remove(uploadUrl);
        uploadUrl = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PushPostActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds uploadUrl the same way the field initializer does.
        uploadUrl= System.getProperty("eggplant.upload.url", "https://api.service.example/") + "circle/Article/uploadFile";

        // Hands any trimmed videos queued while the camera or album screens were open to the grid.
        if(videoList.size()!=0){
            adapter.setNewData(videoList);
        }
    }
}
