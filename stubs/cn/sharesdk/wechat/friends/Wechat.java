// Stand-in for the not-served MobSDK ShareSDK (cn.sharesdk, not served on Maven Central): the Wechat platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
