/*
 * Guard helpers: when the condition is false, checkIo throws IOException and checkState throws
 * IllegalStateException, each with the given message.
 */
package app.crypto.conceal;

import java.io.IOException;

public class Preconditions {
    public static void checkIo(boolean condition, String msg) throws IOException {
        if (!condition) {
            throw new IOException(msg);
        }
    }

    public static void checkState(boolean state, String msg) {
        if (!state) {
            throw new IllegalStateException(msg);
        }
    }
}
