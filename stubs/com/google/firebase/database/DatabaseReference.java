// Stand-in for Firebase Realtime Database's DatabaseReference (not served): writes go to the in-memory
// database; push() makes Firebase-style chronological keys.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.NodeUtilities;

import java.security.SecureRandom;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] lastRandChars = new int[12];
    private static long lastPushTime;

    DatabaseReference(Repo repo, Path path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, path.child(pathString));
    }

    public DatabaseReference push() {
        return child(pushKey(System.currentTimeMillis()));
    }

    public String getKey() {
        return path.getKey();
    }

    public Task<Void> setValue(Object value) {
        repo.g(repo.o.applyServerOverwrite(path, NodeUtilities.NodeFromJSON(CustomClassMapper.convertToPlainJavaTypes(value))));
        return Tasks.forResult(null);
    }

    // 8 characters of time, then 12 random ones; a second key in the same millisecond adds one to the
    // random part, so keys sort in the order they were made.
    private static synchronized String pushKey(long now) {
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            for (; i > 0 && lastRandChars[i] == 63; i--) {
                lastRandChars[i] = 0;
            }
            lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandChars[i]);
        }
        return new String(key);
    }
}
