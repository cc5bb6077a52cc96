/*
 * Reports the outcome of a reply for the UI, locating it by a parent position and a child
 * position, with an error message when it fails.
 */
package com.sz.common.state;

/**
 * Description: 回复
 */
public class ReplyDataUiState {


    /**
     * 一级回复位置
     */
    public int parentPosition;
    /**
     * 几楼楼中楼
     */
    public int childPosition;


    /**
     * 请求成功，或者失败的状态
     */
    public boolean isSuccess = true;

    /**
     * 错误提示
     */
    public String errorMsg = "";

    public ReplyDataUiState(boolean isSuccess, int parentPosition, int childPosition) {
        this.isSuccess = isSuccess;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }

    /**
     * Both positions stay 0 here, so they identify no real location.
     */
    public ReplyDataUiState(boolean isSuccess, String errorMsg) {
        this.isSuccess = isSuccess;
        this.errorMsg = errorMsg;
    }

    public ReplyDataUiState() {
    }
}
