// Stand-in for ShareSDK's WeChat Moments platform (share/sign-in service, not served on Maven Central): its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
