// Stand-in for the platform's data dictionary: mapper of the dictionary items.
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.DictionaryDataEntity;

/**
 * 数据字典项
 */
public interface DictionaryDataMapper extends BaseMapper<DictionaryDataEntity> {
}
