// Stand-in for the platform's data dictionary: lookups of dictionary items.
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;

import java.util.List;

/**
 * 数据字典项
 */
public interface DictionaryDataService extends IService<DictionaryDataEntity> {

    /**
     * 取字典类型中指定编码的字典项
     *
     * @param enCode           编码
     * @param dictionaryTypeId 字典类型
     * @return 字典项，不存在时为 null
     */
    DictionaryDataEntity getSwapInfo(String enCode, String dictionaryTypeId);

    /**
     * 取字典类型中启用的字典项，按排序码排列
     *
     * @param dictionaryTypeId 字典类型
     * @return 字典项列表
     */
    List<DictionaryDataEntity> getDicList(String dictionaryTypeId);
}
