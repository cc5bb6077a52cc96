package com.sz.common.event;

/**
 * Description: 分享完成
 */
public class ShareCompleteEvent {
}
