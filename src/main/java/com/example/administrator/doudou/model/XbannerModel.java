/*
 * Adapts one image URL to the XBanner library, which reads each item's image through
 * getXBannerUrl.
 */
package com.example.administrator.doudou.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class XbannerModel extends SimpleBannerInfo {
    private String imgUrl;

    public XbannerModel(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public Object getXBannerUrl() {
        return imgUrl;
    }
}
