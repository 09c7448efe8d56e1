// Stand-in for ShareSDK's PlatformDb (share/sign-in service, not served on Maven Central): the signed-in account; no one signs in here, so it is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
