package com.calbedor.bj.zxs.view;

import android.app.Activity;

/**
 * The comment composer (post a comment on a topic through the comment service) under the name the
 * detail screens use: the same dialog as PingLunDialog. The screens give it a listener that is told
 * when a comment was sent, each under its own method name.
 */
public class CommentDialog extends PingLunDialog {

    /** Told when a comment was sent; a screen overrides the one name it uses. */
    public interface ShareDialogListener extends PriorityListener {
        default void onCommentSent() {
        }

        default void onSent() {
        }

        default void onSuccess() {
        }

        default void onShare() {
        }

        default void onCommentSuccess() {
        }

        @Override
        default void refreshPriority() {
            onCommentSent();
            onSent();
            onSuccess();
            onShare();
            onCommentSuccess();
        }
    }

    public interface OnCommentListener extends ShareDialogListener {
    }

    public CommentDialog(Activity context, long topicId, ShareDialogListener listener) {
        super(context, topicId, listener);
    }

    public CommentDialog(String newsId, String newsUrl, Activity context, long topicId, ShareDialogListener listener) {
        super(newsId, newsUrl, context, topicId, listener);
    }

    /** Nothing to prepare: the dialog is built when it is shown. */
    public void initDialog() {
    }

    public void initView() {
    }

    /** Opens the composer with its input field and keyboard. */
    public void showDialog() {
        showChangeDialog();
    }

    public void display() {
        showChangeDialog();
    }

    public void show() {
        showChangeDialog();
    }

    /** Brings up the keyboard on the open composer. */
    public void load() {
        popupInputMethodWindow();
    }

    public void openKeyboard() {
        popupInputMethodWindow();
    }
}
