// Stand-in for the vivo ad SDK (ad service, not rebuilt): what the app lets the SDK read.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseLocation();
    VLocation getLocation();
    boolean isCanUsePhoneState();
    String getImei();
    boolean isCanUseWifiState();
    boolean isCanUseWriteExternal();
    boolean isCanPersonalRecommend();
    boolean isCanUseImsi();
    boolean isCanUseApplist();
}
