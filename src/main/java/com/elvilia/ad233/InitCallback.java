/*
 * Reports success or failure of initialization, with a failure message.
 */
package com.elvilia.ad233;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(String message);
}
