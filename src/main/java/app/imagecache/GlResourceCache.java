/*
 * Shared cache of GL resources (textures as type 1, shader programs as type 2, render targets as
 * type 3), with reference counting per scope. Each thread has its own CacheIndex. In it, values
 * maps string keys such as "tex:path" or "rt:scope:id" to a handle that packs type and id. refs
 * maps each handle to a tracker holding the resource, its owning scope keys and a counter, and
 * keyIndex maps each scope key to its handles. getOrCreate creates and registers a resource on
 * first request and adds the caller's scope; release drops a scope and destroys the resource when
 * its counter reaches zero. Index updates run under this instance's monitor.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import app.effect3.Disposable;
import app.effect3.EffectManager;
import app.render.effect.BasePass;
import app.effect2.RenderListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class GlResourceCache {
    public static final GlResourceCache INSTANCE = new GlResourceCache();
    /**
     * Keyed by thread id, so a resource cached on one thread is not found from another thread.
     */
    public final ConcurrentHashMap<Long, CacheIndex> threadCaches = new ConcurrentHashMap<>();

    /**
     * 根据作用域所有者生成作用域键。
     */
    public static String getScopeKey(Object scopeOwner) {
        // Null owners share one fixed key. A Class gives its canonical name, so every caller
        // passing the same class shares one scope. An instance gives its class name plus its
        // identity hash, for example "app.Foo@12345". Anonymous and local classes have no
        // canonical name, so their keys are null or start with "null@".
        if (scopeOwner == null) { // 检查对象是否为 null
            return "null_scope_owner";

        }
        if (scopeOwner instanceof Class) {
            // If the owner is a class, use its canonical name as the key.
            return ((Class<?>) scopeOwner).getCanonicalName();
        } else {
            // If the owner is an object instance, combine its class name with its identity hash code.
            return scopeOwner.getClass().getCanonicalName() + "@" + System.identityHashCode(scopeOwner);
        }
    }

    // 资源类型放在高 32 位，资源 ID 放在低 32 位
    public static long packHandle(int type, int id) {
        // Non-positive ids give -1, which release treats as no handle. For example, type 2 with id
        // 5 gives (2 << 32) | 5 = 8589934597. A type outside 1 to 3 reaches throw null, which
        // throws NullPointerException.
        if (id <= 0) {
            return -1L;
        }
        long typeBits;
        if (type == 1) {
            typeBits = 1L;
        } else if (type == 2) {
            typeBits = 2L;
        } else if (type == 3) {
            typeBits = 3L;
        } else {
            throw null;
        }
        return id & 0xffffffffL | typeBits << 32;
    }

    /**
     * Only resources with a positive getSize() value are indexed, and that value serves as the id
     * in the handle. computeIfAbsent keeps the first tracker for a handle, so a second value with
     * the same type and id is not stored. The counter is left for callers to raise.
     */
    public static void register(CacheIndex index, CacheValue value, String resourceId, int type) {
        if (value.getSize() > 0) {
            long handleKey = packHandle(type, value.getSize());
            index.refs.computeIfAbsent(handleKey, k -> new CacheTracker(value));
            // Programs pass a null resourceId and so get no string key.
            if (!TextUtils.isEmpty(resourceId))
                index.values.put(resourceId, handleKey);
        }
    }

    /**
     * A cached target whose size differs from the request is destroyed and rebuilt. For example, a
     * cached 512x512 target requested as 1024x512 goes through recreateRenderTarget. Otherwise
     * getOrCreate returns the cached target or builds it.
     */
    public final Framebuffer getRenderTarget(String id, int width, int height, Object scopeOwner, boolean generateMipmaps) {
        String scope = getScopeKey(scopeOwner);
        String key = "rt:" + scope + ":" + id;
        CacheIndex index = currentThreadCache();
        synchronized (this) {
            Long handleKey = index.values.get(key);
            // 检查缓存中的 FBO 尺寸是否与请求的一致。

            if (handleKey != null) {
                CacheTracker tracker = index.refs.get(handleKey);
                if (tracker != null && tracker.entry instanceof Framebuffer fbo) {
                    if (fbo.width != width || fbo.height != height) {
                        return recreateRenderTarget(id, width, height, generateMipmaps, scope); // 如果不一致，则重用重建逻辑
                    }
                }
            }
        }
        Supplier<? extends CacheValue> rtSupplier = new CacheFactory(width, height, 1,  generateMipmaps);
        return (Framebuffer) getOrCreate(key, scope, 3, rtSupplier); // 类型 3：渲染目标
    }

    public final CacheIndex currentThreadCache() {
        // Created lazily on a thread's first request.
        return threadCaches.computeIfAbsent(Thread.currentThread().getId(), k -> new CacheIndex());
    }

    public final CacheValue getOrCreate(String key, String scopeKey, int type, Supplier<? extends CacheValue> factory) {
        CacheValue resultValue;
        // 1. 获取当前线程的本地缓存，然后加锁
        CacheIndex index = currentThreadCache();
        synchronized (this) {
            // 2. 尝试根据 key 从缓存中查找已存在的资源
            Long existingHandle = index.values.get(key);
            CacheTracker tracker = (existingHandle != null) ? index.refs.get(existingHandle) : null;
            // 3. 如果这是一个新的资源，则创建并注册
            if (tracker == null) {
                // The factory runs only on a miss, so a loader passed in for a key that is already
                // cached does no work.
                CacheValue newResource = factory.get();
                // Naming the texture after its key lets the setters below find and release it
                // later through the texture's name.
                if (newResource instanceof Texture) {
                    ((Texture) newResource).name = key;
                }
                // Values without a positive id are not cached: EmptyCacheValue and NoCacheEntry
                // are returned as they are, and any other such value becomes null.
                if (newResource != null && newResource.getSize() > 0) {
                    register(index, newResource, key, type);
                } else if (!(newResource instanceof EmptyCacheValue || newResource instanceof NoCacheEntry)) {
                    newResource = null;
                }
                // 4. 无效资源直接返回；否则从句柄表中取出对应的跟踪器。
                if (newResource == null || newResource.getSize() <= 0) {
                    return newResource;
                }
                // The handle is rebuilt from type and id to fetch the tracker that register just
                // stored or found.
                existingHandle = packHandle(type, newResource.getSize());
                tracker = index.refs.get(existingHandle);
            }
            // 5. 追加资源引用
            if (tracker != null) {
                // A scope is counted once per resource. Repeated requests from owner A leave the
                // counter at 1, and a request from owner B then raises it to 2.
                if (!TextUtils.isEmpty(scopeKey) && tracker.ids.add(scopeKey)) {
                    tracker.counter.incrementAndGet();
                }
                index.keyIndex.computeIfAbsent(scopeKey, k -> new HashSet<>()).add(existingHandle);
            }
            // 6. 取出资源
            resultValue = (tracker != null) ? tracker.entry : null;
        }
        // 7. 返回资源
        return resultValue;
    }

    /**
     * Calls the supplier on every request, without any key lookup. A program with a positive
     * programId is registered as type 2, and the owner's scope is counted once. Returns null when
     * the supplier yields null or a programId of 0 or less.
     */
    public final ShaderProgram acquireProgram(Object owner, Supplier<ShaderProgram> supplier) {
        String scopeKey = getScopeKey(owner);
        CacheIndex index = currentThreadCache();
        synchronized (this) {
            ShaderProgram program = supplier.get();
            if (program != null && program.programId > 0) { // 仅当着色器编译成功后才进行注册
                // 注册到缓存，类型 2：着色器程序
                register(index, program, null, 2);
                long handleKey = packHandle(2, program.programId);
                CacheTracker tracker = index.refs.get(handleKey);

                if (!TextUtils.isEmpty(scopeKey) && tracker.ids.add(scopeKey)) {
                    tracker.counter.incrementAndGet();
                }
                index.keyIndex.computeIfAbsent(scopeKey, k -> new HashSet<>()).add(handleKey);
                return program;
            }
        }
        return null;
    }

    /**
     * All texture getters share the "tex:" + path key space, so whichever loader first creates a
     * key wins; later calls with another loader mode get the cached texture.
     */
    public final Texture getTexture(Object scopeOwner, String assetPath) {
        String scopeKey = getScopeKey(scopeOwner);
        String key = "tex:".concat(assetPath);
        Supplier<? extends CacheValue> textureSupplier = new ImageLoader(assetPath, 0);
        return (Texture) getOrCreate(key, scopeKey, 1, textureSupplier);
    }

    public final Texture getBitmapTexture(String assetName, Bitmap bitmap, Object scopeOwner) {
        String scopeKey = getScopeKey(scopeOwner);
        String key = "tex:" + assetName;
        // The bitmap is used only when the key is not cached yet.
        Supplier<? extends CacheValue> textureSupplier = new BitmapSupplier(bitmap, assetName, 0);
        return (Texture) getOrCreate(key, scopeKey, 1, textureSupplier);
    }

    public final Texture loadTexture(Object scopeOwner, String assetName) {
        String scopeKey = getScopeKey(scopeOwner);
        String key = "tex:" + assetName;
        Supplier<? extends CacheValue> textureSupplier = new ImageLoader(assetName, 4);
        return (Texture) getOrCreate(key, scopeKey, 1, textureSupplier);
    }

    /**
     * The same key is used to release and then to reacquire. This scope's existing reference is
     * dropped first, so if the scope was the only holder the texture is destroyed and reloaded;
     * with other holders the count drops and then rises again.
     */
    public final Texture getTextureFor(String assetPath, BasePass renderObject) {
        String scopeKey = getScopeKey(renderObject);
        String key = "tex:".concat(assetPath);
        Supplier<? extends CacheValue> textureSupplier = new ImageLoader(assetPath, 2);
        return (Texture) getOrCreateNamed(key, key, scopeKey, textureSupplier);
    }

    public final Texture getOrLoadTexture(Object scopeOwner, String assetPath) {
        String scopeKey = getScopeKey(scopeOwner);
        String key = "tex:" + assetPath;
        // The guard avoids calling concat on null, while the lookup key still becomes "tex:null"
        // through string concatenation.
        String handleKey = (assetPath != null) ? "tex:".concat(assetPath) : null;
        Supplier<? extends CacheValue> textureSupplier = new ImageLoader(assetPath, 1);
        return (Texture) getOrCreateNamed(handleKey, key, scopeKey, textureSupplier);
    }

    public final void releaseAll(Object scopeOwner) {
        String scopeKey = getScopeKey(scopeOwner);
        if (TextUtils.isEmpty(scopeKey)) return;

        CacheIndex index = currentThreadCache();
        List<String> releaseMessages = new ArrayList<>(); // 用于收集释放信息
        synchronized (this) {
            Set<Long> handles = index.keyIndex.get(scopeKey);
            if (handles != null) {
                // 遍历所有相关的句柄
                new HashSet<>(handles).forEach(handleKey -> {
                    String message = release(handleKey, scopeKey);
                    if (message != null) {
                        releaseMessages.add(message);
                    }
                });
                // 清理 keyIndex
                index.keyIndex.remove(scopeKey);
            }
        }
    }

    /**
     * Drops keyOwner's reference to the target, found by its type 3 handle; the release message is
     * not used.
     */
    public final void releaseRenderTarget(Framebuffer resource, EffectManager keyOwner) {
        String scopeKey = getScopeKey(keyOwner);
        if (resource != null && resource.getSize() > 0) {
            long handleKey = packHandle(3, resource.getSize());
            if (release(handleKey, scopeKey) != null) {
            }
        }
    }

    // 解除作用域对句柄的引用，引用计数归零时销毁资源；返回释放信息
    public final String release(long handle, String scopeKey) {
        String message = null;
        if (handle < 0L) {
            return null;
        }
        synchronized (this) {
            CacheIndex index = currentThreadCache();
            CacheTracker tracker = index.refs.get(handle);
            if (tracker != null) {
                int remaining;
                // An empty scope key only reads the counter, and a scope that does not hold the
                // resource does not decrement it. For example, with a count of 2, scope A
                // releasing gives 1; scope B releasing then gives 0 and destroys the resource.
                if (TextUtils.isEmpty(scopeKey)) {
                    remaining = tracker.counter.get();
                } else if (tracker.ids.remove(scopeKey)) {
                    remaining = tracker.counter.decrementAndGet();
                } else {
                    remaining = tracker.counter.get();
                }
                if (remaining <= 0) {
                    message = "GLR_DESTROY: 销毁 " + tracker.entry.getClass().getSimpleName() + ", ID: " + tracker.entry.getSize()
                            + " on thread " + Thread.currentThread().getId();
                    index.refs.remove(Long.valueOf(handle));
                    // Every string key still pointing to the handle is removed before destroy, so
                    // later lookups create a new resource.
                    index.values.entrySet().removeIf(entry -> entry.getValue() == handle);
                    tracker.entry.destroy();
                } else {
                    message = "GLR_RELEASE: 释放 " + tracker.entry.getClass().getSimpleName() + ", ID: " + tracker.entry.getSize()
                            + ", 新引用计数: " + remaining;
                }
            }
            // The scope's handle set is trimmed even when no tracker was found, and the set is
            // removed once it is empty.
            Set<Long> handles = index.keyIndex.get(scopeKey);
            if (handles != null) {
                handles.remove(handle);
                if (handles.isEmpty()) {
                    index.keyIndex.remove(scopeKey);
                }
            }
        }
        return message;
    }

    /**
     * Always destroys any cached target under this key and builds a new one.
     */
    public final Framebuffer createRenderTarget(String id, int width, int height, RenderListener diffusion, boolean generateMipmaps) {
        String scope = getScopeKey(diffusion);
        return recreateRenderTarget(id, width, height, generateMipmaps, scope);
    }

    public final Framebuffer recreateRenderTarget(String id, int width, int height, boolean generateMipmaps, String scope) {
        String key = "rt:" + scope + ":" + id;
        Framebuffer result;
        CacheIndex index = currentThreadCache();

        synchronized (this) {
            Long handle = index.values.get(key);
            if (handle != null) {
                // Destruction here ignores the reference count. The handle is taken out of the
                // handle set of every scope that held it, and the rebuilt target is counted for
                // this scope alone.
                CacheTracker tracker = index.refs.remove(handle);
                if (tracker != null) {
                    tracker.entry.destroy();
                    index.values.remove(key);
                    tracker.ids.forEach(sk -> {
                        Set<Long> handles = index.keyIndex.get(sk);
                        if (handles != null) {
                            handles.remove(handle);
                        }
                    });
                }
            }
            Supplier<? extends CacheValue> rtSupplier = new CacheFactory(width, height, 0, generateMipmaps);
            // getOrCreate re-enters this monitor, which Java allows on the same thread.
            result = (Framebuffer) getOrCreate(key, scope, 3, rtSupplier);
        }

        return result;
    }

    public final CacheValue getOrCreateNamed(String handleKey, String newKey, String scopeKey, Supplier<? extends CacheValue> factory) {
        synchronized (this) {
            // Releases this scope's hold on the resource under handleKey before fetching newKey,
            // which is always fetched as type 1.
            if (!TextUtils.isEmpty(handleKey)) {
                Long oldHandle = currentThreadCache().values.get(handleKey);
                if (oldHandle != null) {
                    String releaseMessage = release(oldHandle, scopeKey);
                    if (releaseMessage != null) {
                    }
                }
            }
            return getOrCreate(newKey, scopeKey, 1, factory);
        }
    }

    public final void setTexture(ShaderProgram program, String uniformName, String assetPath, Object scopeOwner, boolean flip) {
        // Invalid arguments leave the program's texture unchanged.
        if (program == null || TextUtils.isEmpty(uniformName) || TextUtils.isEmpty(assetPath)) {

            EmptyCacheValue empty = EmptyCacheValue.INSTANCE;
            return;
        }

        // The current texture's name is its cache key, so swapping assets releases the old texture
        // for this scope.
        final Texture oldTexture = program.textures.get(uniformName);
        final String oldKey = (oldTexture != null) ? oldTexture.name : null;
        String newKey = "tex:" + assetPath;
        String scopeKey = getScopeKey(scopeOwner);
        Supplier<? extends CacheValue> factory = new StreamBitmapLoader(assetPath, flip);
        Texture newTexture = (Texture) getOrCreateNamed(oldKey, newKey, scopeKey, factory);
        program.setTexture(uniformName, newTexture);
    }

    public final Texture getOrSetTexture(ShaderProgram program, String uniformName, String assetPath, Object scopeOwner) {
        if (program == null || TextUtils.isEmpty(uniformName) || TextUtils.isEmpty(assetPath)) {

            // For invalid arguments the shared EmptyCacheValue.INSTANCE is returned, and the
            // program is not touched.
            return EmptyCacheValue.INSTANCE;
        }

        final Texture oldTexture = program.textures.get(uniformName);
        final String oldKey = (oldTexture != null) ? oldTexture.name : null;
        String newKey = "tex:" + assetPath;
        String scopeKey = getScopeKey(scopeOwner);
        Supplier<? extends CacheValue> factory = new ImageLoader(assetPath, 3);
        Texture newTexture = (Texture) getOrCreateNamed(oldKey, newKey, scopeKey, factory);
        program.setTexture(uniformName, newTexture);
        return newTexture;
    }

    public final Texture uploadTexture(Texture resource, String newKey, Bitmap bitmap, String scopeKey) {
        final String oldKey = (resource != null) ? resource.name : null;

        // scopeKey is passed through as given, without going through getScopeKey.
        String newHandleKey = "tex:" + newKey;
        Supplier<? extends CacheValue> factory = new BitmapSupplier(bitmap, newKey, 2);
        return (Texture) getOrCreateNamed(oldKey, newHandleKey, scopeKey, factory);
    }

    public final Texture loadTextureFromFile(String name, String filePath, Disposable owner) {
        // decodeFile yields null when the file cannot be decoded, and updateTexture turns that
        // into EmptyCacheValue.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        return updateTexture(name, bitmap, owner);
    }

    public final Texture updateTexture(String name, Bitmap bitmap, Object scopeOwner) {
        if (bitmap == null || bitmap.isRecycled()) {
            return EmptyCacheValue.INSTANCE;
        }
        String key = "tex:" + name;
        String scope = getScopeKey(scopeOwner);
        CacheIndex index = currentThreadCache();
        synchronized (this) {
            Long handle = index.values.get(key);
            CacheTracker tracker = handle != null ? index.refs.get(handle) : null;
            // If a live texture already sits under the key, the bitmap is copied into it at level
            // 0, offset 0, so it must fit inside the existing texture. The bitmap is then
            // recycled, and no scope reference is added.
            if (tracker != null && tracker.entry instanceof Texture currentTex) {
                int texId = currentTex.getSize();
                if (GLES20.glIsTexture(texId)) {
                    GLES20.glBindTexture(currentTex.target, texId);
                    GLUtils.texSubImage2D(currentTex.target, 0, 0, 0, bitmap);
                    bitmap.recycle();



                    return currentTex;
                }
            }
            if (tracker != null) {
                // The stale entry is dropped so the upload below builds a new texture.
                index.refs.remove(handle);
                index.values.entrySet().removeIf(entry -> entry.getValue().equals(handle));
            }
            // On this path the bitmap goes to a new BitmapSupplier and is not recycled here.
            Texture newTex = uploadTexture(null, name, bitmap, scope);



            return newTex;
        }
    }

}
