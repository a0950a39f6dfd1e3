/* Stand-in for the HTTPCaller library (com.ansen.http): a singleton that holds the HttpConfig. */
package com.ansen.http.net;

import com.ansen.http.entity.HttpConfig;

public class HTTPCaller {
    private static final HTTPCaller INSTANCE = new HTTPCaller();
    private HttpConfig httpConfig;

    private HTTPCaller() {}

    public static HTTPCaller getInstance() {
        return INSTANCE;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }
}
