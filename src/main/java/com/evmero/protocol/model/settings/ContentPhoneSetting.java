/*
 * ContentSetting plus a contact name and number, both fixed at construction. The source and the
 * two lengths pass unchanged to ContentSetting's constructor.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentPhoneSetting extends ContentSetting {
    private String name;
    private String number;

    public ContentPhoneSetting(ESocailMsg eSocailMsg, int contactLength, int allLength, String name, String number) {
        super(eSocailMsg, contactLength, allLength);
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
