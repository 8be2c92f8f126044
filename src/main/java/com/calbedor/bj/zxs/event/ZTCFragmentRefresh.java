/*
 * Declares no fields or methods; an instance conveys only its type.
 */
package com.calbedor.bj.zxs.event;

public class ZTCFragmentRefresh {
}
