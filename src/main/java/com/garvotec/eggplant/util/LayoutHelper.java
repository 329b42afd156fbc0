package com.garvotec.eggplant.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;

/**
 * Empty views of the lists: an image with an optional line of text under it, shown by the adapter
 * when it has no rows.
 */
public class LayoutHelper {

    /**
     * @param textRes text under the image, or 0 for none
     */
    public static void setEmptyView(BaseQuickAdapter<?, ?> adapter, @DrawableRes int imageRes, @StringRes int textRes) {
        // Each call inflates a new view that replaces the adapter's previous empty view.
        adapter.setEmptyView(createEmptyView(imageRes, textRes));
    }

    /**
     * As above; a tap on the empty view goes to the listener.
     */
    public static void setEmptyView(BaseQuickAdapter<?, ?> adapter, @DrawableRes int imageRes, @StringRes int textRes,
                                    View.OnClickListener listener) {
        View emptyView = createEmptyView(imageRes, textRes);
        emptyView.setOnClickListener(listener);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Empty view with no text; headerAndEmpty true keeps the header views shown above it.
     */
    public static void setEmptyLayout(BaseQuickAdapter<?, ?> adapter, @DrawableRes int imageRes, boolean headerAndEmpty) {
        // false hides the header views while the empty view is shown.
        setEmptyView(adapter, imageRes, 0);
        adapter.setHeaderAndEmpty(headerAndEmpty);
    }

    /**
     * Same as setEmptyView; the adapter shows it only while it has no rows.
     */
    public static void showEmpty(BaseQuickAdapter<?, ?> adapter, @DrawableRes int imageRes, @StringRes int textRes) {
        // Replaces any earlier empty view, so it can be called on every reload.
        setEmptyView(adapter, imageRes, textRes);
    }

    /**
     * Inflated with the application context, because some callers set the empty view before the
     * adapter is attached to its RecyclerView. The FrameLayout parent only supplies the layout
     * params of the root.
     */
    private static View createEmptyView(@DrawableRes int imageRes, @StringRes int textRes) {
        Context context = App.getAppContext();
        // attachToRoot is false, so the view comes back unattached and the adapter can add it to
        // its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, new FrameLayout(context), false);
        ImageView image = view.findViewById(R.id.imgEmpty);
        image.setImageResource(imageRes);
        TextView text = view.findViewById(R.id.tvEmpty);
        // 0 is never a valid resource id, so it marks "no text".
        if (textRes != 0) {
            text.setText(textRes);
            text.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so no empty gap is left under the image.
            text.setVisibility(View.GONE);
        }
        return view;
    }
}
