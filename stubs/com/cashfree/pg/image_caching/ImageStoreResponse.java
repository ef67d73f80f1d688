// Stand-in for Cashfree PG's ImageStoreResponse (image caching, not served): told when a batch is stored.
package com.cashfree.pg.image_caching;

public interface ImageStoreResponse {
    void onComplete();
}
