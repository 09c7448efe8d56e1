// Stand-in for ShareSDK's Platform (share/sign-in service, not served on Maven Central): sign-in hands over the WeChat
// user that the phone stand-in names (system properties wechat.openid and wechat.nickname); share reports through the
// listener that it is not available here.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * The removeCookie argument is ignored: only the stored user is cleared, whereas ShareSDK can
     * also drop the platform's cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.put(null, null);
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    /** Signs in the phone's WeChat user; the answer comes later on the main thread, as from the WeChat app. */
    public void showUser(String account) {
        String openid = System.getProperty("wechat.openid");
        if (openid == null) {
            unavailable(ACTION_USER_INFOR);
            return;
        }
        db.put(openid, System.getProperty("wechat.nickname", ""));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platformActionListener != null) {
                // The map is always empty in this stub, whereas ShareSDK passes the user's
                // profile; here the user is only in getDb.
                platformActionListener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
            }
        });
    }

    public void share(ShareParams params) {
        // Every share fails through onError and its params go unread, whereas ShareSDK hands them
        // to WeChat.
        unavailable(ACTION_SHARE);
    }

    private void unavailable(int action) {
        if (platformActionListener != null) {
            platformActionListener.onError(this, action, new UnsupportedOperationException(name + " is not available here"));
        }
    }

    public static class ShareParams {
        private int shareType;
        private String imageUrl;
        private String title;
        private String url;
        private String text;
        private Bitmap imageData;
        private int wxMiniProgramType;
        private String wxPath;
        private String wxUserName;
        private boolean wxWithShareTicket;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setWxMiniProgramType(int type) {
            wxMiniProgramType = type;
        }

        public void setWxPath(String path) {
            wxPath = path;
        }

        public void setWxUserName(String userName) {
            wxUserName = userName;
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            wxWithShareTicket = withShareTicket;
        }
    }
}
