/*
 * Serializable pair of string values, partners and coin, whose getters return "" when a value is
 * null.
 */
package com.elvora.yiru.project.model.data;

import java.io.Serializable;

public class tuiguangBean implements Serializable {

    String  partners;
    String   coin;

    public String getCoin() {
        return  coin == null ? "" :  coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPartners() {
        return  partners == null ? "" :  partners;
    }

    public void setPartners(String partners) {
        this.partners = partners;
    }
}
