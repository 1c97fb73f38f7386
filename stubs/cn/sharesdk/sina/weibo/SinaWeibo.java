// Stand-in for the not-served MobSDK ShareSDK (cn.sharesdk, not served on Maven Central): the SinaWeibo platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
