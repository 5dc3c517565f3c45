/*
 * Extends ContentPhoneSetting with a message body, so an instance carries name, number and
 * content. All six values are fixed by the constructor.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSmsSetting extends ContentPhoneSetting {
    private String content;

    public ContentSmsSetting(ESocailMsg eSocailMsg, int contactLength, int allLength, String name, String number, String content) {
        super(eSocailMsg, contactLength, allLength, name, number);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
