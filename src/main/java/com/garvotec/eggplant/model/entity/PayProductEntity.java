package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * A VIP or coin package with the ways it can be paid.
 */
public class PayProductEntity {

    private int id;
    private String title;
    /**
     * The price, as text (e.g. "30.00").
     */
    private String amount;
    private String icon;
    /**
     * 1 = selected, 2 = not selected.
     */
    private int isSelected;
    /**
     * Null when the key is absent, so test for null before listing the ways to pay.
     */
    private List<PayTypeEntity> payTypeEntityList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Only 1 reads as selected; 2, 0 or any other value reads as not selected.
     */
    public boolean isSelected() {
        return isSelected == 1;
    }

    /**
     * Write 1 or 2 to keep the values the answer uses.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public List<PayTypeEntity> getPayTypeEntityList() {
        return payTypeEntityList;
    }

    /**
     * A way to pay, e.g. id "alipay".
     */
    public static class PayTypeEntity {

        private String id;
        private String icon;
        /**
         * Whether this way is chosen; never sent.
         */
        private transient boolean checked;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Transient fields are skipped by Java serialization and by parsers that honour the
         * modifier, so this starts false on every new object.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
