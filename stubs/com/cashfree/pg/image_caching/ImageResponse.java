// Stand-in for Cashfree PG's ImageResponse (image caching, not served): receives one image's bytes.
package com.cashfree.pg.image_caching;

public interface ImageResponse {
    void onImageFetchSuccess(byte[] image);
}
