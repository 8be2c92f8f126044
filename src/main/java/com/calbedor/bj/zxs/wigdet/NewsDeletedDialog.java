package com.calbedor.bj.zxs.wigdet;

/**
 * "This article has been deleted": the countdown dialog that closes the screen (AutoDismissDialog).
 */
public class NewsDeletedDialog extends AutoDismissDialog {
}
