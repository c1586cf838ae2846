package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.File;

/**
 * kind 0 builds a new memory cache on every call; any other kind returns the single disk cache
 * shared across the process.
 */
public final class CacheProvider implements CacheFactory {
    public final byte kind;
    public final DelegatingWrapper2 context;

    public CacheProvider(DelegatingWrapper2 context, byte cacheType) {
        this.kind = cacheType;
        this.context = context;
    }

    @Override
    public final Object create() {
        byte cacheType = this.kind;
        DelegatingWrapper2 context = this.context;
        switch (cacheType) {
            case 0: {
                // Memory cache sized as a share of the app's memory class
                Context appContext = (Context) context.target;
                Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
                double sizePercent = 0.2;
                try {
                    ActivityManager manager = appContext.getSystemService(ActivityManager.class);
                    // Low-RAM devices get 15% instead of 20%; if the lookup throws, 20% stays.
                    if (manager.isLowRamDevice()) {
                        sizePercent = 0.15;
                    }
                } catch (Exception e) {
                    // keep the default share
                }
                WeakCache weakCache = new WeakCache((byte) 6);
                int maxSize;
                if (sizePercent > 0.0) {
                    Bitmap.Config defaultConfig2 = ImageUtils.DEFAULT_BITMAP_CONFIG;
                    // 256 MB is used when the memory class cannot be read.
                    int memoryClassMb = 256;
                    try {
                        ActivityManager manager = appContext.getSystemService(ActivityManager.class);
                        // 0x100000: the app requested a large heap
                        memoryClassMb = (appContext.getApplicationInfo().flags & 0x100000) != 0
                                ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    } catch (Exception e) {
                        // keep the default memory class
                    }
                    // Example: 0.2 × 256 MB = 53687091 bytes; with 0.15 it is 40265318 bytes.
                    maxSize = (int) (sizePercent * memoryClassMb * 1024.0 * 1024.0);
                } else {
                    maxSize = 0;
                }
                // A zero size gives a strong layer that does not size-limit, over the same weak
                // cache.
                StrongCacheLayer strongCache = maxSize > 0
                        ? new LruStrongCache(maxSize, weakCache)
                        : new NoOpStrongCache(weakCache);
                return new TwoLevelMemoryCache(strongCache, weakCache);
            }
            default: {
                // Shared disk cache, created once under a lock
                DiskCacheHolder lock = DiskCacheHolder.INSTANCE;
                Context appContext = (Context) context.target;
                LocalDiskCache diskCache;
                // The lock makes concurrent callers share one LocalDiskCache rather than each
                // building one over the same directory.
                synchronized (lock) {
                    diskCache = DiskCacheHolder.diskCache;
                    if (diskCache == null) {
                        StorageSystem storage = StorageSystems.SYSTEM;
                        TaskDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                        BackgroundDispatcher cleanupDispatcher = BackgroundDispatcher.INSTANCE;
                        Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
                        File cacheDir = appContext.getCacheDir();
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        File directory = CacheDirectories.subdirectory(cacheDir);
                        String separator = FsPath.SEPARATOR;
                        FsPath path = FsPaths.of(directory);
                        // 10 MiB is kept if the volume size cannot be read.
                        long maxSize = 10485760L;
                        try {
                            File directoryFile = path.toFile();
                            directoryFile.mkdir();
                            String absolutePath = directoryFile.getAbsolutePath();
                            StatFs stats = new StatFs(absolutePath);
                            // 2% of the volume, kept between 10 MB and 250 MB
                            maxSize = RangeUtils.clamp((long) (0.02 * stats.getBlockCountLong() * stats.getBlockSizeLong()),
                                    10485760L, 262144000L);
                        } catch (Exception e) {
                            // keep the default size
                        }
                        // Stored in the static holder so every later call reuses this instance.
                        diskCache = DiskCacheHolder.diskCache = new LocalDiskCache(maxSize, cleanupDispatcher, storage, path);
                    }
                }
                return diskCache;
            }
        }
    }
}
