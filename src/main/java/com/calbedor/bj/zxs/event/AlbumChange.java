/*
 * Mutable holder for one album string in a public field, null until assigned.
 */
package com.calbedor.bj.zxs.event;

public class AlbumChange {
    public String album;
}
