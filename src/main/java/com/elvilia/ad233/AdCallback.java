/*
 * Callbacks one ad request reports: unsupported, reward, or closing.
 */
package com.elvilia.ad233;

public interface AdCallback {
    void noSupportAd();

    void onReward();

    void onClose(boolean closeAd);
}
