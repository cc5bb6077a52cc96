/*
 * Groups router path strings into nested interfaces whose companion objects hold const values,
 * read as RouterPathConstants.Home.PATH_ACTIVITY_MAIN. The first path segment of every entry
 * matches its enclosing interface name in lowercase.
 */
package com.sz.common.constants

interface RouterPathConstants {

    interface Login {
        companion object {
            const val PATH_ACTIVITY_LOGIN_PWD = "/login/activity_login_pwd"
        }
    }


    interface Common {
        companion object {
            const val PATH_ACTIVITY_WEB = "/common/web"
        }
    }

    interface Home {
        companion object {
            const val PATH_ACTIVITY_MAIN = "/home/main"
            /**
             * Home keeps its own login path alongside Login.PATH_ACTIVITY_LOGIN_PWD; the two
             * strings differ, so they name separate destinations.
             */
            const val PATH_ACTIVITY_LOGIN="/home/activity_login"
            const val PATH_ACTIVITY_SETTING="/home/activity_setting"


            const val PATH_ACTIVITY_AGREEMENT="/home/activity_agreement"
            const val PATH_ACTIVITY_ABOUT="/home/activity_about"
            const val PATH_ACTIVITY_GOODS_DETAIL="/home/activity_goods_detail"
            const val PATH_ACTIVITY_CONFIRM_ORDER="/home/activity_confirm_order"


            const val PATH_ACTIVITY_MESSAGE="/home/activity_message"

            const val PATH_ACTIVITY_VERIFIED="/home/activity_verified"
            const val PATH_ACTIVITY_VERIFIED_SUCCESS="/home/activity_verified_success"
        }
    }


    /**
     * Live and Im declare empty companion objects, so they hold no paths.
     */
    interface Live {
        companion object {

        }
    }

    interface Im {
        companion object {

        }
    }
}
