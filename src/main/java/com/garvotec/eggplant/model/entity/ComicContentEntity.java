package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * A chapter opened in the reader: its pages and its neighbours. isPay 301 means the chapter is
 * paid and not bought, and contents is then empty.
 */
public class ComicContentEntity {

    private int chapterId;
    private String title;
    private String workTitle;
    private String workThumb;
    private int commentSum;
    /**
     * Check for 301 before reading contents, which is then empty.
     */
    private int isPay;
    /**
     * Null when the key is absent, so test for null as well as empty before paging.
     */
    private List<ContentsBean> contents;
    /**
     * 1 when there is a previous (next) chapter.
     */
    private int isPrev;
    /**
     * prevChapterId and nextChapterId mean something only when isPrev or isNext is 1.
     */
    private int isNext;
    private int prevChapterId;
    private int nextChapterId;

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public String getWorkThumb() {
        return workThumb;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public int getIsPay() {
        return isPay;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public int getIsPrev() {
        return isPrev;
    }

    public int getIsNext() {
        return isNext;
    }

    public int getPrevChapterId() {
        return prevChapterId;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    /**
     * One page image.
     */
    public static class ContentsBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The price of a paid item and the user's coin balance.
     */
    public static class PriceBean {

        /**
         * ComicContentEntity never refers to this class; it is a separate answer shape nested
         * here. An xcoin below price means the balance is short, e.g. price 30 with xcoin 20 is 10
         * short.
         */
        private int price;
        private int xcoin;

        public int getPrice() {
            return price;
        }

        public int getXcoin() {
            return xcoin;
        }
    }
}
