/*
 * Holds one saved search keyword with its id and save time. The id is a boxed Long so it can stay
 * null, as the no-argument constructor leaves it, and time defaults to 0 when unset.
 */
package com.eldero.android.product.component.search;

public class SearchHistoryItem{
    private Long id;
    /**
     * 名称
     */
    private String keyword;
    /**
     * 保存时间
     */
    private long time;

    public SearchHistoryItem(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public SearchHistoryItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
