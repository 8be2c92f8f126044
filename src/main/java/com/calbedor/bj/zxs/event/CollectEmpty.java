/*
 * Holds one package-private content string, null unless set from within this package.
 */
package com.calbedor.bj.zxs.event;

public class CollectEmpty {
    String content;
}
