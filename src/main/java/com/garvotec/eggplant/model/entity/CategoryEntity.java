package com.garvotec.eggplant.model.entity;

/**
 * A comic category (a tab of the category browser).
 */
public class CategoryEntity {

    private int id;
    private String name;
    /**
     * Whether this is the selected tab; never sent.
     */
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Starts false on every parsed object, since Gson skips transient fields.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
