// Stand-in for the platform's system settings: one key/value setting.
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 系统配置项
 */
@Data
@TableName("BASE_SYS_CONFIG")
public class SysConfigEntity {

    /** 配置键 */
    @TableId("KEY_NAME")
    private String keyName;

    /** 配置值 */
    @TableField("KEY_VALUE")
    private String keyValue;
}
