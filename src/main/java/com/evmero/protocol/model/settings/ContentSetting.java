package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

/**
 * A message for the band. contactLength is how many packets the contact takes (0: none of its
 * own), allLength how many packets the band takes at most.
 */
public class ContentSetting {
    private ESocailMsg eSocailMsg;
    private int contactLength;
    private int allLength;

    public ContentSetting(ESocailMsg eSocailMsg, int contactLength, int allLength) {
        this.eSocailMsg = eSocailMsg;
        this.contactLength = contactLength;
        this.allLength = allLength;
    }

    public ESocailMsg geteSocailMsg() {
        return eSocailMsg;
    }

    public int getContactLength() {
        return contactLength;
    }

    public int getAllLength() {
        return allLength;
    }
}
