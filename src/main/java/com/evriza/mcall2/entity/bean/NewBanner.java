/*
 * The only content of this response is a list of BannerBean entries.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class NewBanner {

    private List<BannerBean> OnlyOneData;

    public List<BannerBean> getOnlyOneData() {
        return OnlyOneData;
    }
}
