/*
 * Wraps a result for the UI with its data, a success flag and an error message.
 */
package com.sz.common.state;

/**
 * Description: 封装数据loading/，isSuccess错误提示界面
 */
public class DataUiState<T> {

    /**
     * 存放数据的容器
     */
    public T data;

    /**
     * 请求成功，或者失败的状态
     */
    public boolean isSuccess = true;

    /**
     * 错误提示
     */
    public String errorMsg = "";

    public DataUiState(boolean isSuccess, T data, String errorMsg) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves isSuccess true, data null and errorMsg empty.
     */
    public DataUiState() {
    }

    /**
     * errorMsg keeps its empty default here.
     */
    public DataUiState(boolean isSuccess, T data) {
        this.isSuccess = isSuccess;
        this.data = data;
    }
}
