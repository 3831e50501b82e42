// Stand-in for ShareSDK's OnekeyShareTheme (cn.sharesdk.onekeyshare, not served by any registry):
// the look of the share panel.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
