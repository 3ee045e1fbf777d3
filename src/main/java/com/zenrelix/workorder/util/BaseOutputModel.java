package com.zenrelix.workorder.util;

import lombok.Data;

import java.util.Date;

/**
 * Common part of output models: the row id and its creation / last-modify times, each with a
 * display string the services fill from the Date (null when the Date is null).
 */
@Data
public class BaseOutputModel {
    /**
     * 主键
     */
    private String id;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建时间（格式化）
     */
    private String creatorTimeFormat;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改时间（格式化）
     */
    private String lastModifyTimeFormat;
}
