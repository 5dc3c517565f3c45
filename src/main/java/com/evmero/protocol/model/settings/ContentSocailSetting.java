/*
 * ContentSetting with a title and content instead of a name and number. The source and both packet
 * lengths pass to ContentSetting unchanged.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSocailSetting extends ContentSetting {
    private String title;
    private String content;

    public ContentSocailSetting(ESocailMsg eSocailMsg, int contactLength, int allLength, String title, String content) {
        super(eSocailMsg, contactLength, allLength);
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
