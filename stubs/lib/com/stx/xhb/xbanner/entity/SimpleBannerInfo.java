/*
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner), which no registry here serves:
 * one slide of an XBanner, giving its picture.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
