// Stand-in for the vivo ad SDK (ad service, not rebuilt): an ad load error.
package com.vivo.ad.model;

public class AdError {
    private final String msg;

    public AdError(String msg) { this.msg = msg; }

    @Override
    public String toString() { return "AdError: " + msg; }
}
