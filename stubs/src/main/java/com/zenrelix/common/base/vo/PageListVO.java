// Stand-in for the platform's paged list view object.
package com.zenrelix.common.base.vo;

import lombok.Data;

import java.util.List;

/**
 * One page of rows together with its paging values.
 */
@Data
public class PageListVO<T> {

    private List<T> list;

    private PaginationVO pagination;
}
