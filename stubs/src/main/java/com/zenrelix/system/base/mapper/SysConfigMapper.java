// Stand-in for the platform's system settings: mapper of the settings table.
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.SysConfigEntity;

/**
 * 系统配置
 */
public interface SysConfigMapper extends BaseMapper<SysConfigEntity> {
}
