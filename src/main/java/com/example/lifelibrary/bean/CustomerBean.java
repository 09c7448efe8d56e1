/*
 * Holds a response that extends BaseBean and carries one nested DataBean of four public String
 * fields, all Serializable.
 */
package com.example.lifelibrary.bean;

import com.jallerex.yunlibrary.base.BaseBean;

import java.io.Serializable;

public class CustomerBean extends BaseBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String account;
        public String link;
        public String note;
        public String phone;

    }

}
