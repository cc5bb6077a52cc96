package com.sz.common.event;

/**
 * Description: 接受到此event 控制登陆token过期
 */
public class LoginInvalidEvent {
}
