package com.zenrelix.workorder.util;

import lombok.Data;

/**
 * An uploaded file as the client sends it; the whole object is kept as JSON in the attachment
 * note and read back from there.
 */
@Data
public class UploaderVO {
    /**
     * 文件访问地址
     */
    private String url;
    /**
     * 文件名称
     */
    private String name;
}
