/* Stand-in for ShareSDK (cn.sharesdk): the QQ platform, named for ShareSDK.getPlatform. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
