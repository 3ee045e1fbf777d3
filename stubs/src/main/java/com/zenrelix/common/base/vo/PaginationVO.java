// Stand-in for the platform's paging view object.
package com.zenrelix.common.base.vo;

import lombok.Data;

/**
 * Paging values sent back with a list; copied by name from a Pagination.
 */
@Data
public class PaginationVO {

    private Long currentPage;

    private Long pageSize;

    private Long total;
}
