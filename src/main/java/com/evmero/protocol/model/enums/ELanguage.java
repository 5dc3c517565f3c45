/*
 * Two named languages plus UNKONW, held in LanguageData.
 */
package com.evmero.protocol.model.enums;

public enum ELanguage {
    CHINA, ENGLISH, UNKONW
}
