/*
 * Immutable record of one shop product: its id, name, image, short and long descriptions and two
 * prices. All values are kept as the strings given, so any arithmetic on the prices needs parsing
 * by the caller.
 */
package com.di.battlemaniaV5.models;

/** One shop product. */
public final class ProductData {
    private final String pId, pName, pImage, pShortDesc, pDesc, paPrice, psPrice;

    public ProductData(String pId, String pName, String pImage, String pShortDesc, String pDesc, String paPrice, String psPrice) {
        this.pId = pId;
        this.pName = pName;
        this.pImage = pImage;
        this.pShortDesc = pShortDesc;
        this.pDesc = pDesc;
        this.paPrice = paPrice;
        this.psPrice = psPrice;
    }

    public String getpId() { return pId; }
    public String getpName() { return pName; }
    public String getpImage() { return pImage; }
    public String getpShortDesc() { return pShortDesc; }
    public String getpDesc() { return pDesc; }
    public String getPaPrice() { return paPrice; }
    public String getPsPrice() { return psPrice; }
}
