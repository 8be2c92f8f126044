/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.calbedor.bj.zxs.event;

public class VoiceBean {
}
