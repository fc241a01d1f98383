package storage;

/**
 * Stand-in for OkGo's cache database: no response is cached here.
 */
public class CacheStore {
    public static int count = 0;
}
