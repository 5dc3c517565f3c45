/*
 * Outcome of a band language operation: an EOprateStauts result and the ELanguage involved, both
 * filled by setters.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;

public class LanguageData {

    /**
     * Both fields stay null on a fresh instance, so toString prints null for any setter that has
     * not run.
     */
    private EOprateStauts stauts;
    private ELanguage language;

    public EOprateStauts getStauts() {
        return stauts;
    }

    public void setStauts(EOprateStauts stauts) {
        this.stauts = stauts;
    }

    public ELanguage getLanguage() {
        return language;
    }

    public void setLanguage(ELanguage language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "LanguageData{" +
                "stauts=" + stauts +
                ", language=" + language +
                '}';
    }
}
