// Stand-in for the not-served MobSDK ShareSDK (cn.sharesdk, not served on Maven Central): the WechatMoments platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
