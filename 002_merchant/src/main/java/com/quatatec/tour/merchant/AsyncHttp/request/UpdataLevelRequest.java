/*
 * Request holder extending BaseRequest that bundles four java.io.File slots, imga to imgd, whose
 * name suffixes match four int fields, ischangea to ischanged, plus strings shopid, bususerid and
 * information. Every field has a plain getter and setter with no checks, so the class enforces no
 * rule tying a flag to its file; keeping each flag consistent with its matching file is left to
 * the caller.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.File;

public class UpdataLevelRequest extends BaseRequest {
    /**
     * Only File references are held here; any slot that is never set stays null.
     */
    private File imga;

    private File imgb;

    private File imgc;

    private File imgd;

    /**
     * Primitive ints read as 0 until set, so a flag never assigned reads as 0 whether or not its
     * matching File has been set.
     */
    private int ischangea;
    private int ischangeb;
    private int ischangec;
    private int ischanged;
    /**
     * Like bususerid and information below, this string reads as null when never set.
     */
    private String shopid;

    private String bususerid;
    private String information;

    public String getBususerid() {
        return bususerid;
    }

    public String getInformation() {
        return information;
    }

    public void setBususerid(String bususerid) {
        this.bususerid = bususerid;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public File getImga() {
        return imga;
    }

    public File getImgb() {
        return imgb;
    }

    public File getImgc() {
        return imgc;
    }

    public File getImgd() {
        return imgd;
    }

    public int getIschangea() {
        return ischangea;
    }

    public int getIschangeb() {
        return ischangeb;
    }

    public int getIschangec() {
        return ischangec;
    }

    public int getIschanged() {
        return ischanged;
    }

    public String getShopid() {
        return shopid;
    }

    public void setImga(File imga) {
        this.imga = imga;
    }

    public void setImgb(File imgb) {
        this.imgb = imgb;
    }

    public void setImgc(File imgc) {
        this.imgc = imgc;
    }

    public void setImgd(File imgd) {
        this.imgd = imgd;
    }

    public void setIschangea(int ischangea) {
        this.ischangea = ischangea;
    }

    public void setIschangeb(int ischangeb) {
        this.ischangeb = ischangeb;
    }

    public void setIschangec(int ischangec) {
        this.ischangec = ischangec;
    }

    public void setIschanged(int ischanged) {
        this.ischanged = ischanged;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
