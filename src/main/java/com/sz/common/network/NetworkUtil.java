/*
 * Reports whether the device currently has an active network that is marked available.
 */
package com.sz.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description: 是否连接网络
 */
public class NetworkUtil {

    /**
     * 判断当前是否有网络可以用
     */
    public static boolean isNetworkAvailable(Context context) {
        // The connectivity service is looked up through the application context, not through the
        // context that was passed in.
        Context applicationContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service is missing, the method reports no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // It also returns false when there is no active network or when the active one is not
        // available.
        return networkInfo != null && networkInfo.isAvailable();
    }
}
