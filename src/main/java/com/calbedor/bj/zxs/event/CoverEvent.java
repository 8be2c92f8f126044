/*
 * Holds one public cover string, null until something assigns it.
 */
package com.calbedor.bj.zxs.event;

public class CoverEvent {

    public String cover ;
}
