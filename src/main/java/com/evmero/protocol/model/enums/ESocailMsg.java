/*
 * Sixteen message sources, in the same order as the fields of FunctionSocailMsgData. Each
 * ContentSetting carries one of them.
 */
package com.evmero.protocol.model.enums;

public enum ESocailMsg {
    PHONE, SMS, WECHAT, QQ, SINA, FACEBOOK, TWITTER, FLICKR, LINKIN, WHATS, LINE, INSTAGRAM, SNAPCHAT, SKYPE, GMAIL, OTHER
}
