package io.dcloud.common.DHInterface;

import android.content.Context;

/**
 * Stand-in for the H5+ runtime's plug-in base class (the runtime is not served by any registry).
 * The host hands the plug-in its Android context through init; the plug-in reads it back.
 */
public class StandardFeature {

    protected Context mApplicationContext;

    /**
     * The host's one way to set the context, before any page call.
     */
    public void init(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    public Context getDPluginContext() {
        return mApplicationContext;
    }
}
