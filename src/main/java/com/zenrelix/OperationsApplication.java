/*
 * Boots the Spring application, registers the MyBatis mapper interfaces in any mapper package
 * under com.zenrelix, and turns on scheduled task processing.
 */
package com.zenrelix;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 运维工单与值班服务启动类
 */
@SpringBootApplication
@MapperScan("com.zenrelix.**.mapper")
@EnableScheduling
public class OperationsApplication {

    public static void main(String[] args) {
        SpringApplication.run(OperationsApplication.class, args);
    }
}
