package com.garvotec.eggplant.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the home feed. The server sends sections {category, icon, type, style, list} whose
 * style (1 ranked rows, 2 two columns, 3 three columns) is the layout of the works in list, and
 * picture rows {style 4, pic_url, web_url, jump_type, book_id, chapter_id}. Once expanded by
 * {@link #buildListToHomeItemStyle()} a section is a header (style 0). The style is the item type;
 * 30 is the padded three-column card of the guess-you-like list.
 */
public class HomeMultipleItem implements MultiItemEntity {

    private int style;
    /**
     * The list type of a section, used to load its full list.
     */
    private int type;
    private String category;
    private String icon;
    private List<HomeMultipleItem> list;

    private int id;
    private String title;
    private String desc;
    private String thumb;
    /**
     * Follow count.
     */
    private int collect;
    private List<String> categories;

    /**
     * Picture-row fields; null or 0 on sections and works.
     */
    private String pic_url;
    private String web_url;
    private int book_id;
    private int chapter_id;
    private int jump_type;

    @Override
    public int getItemType() {
        // The style is the item type, so an unexpanded section (style 1, 2 or 3) would be drawn as
        // a work card instead of a header.
        return style;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Gives the section's works the section's style and turns the section into their header.
     */
    public List<HomeMultipleItem> buildListToHomeItemStyle() {
        // Call it once per section: a second call would copy style 0 onto the works, since the
        // first call sets it to 0.
        List<HomeMultipleItem> items = new ArrayList<>();
        if (list != null) {
            for (HomeMultipleItem item : list) {
                // The works are changed in place and returned, not copied; list still holds the
                // same objects.
                item.setStyle(style);
                items.add(item);
            }
        }
        // This must follow the loop, which reads the section's style; set earlier, every work
        // would get style 0. A null list still turns the section into a header with no works.
        style = 0;
        return items;
    }

    /**
     * Columns of the six-column home grid this item spans.
     */
    public int getSpanSize() {
        // Out of six columns: style 2 spans 3 (two per row), styles 3 and 30 span 2 (three per
        // row); headers, ranked rows and pictures span all 6.
        switch (style) {
            case 2:
                return 3;
            case 3:
            case 30:
                return 2;
            default:
                return 6;
        }
    }

    public int getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public int getCollect() {
        return collect;
    }

    /**
     * The category names joined with spaces, e.g. "剧情 搞笑".
     */
    public String getCategoriesToString() {
        StringBuilder builder = new StringBuilder();
        if (categories != null) {
            for (String name : categories) {
                // The space goes only between names, so no space leads or trails; null or empty
                // categories give "".
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getJump_type() {
        return jump_type;
    }
}
