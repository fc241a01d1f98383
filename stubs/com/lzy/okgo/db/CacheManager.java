// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.db;

/**
 * Stand-in for OkGo's cache database: no response is cached here.
 */
public class CacheManager {
    public static int count = 0;
}
