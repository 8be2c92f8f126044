package app.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helper of VideoDownloader.
 */
class IoUtils {

    /**
     * Closes each non-null stream, ignoring failures so that every one gets its close call.
     */
    static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
