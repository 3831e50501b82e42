/*
 * Holds one page of a paged response: its page number, the total page count and that page's items,
 * with getters only; JSON fields other than these are ignored.
 */
package com.elvatra.framework.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 分页数据 {page, totalPages, data:[...]}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class XPage<T> {
    private int page;
    private int totalPages;
    private List<T> data;

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getData() {
        return data;
    }
}
