package com.calbedor.bj.zxs.api;

import com.calbedor.bj.zxs.app.AppConstant;

/**
 * 直通车接口地址：关注/取消关注企业或机构（收藏接口，classify 为企业类型）。
 */
public class ZTCApi {

	/**
	 * @param collect "Y" 关注，"N" 取消关注
	 * @return 带参数的请求地址
	 */
	public String payAttention(String userId, String id, String classify, String collect) {
		return AppConstant.ZXS_COLLECTION_URL + "?user=" + userId + "&id=" + id
				+ "&classify=" + classify + "&isCollect=" + collect;
	}
}
