// Stand-in for the vivo union SDK (sign-in and payment service, not rebuilt): its init settings.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) { this.passPrivacy = passPrivacy; }
}
