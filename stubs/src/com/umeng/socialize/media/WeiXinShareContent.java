// Stand-in for the old Umeng share SDK's WeChat content class (com.umeng.socialize.media.WeiXinShareContent); only declared as a field.
package com.umeng.socialize.media;

public class WeiXinShareContent {
}
