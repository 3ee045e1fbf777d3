// Stand-in for the platform's system settings: read a setting by its key.
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.SysConfigEntity;

/**
 * 系统配置
 */
public interface SysConfigService extends IService<SysConfigEntity> {

    /**
     * 按键取配置
     *
     * @param keyName 配置键
     * @return 配置项，不存在时为 null
     */
    SysConfigEntity getConfigByKeyName(String keyName);
}
