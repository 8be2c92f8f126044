/*
 * Holds one behavior event as fourteen strings set through two constructors: the longer one
 * delegates to the twelve-argument one and then adds the two ad parameters. The class has no
 * getters or setters, so reading its values needs field-level access such as reflection.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 一条用户行为记录（上报行为统计接口时序列化为 JSON）。
 */
public class OperationsBean implements Serializable {
    private String cType;       // 操作类型
    private String cTime;       // 时间戳
    private String userId;      // 用户 id
    private String userIp;      // 用户 ip
    private String position;    // 操作位置（频道）
    private String mobile;      // 手机型号 / 频道名称
    private String contentId;   // 内容 id
    private String content;     // 内容标题或链接
    private String deviceId;    // 设备 id
    private String source;      // 来源应用
    private String extend;      // 扩展字段
    private String openType;    // 打开方式 / 资源
    /**
     * adParam1 and adParam2 stay null when the twelve-argument constructor is used.
     */
    private String adParam1;    // 广告参数
    private String adParam2;

    public OperationsBean(String cType, String cTime, String userId, String userIp, String position,
                          String mobile, String contentId, String content, String deviceId,
                          String source, String extend, String openType) {
        this.cType = cType;
        this.cTime = cTime;
        this.userId = userId;
        this.userIp = userIp;
        this.position = position;
        this.mobile = mobile;
        this.contentId = contentId;
        this.content = content;
        this.deviceId = deviceId;
        this.source = source;
        this.extend = extend;
        this.openType = openType;
    }

    public OperationsBean(String cType, String cTime, String userId, String userIp, String position,
                          String mobile, String contentId, String content, String deviceId,
                          String source, String extend, String openType, String adParam1, String adParam2) {
        // Delegation keeps the twelve shared assignments in one place, so a field added there
        // reaches both constructors.
        this(cType, cTime, userId, userIp, position, mobile, contentId, content, deviceId, source, extend, openType);
        this.adParam1 = adParam1;
        this.adParam2 = adParam2;
    }
}
