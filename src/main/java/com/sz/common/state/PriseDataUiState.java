/*
 * Wraps a result for the UI with data, a success flag, an error message, a position and a
 * hot-group flag. Each constructor sets only some of these fields and leaves the rest at their
 * defaults.
 */
package com.sz.common.state;

/**
 * Description: 封装数据loading/，isSuccess错误提示界面
 */
public class PriseDataUiState<T> {

    /**
     * 存放数据的容器
     */
    public T data;

    /**
     * 几楼楼中楼
     */
    public int position;


    /**
     * 请求成功，或者失败的状态
     */
    public boolean isSuccess = true;

    /**
     * 错误提示
     */
    public String errorMsg = "";

    /**
     * 是否是热门分组
     */
    public boolean isHot = false;


    /**
     * errorMsg stays empty and isHot stays false.
     */
    public PriseDataUiState(boolean isSuccess, T data, int position) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.position = position;
    }

    public PriseDataUiState(boolean isSuccess, T data, int position, boolean isHot) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.position = position;
        this.isHot = isHot;
    }

    /**
     * position stays 0 and isHot stays false.
     */
    public PriseDataUiState(boolean isSuccess, T data, String errorMsg) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.errorMsg = errorMsg;
    }

    public PriseDataUiState() {
    }
}
