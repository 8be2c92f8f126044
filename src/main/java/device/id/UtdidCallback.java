/*
 * Receives an asynchronously fetched value as an int key and its string result.
 */
package device.id;

/**
 * 异步回调
 */

public interface UtdidCallback {
    void onResult(int key, String value);
}
