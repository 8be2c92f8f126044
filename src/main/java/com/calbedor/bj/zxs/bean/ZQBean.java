package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 行情入口条目。
 */
public class ZQBean implements Serializable {

}
