/*
 * Carries an unread count stored as a String rather than a number.
 */
package com.sz.common.event;

public class ImUnReadCountEvent {

    public String mUnReadCount;

    public ImUnReadCountEvent(String unReadCount) {
        this.mUnReadCount = unReadCount;
    }

    public String getUnReadCount() {
        return mUnReadCount;
    }

    public void setUnReadCount(String mUnReadCount) {
        this.mUnReadCount = mUnReadCount;
    }
}
