// Stand-in for Cashfree PG's ImageCachingService (not served): optimizeService trims the cache to the
// newest images.
package com.cashfree.pg.image_caching;

import com.cashfree.pg.image_caching.database.ImageCachingDatabase;

public final class ImageCachingService {
    private static final int MAX_IMAGES = 50;
    private final ImageCachingDatabase database;

    public ImageCachingService(ImageCachingDatabase database) {
        this.database = database;
    }

    public void optimizeService() {
        database.getExecutorService().execute(() -> database.keepNewest(MAX_IMAGES));
    }
}
