// Stand-in for the platform's common result wrapper.
package com.zenrelix.common.base;

import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import lombok.Data;

import java.util.List;

/**
 * Response body of every endpoint: a status code, a message and optional data.
 */
@Data
public class ActionResult<T> {

    private Integer code;

    private String msg;

    private T data;

    /** Code 200 with the given data. */
    public static <T> ActionResult<T> success(T data) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(200);
        result.setMsg("Success");
        result.setData(data);
        return result;
    }

    /** Code 200 with the given message and no data. */
    public static <T> ActionResult<T> success(String msg) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(200);
        result.setMsg(msg);
        return result;
    }

    /** Code 400 with the given message. */
    public static <T> ActionResult<T> fail(String msg) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(400);
        result.setMsg(msg);
        return result;
    }

    /** Code 200 with one page of rows and its paging values. */
    public static <T> ActionResult<PageListVO<T>> page(List<T> list, PaginationVO pagination) {
        PageListVO<T> vo = new PageListVO<>();
        vo.setList(list);
        vo.setPagination(pagination);
        return success(vo);
    }
}
