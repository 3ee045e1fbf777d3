/*
 * Sets up MyBatis-Plus paging for MariaDB and fills audit columns on entities. On insert it fills
 * the creator id and time, and on update the last modifier id and time. The user id is read from
 * the current user at the moment of each call.
 */
package com.zenrelix.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zenrelix.common.util.UserProvider;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.Date;

/**
 * MyBatis-Plus 分页与创建人、修改人字段填充
 */
@Configuration
public class MybatisPlusConfig implements MetaObjectHandler {

    @Autowired
    private UserProvider userProvider;

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Page queries are rewritten in the MariaDB dialect.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        // strictInsertFill only fills a field that the entity marks with fill INSERT, and it
        // leaves a value that is already set as it is.
        this.strictInsertFill(metaObject, "creatorUserId", String.class, userProvider.get().getUserId());
        this.strictInsertFill(metaObject, "creatorTime", Date.class, new Date());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        // setFieldValByName writes regardless of the current value, so any modifier id or time
        // already set on the entity is replaced.
        this.setFieldValByName("lastModifyUserId", userProvider.get().getUserId(), metaObject);
        this.setFieldValByName("lastModifyTime", new Date(), metaObject);
    }
}
