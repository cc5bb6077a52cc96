/*
 * Holds a shared event key string and the integer codes nested under MainCode.
 */
package com.sz.common.event

interface EventCode {

    companion object {

        const val EVENT_BUS_CODE = "event_bus_code"
    }

    interface MainCode {
        companion object {

            /**
             * Codes run consecutively from 1000.
             */
            const val JUMP_ORDER=1000
            const val JUMP_ORDER_ALL=1001
            const val JUMP_ORDER_WAIT=1002
            const val JUMP_ORDER_COMPLETE=1003
        }
    }

}
