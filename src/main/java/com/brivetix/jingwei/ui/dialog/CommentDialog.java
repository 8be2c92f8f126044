/*
 * Collects one comment in a dialog anchored to the bottom of the screen. onCreateDialog builds a
 * full-width window without a title from dialog_jw_comment and wires the send button. Blank input
 * shows a toast, and with no listener set a click does nothing.
 */
package com.brivetix.jingwei.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.brivetix.jingwei.R;

/**
 * Bottom sheet with a comment field and a send button. Sending hands the trimmed text to the
 * listener; the screen clears commentInput and dismisses the dialog once the comment is posted.
 */
public class CommentDialog extends DialogFragment {

	public interface CommentSubmitListener {
		void onSubmit(String text);
	}

	/**
	 * This field is public and assigned only in onCreateDialog, so it is null until the dialog has
	 * been created.
	 */
	public EditText commentInput;
	private CommentSubmitListener listener;

	public void setCommentSubmitListener(CommentSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		// FEATURE_NO_TITLE must be requested before setContentView, because the window rejects
		// feature requests once content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getActivity(), R.layout.dialog_jw_comment, null);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			// Full width and wrap-content height make the sheet span the bottom edge.
			window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		commentInput = (EditText) view.findViewById(R.id.comment_input);
		view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = commentInput.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
				} else if (listener != null) {
					listener.onSubmit(text);
				}
			}
		});
		return dialog;
	}
}
