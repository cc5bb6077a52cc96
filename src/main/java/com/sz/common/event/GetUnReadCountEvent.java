/*
 * Carries unread message counts for each category, plus a total and a type, all set together by
 * the constructor.
 */
package com.sz.common.event;

/**
 * Description: 获取未读消息数量
 */
public class GetUnReadCountEvent {


    /**
     * This value is static and not final, so any code can change it for every user of the class.
     */
    public static int ALL_MESSAGE = 0;  //全部消息

    public int sysytemCount = 0;//系统消息
    public int interactionCount = 0;//互动通知
    public int orderCount = 0;//订单消息
    public int groupCount = 0;//聊天群组
    public int allCount = 0;//所有消息

    public int type;


    public GetUnReadCountEvent(int sysytemCount, int interactionCount, int orderCount, int groupCount, int allCount, int type) {
        this.sysytemCount = sysytemCount;
        this.interactionCount = interactionCount;
        this.orderCount = orderCount;
        this.groupCount = groupCount;
        this.allCount = allCount;
        this.type = type;
    }
}
