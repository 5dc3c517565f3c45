package io.dcloud.common.DHInterface;

/**
 * Stand-in for the H5+ runtime's webview: the page that called the plug-in. JSUtil hands it each
 * callback.
 */
public interface IWebview {

    void executeCallback(String callbackId, int status, String message, boolean keepCallback);
}
