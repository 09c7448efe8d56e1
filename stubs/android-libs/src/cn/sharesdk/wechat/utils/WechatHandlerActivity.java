// Stand-in for ShareSDK's WechatHandlerActivity (share/sign-in service, not served on Maven Central): a plain activity for the app's WXEntryActivity.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
