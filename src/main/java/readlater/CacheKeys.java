/*
 * Holds a single public static, non-final string used as a cache key suffix.
 */
package readlater;

public abstract class CacheKeys {

    public static String CACHE_KEY_SUFFIX = "fc.z";
}
