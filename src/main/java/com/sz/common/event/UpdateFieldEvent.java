package com.sz.common.event;

/**
 * Description: 更改个人信息event
 */
public class UpdateFieldEvent {
}
