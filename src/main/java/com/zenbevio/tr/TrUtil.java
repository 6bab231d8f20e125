/*
 * Offers an init entry point taking a Context whose body is empty, so calling it has no effect.
 */
package com.zenbevio.tr;

import android.content.Context;

public class TrUtil {

    public static void init(Context ctx) {
    }

}
