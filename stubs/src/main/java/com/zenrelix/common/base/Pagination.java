// Stand-in for the platform's common paging request model.
package com.zenrelix.common.base;

import lombok.Data;

import java.util.List;

/**
 * Paging and sorting values of a list request; the query fills in the total.
 */
@Data
public class Pagination {

    private long currentPage = 1;

    private long pageSize = 20;

    /** Sort field; empty means the default order. */
    private String sidx = "";

    /** Sort direction, "asc" or "desc". */
    private String sort = "desc";

    private long total;

    /** Stores the total and returns the page rows unchanged. */
    public <T> List<T> setData(List<T> data, long total) {
        this.total = total;
        return data;
    }
}
