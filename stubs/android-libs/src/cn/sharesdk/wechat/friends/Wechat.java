// Stand-in for ShareSDK's WeChat platform (share/sign-in service, not served on Maven Central): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
