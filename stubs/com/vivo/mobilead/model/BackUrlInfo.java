// Stand-in for the vivo ad SDK (ad service, not rebuilt): the back url of a landing page, unused here.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String tag) { }
}
