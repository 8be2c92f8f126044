/*
 * Static wrappers that read a value by key and file name, either returning it or handing it to a
 * UtdidCallback. Both lookups pass the string from getUtdid as an extra argument.
 */
package device.id;

import android.content.Context;

public class UtdidHelper {

    /**
     * 同步获取
     */
    public static String getValue(String key, String fileName, Context context) {
        // getUtdid is called again on every lookup rather than stored.
        return com.ta.utdid2.a.a_2.a(context).b(key, fileName, getUtdid(context));
    }


    /**
     * 异步获取
     */
    public static void getValueAsync(String key, String fileName, Context context, UtdidCallback utdidCallback) {
        com.ta.utdid2.a.a_2.a(context).c(key, fileName, getUtdid(context), utdidCallback);
    }


    /**
     * 获取UTDID
     */
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.a_2.a(context);
    }

}
