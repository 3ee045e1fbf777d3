// Stand-in for the platform's data dictionary: lookups over the dictionary item table.
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.base.service.DictionaryDataService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 数据字典项
 */
@Service
public class DictionaryDataServiceImpl extends ServiceImpl<DictionaryDataMapper, DictionaryDataEntity> implements DictionaryDataService {

    @Override
    public DictionaryDataEntity getSwapInfo(String enCode, String dictionaryTypeId) {
        QueryWrapper<DictionaryDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DictionaryDataEntity::getDictionaryTypeId, dictionaryTypeId)
                .eq(DictionaryDataEntity::getEnCode, enCode);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<DictionaryDataEntity> getDicList(String dictionaryTypeId) {
        QueryWrapper<DictionaryDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DictionaryDataEntity::getDictionaryTypeId, dictionaryTypeId)
                .eq(DictionaryDataEntity::getEnabledMark, 1)
                .orderByAsc(DictionaryDataEntity::getSortCode);
        return this.list(queryWrapper);
    }
}
