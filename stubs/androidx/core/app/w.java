// Stand-in for a Cashfree PG image-caching lambda that R8 moved to androidx.core.app.w (not served):
// the download listener of one URL of a batch; keeps the image and, after the batch's last URL, reports
// the batch stored.
package androidx.core.app;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.image_caching.ImageRequestHandler;
import com.cashfree.pg.image_caching.ImageStoreResponse;
import com.cashfree.pg.image_caching.database.ImageCachingDatabase;

import java.util.List;

public final class w implements IAction {
    private final ImageCachingDatabase database;
    private final List<String> urls;
    private final int index;
    private final ImageStoreResponse storeResponse;

    public w(ImageRequestHandler handler, ImageCachingDatabase database, List<String> urls, int index, ImageStoreResponse storeResponse) {
        this.database = database;
        this.urls = urls;
        this.index = index;
        this.storeResponse = storeResponse;
    }

    @Override
    public void onAction(Object image) {
        if (image != null) {
            database.putImage(urls.get(index), (byte[]) image);
        }
        if (index == urls.size() - 1 && storeResponse != null) {
            storeResponse.onComplete();
        }
    }
}
