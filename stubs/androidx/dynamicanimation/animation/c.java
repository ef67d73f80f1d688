// Stand-in for a Cashfree PG image-caching lambda that R8 moved to androidx.dynamicanimation.animation.c
// (not served): the download listener of a single image; keeps it and hands it to the response.
package androidx.dynamicanimation.animation;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.image_caching.ImageRequestHandler;
import com.cashfree.pg.image_caching.ImageResponse;
import com.cashfree.pg.image_caching.database.ImageCachingDatabase;

public final class c implements IAction {
    private final ImageCachingDatabase database;
    private final String url;
    private final ImageResponse imageResponse;

    public c(ImageRequestHandler handler, ImageCachingDatabase database, String url, ImageResponse imageResponse) {
        this.database = database;
        this.url = url;
        this.imageResponse = imageResponse;
    }

    @Override
    public void onAction(Object image) {
        if (image == null) {
            return;
        }
        database.putImage(url, (byte[]) image);
        if (imageResponse != null) {
            imageResponse.onImageFetchSuccess((byte[]) image);
        }
    }
}
