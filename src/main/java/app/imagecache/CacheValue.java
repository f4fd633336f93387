/*
 * A cached resource that reports its size and can be destroyed.
 */
package app.imagecache;

public interface CacheValue {
    int getSize();
    void destroy();
}
