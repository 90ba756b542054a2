/*
 * Loads every native library in LIBRARIES once and caches either success or the
 * UnsatisfiedLinkError; ensureLoaded turns a failed load into a CryptoInitializationException
 * wrapping that error.
 */
package app.crypto.conceal;

import com.facebook.crypto.exception.CryptoInitializationException;

import java.util.ArrayList;

public class ConcealLibraryLoader implements NativeLibraryLoader {
    public static final ArrayList<String> LIBRARIES = new ArrayList<String>() {{
        add("conceal");
    }};

    // true until the first load attempt has been made
    public boolean loadPending = true;
    public boolean loaded = false;
    public volatile UnsatisfiedLinkError loadError = null;

    @Override
    public synchronized void ensureLoaded() throws CryptoInitializationException {
        if (!tryLoadLibraries()) {
            throw new CryptoInitializationException(loadError);
        }
    }

    public final synchronized boolean tryLoadLibraries() {
        if (!loadPending) {
            return loaded;
        }
        try {
            // Libraries load in list order; a failure stops at that library and leaves loaded
            // false.
            for (String library : LIBRARIES) {
                System.loadLibrary(library);
            }
            loaded = true;
        } catch (UnsatisfiedLinkError error) {
            loadError = error;
            loaded = false;
        }
        // Cleared after success and failure alike, so later calls return the cached outcome
        // without calling System.loadLibrary again.
        loadPending = false;
        return loaded;
    }
}
