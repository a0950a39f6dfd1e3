/* Stand-in for ShareSDK (cn.sharesdk): the signed-in user's profile of one platform (empty when signed out). */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformDb {
    final Map<String, String> mData = new LinkedHashMap<>();

    public String get(String key) {
        return mData.get(key);
    }

    public String exportData() {
        return new JSONObject(mData).toString();
    }
}
