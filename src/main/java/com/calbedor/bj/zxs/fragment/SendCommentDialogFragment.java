package com.calbedor.bj.zxs.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 发评论的界面
 */
public class SendCommentDialogFragment extends BottomSheetDialogFragment {
}
