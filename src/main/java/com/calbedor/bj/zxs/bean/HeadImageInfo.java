package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 修改头像接口的请求体。
 */
public class HeadImageInfo implements Serializable {

}
