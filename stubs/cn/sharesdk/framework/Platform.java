// Stand-in for the not-served MobSDK ShareSDK (cn.sharesdk, not served on Maven Central): a share platform (used as a type only).
package cn.sharesdk.framework;

public class Platform {
}
