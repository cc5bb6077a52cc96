package com.sz.common.event;

/**
 * Description: 退出群聊
 */
public class ExitGroupEvent {
}
