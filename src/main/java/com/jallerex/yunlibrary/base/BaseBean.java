/*
 * Status and message shared by all responses; BasePresenter compares status with Constants.SUCCESS
 * and Constants.RELOGIN and toasts message when it is not success.
 */
package com.jallerex.yunlibrary.base;

/**
 * 所有接口返回的基类：status == Constants.SUCCESS 为成功，message 为提示信息
 */
public class BaseBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
