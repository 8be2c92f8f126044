package com.calbedor.bj.zxs.bean;

/**
 *  我的
 *  栏目
 *  实体
 * */

public class ChannelListEntity {
}
