/*
 * Posts Bundles on the default EventBus with an int code stored under EventCode.EVENT_BUS_CODE, so
 * Bundle subscribers tell events apart by that code.
 */
package com.sz.common.utils;

import android.os.Bundle;

import com.sz.common.event.EventCode;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {


    /**
     * 通过 post bundle 来做参数组装
     */



    public static void postEvent(int code, Bundle bundle){
        // A null bundle is replaced by a new one. A bundle that is passed in is modified in place.
        if (bundle == null)bundle = new Bundle();
        bundle.putInt(EventCode.EVENT_BUS_CODE,code);
        EventBus.getDefault().post(bundle);

    }

    public static void postEvent(int code){
        Bundle bundle = new Bundle();
        bundle.putInt(EventCode.EVENT_BUS_CODE,code);
        EventBus.getDefault().post(bundle);

    }


    /**
     * EventBus keeps this Bundle as the latest sticky Bundle and also delivers it to subscribers
     * that register later.
     */
    public static void postSticklyEvent(int code){
        Bundle bundle = new Bundle();
        bundle.putInt(EventCode.EVENT_BUS_CODE,code);
        EventBus.getDefault().postSticky(bundle);
    }

}
