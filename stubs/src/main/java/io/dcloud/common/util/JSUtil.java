package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

/**
 * Stand-in for the H5+ runtime's callback helper: delivers a callback to the page's webview.
 */
public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    /**
     * A null webview gets nothing.
     */
    public static void execCallback(IWebview webview, String callbackId, Object message, int status, boolean keepCallback) {
        if (webview != null) {
            webview.executeCallback(callbackId, status, String.valueOf(message), keepCallback);
        }
    }

    /**
     * The value's text, as a synchronous call returns it to the page.
     */
    public static String wrapJsVar(Object value) {
        return String.valueOf(value);
    }
}
