package com.ai.bss.resource.spec;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * Starts the back end: the JPA repositories, their database and the cache manager that their
 * cache annotations use.
 */
@SpringBootApplication
@EnableCaching
public class ResourceSpecApplication {

    public static void main(String[] args) {
        SpringApplication.run(ResourceSpecApplication.class, args);
    }
}
