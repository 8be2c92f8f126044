package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 视频列表中的四图条目。
 */
public class VideoPic4Bean implements Serializable {

}
