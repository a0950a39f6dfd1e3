/* Stand-in for ShareSDK (cn.sharesdk): one Platform per name, kept for the process (so is its sign-in). */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    /** What Platform.share was last given, for tests. */
    public static Platform.ShareParams lastShared;
    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return sPlatforms.computeIfAbsent(name, Platform::new);
    }
}
