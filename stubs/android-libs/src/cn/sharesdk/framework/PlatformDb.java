// Stand-in for ShareSDK's PlatformDb (share/sign-in service, not served on Maven Central): the signed-in account, which
// Platform.showUser fills and removeAccount clears.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;

    void put(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return null;
    }
}
