package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;

import java.util.List;

/**
 * 轮播图
 */
public interface BannerContract {

    /**
     * 显示某个栏目的轮播图 (presenter.BannerPresenter)
     */
    interface BannerView {
        void showBanner(List<ZYInformationCarousel.DataBean> data);
    }

    /**
     * The name MyFragment uses for the same view.
     */
    interface IView extends BannerView {
    }
}
