/*
 * Binds the left-hand category list. Each row's text color, background and side line reflect that
 * category's selected flag.
 */
package com.garvotec.eggplant.adapter;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopicLeftAdapter extends BaseQuickAdapter<TopicEntity, BaseViewHolder> {
    /**
     * All four colors are resolved once per adapter from the application context.
     */
    @ColorInt
    private int selectedTextColor = ContextCompat.getColor(App.getAppContext(), R.color.yellow);
    @ColorInt
    private int normalTextColor = ContextCompat.getColor(App.getAppContext(), R.color.grey);
    @ColorInt
    private int selectedBgColor = ContextCompat.getColor(App.getAppContext(), R.color.white);
    @ColorInt
    private int normalBgColor = ContextCompat.getColor(App.getAppContext(), R.color.design_background_2);

    public TopicLeftAdapter() {
        super(R.layout.item_topic_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity item) {
        // A selected row shows vLine, the white background and yellow text. Other rows hide the
        // line as INVISIBLE, keeping its space, and use grey text. Changing the selection means
        // updating the flags and rebinding.
        helper.setText(R.id.text,item.getCategoryTitle())
            .setVisible(R.id.vLine,item.isSelected())
            .setBackgroundColor(R.id.layoutItem,item.isSelected()?selectedBgColor:normalBgColor)
            .setTextColor(R.id.text,item.isSelected()?selectedTextColor:normalTextColor);
    }


}
