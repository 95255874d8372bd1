/*
 * The site configuration comes back whole as one ZYPackage and is delivered to the view by
 * onPackageConfig.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYPackage;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 站点配置: 播放 / 下载的站点, 协议, PCDN 开关
 */
public interface PackageConfigContract {

    interface PackageConfigView extends ResultCallback {
        void onPackageConfig(ZYPackage result);
    }
}
