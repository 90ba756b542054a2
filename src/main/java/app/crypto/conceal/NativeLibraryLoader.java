/*
 * Contract for readying native code before use, failing with CryptoInitializationException.
 */
package app.crypto.conceal;

import com.facebook.crypto.exception.CryptoInitializationException;

public interface NativeLibraryLoader {
    void ensureLoaded() throws CryptoInitializationException;
}
