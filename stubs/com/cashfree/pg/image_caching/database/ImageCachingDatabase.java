// Stand-in for Cashfree PG's ImageCachingDatabase (not served): images by URL in SQLite, with the single
// background executor that the downloads and database work run on.
package com.cashfree.pg.image_caching.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCachingDatabase extends SQLiteOpenHelper {
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public ImageCachingDatabase(Context context) {
        super(context, "cf_image_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IMAGE (url TEXT PRIMARY KEY, image BLOB, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS IMAGE");
        onCreate(db);
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void putImage(String url, byte[] image) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("image", image);
        values.put("timestamp", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("IMAGE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public byte[] getImage(String url) {
        try (Cursor cursor = getReadableDatabase().query("IMAGE", new String[]{"image"}, "url = ?", new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }

    public void keepNewest(int count) {
        getWritableDatabase().execSQL("DELETE FROM IMAGE WHERE url NOT IN (SELECT url FROM IMAGE ORDER BY timestamp DESC LIMIT ?)",
                new Object[]{count});
    }
}
