/*
 * Response carrying a DataBean of binding flags for each platform. openid, nickname and headPic
 * have setters, so app code can fill them in, unlike data, which is read-only.
 */
package com.jallerex.yunlibrary.bean;

import com.jallerex.yunlibrary.base.BaseBean;

import java.io.Serializable;

/**
 * 第三方账号：绑定状态（data），以及授权登录得到的openid、昵称、头像
 */
public class ThridBean extends BaseBean implements Serializable {
    private DataBean data;
    private String openid;
    private String nickname;
    private String headPic;

    public DataBean getData() {
        return data;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    // 1 已绑定，0 未绑定
    public static class DataBean implements Serializable {
        /**
         * These boxed Integers are null when the response omits a platform, so unboxing an absent
         * flag throws.
         */
        private Integer wechat;
        private Integer qq;
        private Integer weibo;

        public Integer getWechat() {
            return wechat;
        }

        public Integer getQq() {
            return qq;
        }

        public Integer getWeibo() {
            return weibo;
        }
    }
}
