package com.calbedor.bj.zxs.wigdet;

/**
 * Holder for the share-picture helpers of the detail screens; the live screens only create it.
 */
public class NewsSharePicUtils {
}
