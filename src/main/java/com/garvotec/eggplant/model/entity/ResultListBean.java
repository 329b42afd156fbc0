package com.garvotec.eggplant.model.entity;

/**
 * One page of a list: {list, page, pagecount}. T is the list type, e.g. List&lt;WorkEntity&gt;.
 * The last page is reached when page &gt;= pagecount.
 */
public class ResultListBean<T> {

    private T list;
    private int page;
    private int pagecount;

    public T getList() {
        return list;
    }

    /**
     * Paging ends when page >= pagecount, e.g. page 3 of pagecount 3; a pagecount of 0 ends it at
     * once.
     */
    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
