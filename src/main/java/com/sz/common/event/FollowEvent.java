/*
 * Carries a target user id and an int flag saying whether to follow that user, both set in the
 * constructor and changeable through setters.
 */
package com.sz.common.event;

public class FollowEvent {

    private String mToUid;
    /**
     * 是否要关注
     */
    private int mIsAttention;

    public FollowEvent(String mToUid, int mIsAttention) {
        this.mToUid = mToUid;
        this.mIsAttention = mIsAttention;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    public int getIsAttention() {
        return mIsAttention;
    }

    public void setIsAttention(int mIsAttention) {
        this.mIsAttention = mIsAttention;
    }
}
