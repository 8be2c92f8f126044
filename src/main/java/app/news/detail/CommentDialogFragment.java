/*
 * Shows a bottom sheet that lists the comments for one document, loaded through the Cyan SDK.
 * onCreateView reads id, url, title and classify from the fragment arguments and sets the view's
 * height to two thirds of the screen. onViewCreated starts the load and wires the close button and
 * the comment entry row. onStart pins the sheet open at full height. The load callback turns each
 * SDK Comment into a string-keyed map in the shared comments list, which CommentAdapter reads by
 * position. Tapping the entry row opens a CommentDialog for logged-in users and starts one-key
 * login for everyone else, and every dismissal is passed to an optional DismissListener.
 */
package app.news.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.CommentDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CommentDialogFragment extends BottomSheetDialogFragment {

    LinearLayout commentLayout;
    LinearLayout placeholder;
    RecyclerView commentList;
    CommentAdapter commentAdapter;
    ImageView closeButton;
    private CyanSdk cyanSdk;
    private String docId = "";
    private String docUrl = "";
    private String title;
    private Dialog dialog;
    DismissListener dismissListener;

    /**
     * One map per loaded comment, with the keys id, nickname, time, content, ip_location and
     * user_icon. It is cleared and refilled only when a load returns a non-null comment list, and
     * CommentAdapter reads it directly by position.
     */
    private List<HashMap<String, Object>> comments = new ArrayList<>();
    /**
     * Formats creation times to the minute, using the device's default locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Copied from CyanSdkUtil.topicId just before each CommentDialog is opened, and passed to that
     * dialog.
     */
    public long sendMode;
    private String classify;
    private String userId;

    /**
     * Fetches the document's topic asynchronously, and the result arrives in the listener. The
     * listener updates commentList and placeholder, so those views must already be bound when it
     * runs.
     */
    private void loadComments() {
        Log.e("test", "title=" + title);
        Log.e("test", "docId=" + docId);
        Log.e("test", "docUrl=" + docUrl);
        // The topic key is AppApplication.zwTopicPrefix followed by docId. docId, docUrl and title
        // must already be set from the arguments in onCreateView.
        cyanSdk.loadTopic(AppApplication.zwTopicPrefix+docId, docUrl, title, "jingwei", 20, 1, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {

            @Override
            public void onRequestSucceeded(final TopicLoadResp result) {
                // A null comment list leaves the earlier contents of comments in place, so the
                // visibility check below then runs on the old data.
                if (result.comments != null) {
                    comments.clear();
                    for (Comment c : result.comments) {
                        comments.add(buildCommentMap(c));
                    }
                }
                Log.i("test", "getCommentsList size===========" + comments.size());
                // comments is set at its declaration and never reassigned, so only its size
                // decides the outcome: zero shows the placeholder, and anything else shows the
                // list.
                if (comments == null || comments.size() == 0) {
                    commentList.setVisibility(View.GONE);
                    placeholder.setVisibility(View.VISIBLE);
                } else {
                    commentList.setVisibility(View.VISIBLE);
                    placeholder.setVisibility(View.GONE);
                    // Each successful non-empty load attaches a fresh adapter over the same
                    // comments list instead of notifying the old one.
                    commentAdapter = new CommentAdapter();
                    commentList.setAdapter(commentAdapter);
                }
            }

            @Override
            public void onRequestFailed(final CyanException e) {
            }
        });
    }

    /**
     * Copies the fields the adapter shows from an SDK Comment into a map. c.passport must be
     * non-null, because its nickname and img_url are read directly.
     */
    private HashMap<String, Object> buildCommentMap(Comment c) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("id", c.comment_id);
        m.put("nickname", c.passport.nickname);
        // create_time is passed to Date as milliseconds since the epoch and then formatted with
        // timeFormat.
        m.put("time", timeFormat.format(new Date(c.create_time)));
        m.put("content", c.content);
        m.put("ip_location", c.ip_location);
        m.put("user_icon", c.passport.img_url);
        return m;
    }


    /**
     * Reads the default display's height in pixels from WindowManager, which onCreateView uses to
     * size the sheet.
     */
    public static int getScreenHeight(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the dialog built by the superclass but changes two things. A tap outside the sheet
        // cancels it, and SOFT_INPUT_ADJUST_NOTHING stops the keyboard from resizing or panning
        // the sheet.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_dialog, container, false);
        // Integer arithmetic truncates the result, so a 1920-pixel display gives 1920 * 2 / 3 =
        // 1280 pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getScreenHeight(getActivity()) * 2 / 3));
        cyanSdk = CyanSdk.getInstance(getActivity());
        userId = SharedPrefsUtils.getUserId(getActivity(), "");
        // getArguments() must be non-null here. A missing key gives null, and that null ends up in
        // the topic key and request.
        docId = getArguments().getString("id");
        docUrl = getArguments().getString("url");
        title = getArguments().getString("title");
        classify = getArguments().getString("classify");
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i("test", "dialog dismiss==============================");
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final View contentView = getView();
        // Posted so that it runs after layout, when the sheet's parent exists and contentView has
        // a measured height.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) contentView.getParent();
                // The parent is the bottom-sheet container inside a CoordinatorLayout, and its
                // layout params carry the BottomSheetBehavior.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setHideable(false);
                // Setting the peek height to the full measured height (the two-thirds height set
                // in onCreateView) opens the sheet completely. With hiding switched off, the sheet
                // cannot be dragged closed.
                behavior.setPeekHeight(contentView.getMeasuredHeight());
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // loadComments returns at once, and the views its callback updates are bound by the lines
        // that follow.
        loadComments();
        closeButton = (ImageView) view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commentLayout = (LinearLayout) view.findViewById(R.id.commentlayout);
        placeholder = (LinearLayout) view.findViewById(R.id.placehold);
        commentList = (RecyclerView) view.findViewById(R.id.rv);
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get a comment dialog. Everyone else is sent to one-key login,
                // and no dialog opens.
                if (LoginStateUtils.isLoggedIn(getActivity())) {
                    sendMode = CyanSdkUtil.topicId;
                    new CommentDialog(docId, docUrl, getActivity(), sendMode, new CommentDialog.ShareDialogListener() {

                        @Override
                        public void onCommentSent() {
                            // After a comment is sent, the values "9" and "3" and this docId are
                            // passed to OperationsTracker.addRecord.
                            OperationsTracker.addRecord(getActivity(), "9", "3", docId, null);
                        }
                    }).show();
                } else {
                    JVerifyLoginUtils.startOneKeyLogin(getActivity());
                }
            }
        });
    }

    /**
     * Called from onDismiss each time the sheet closes.
     */
    public interface DismissListener {
        void dismiss();
    }


    /**
     * Binds the comments maps to rows. The list is read live, so any change to its contents needs
     * a new adapter or a notify call.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

        @NonNull
        @Override
        public CommentAdapter.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.xinwen_detail_list_item, parent, false);

            CommentViewHolder holder = new CommentViewHolder(view);
            // The views are found once here and kept on the holder, so binding only has to set
            // values.
            holder.avatar = view.findViewById(R.id.user_icon);
            holder.nameText = view.findViewById(R.id.user_name);
            holder.locationText = view.findViewById(R.id.address);
            holder.timeText = view.findViewById(R.id.creat_time);
            holder.contentText = view.findViewById(R.id.desc);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CommentAdapter.CommentViewHolder holder, int position) {
            HashMap<String, Object> c = comments.get(position);
            // Each value is read with toString, so every one of the five keys used here must map
            // to a non-null value.
            ImageLoaderUtils.displayImageDefault(c.get("user_icon").toString(), holder.avatar, getActivity());
            holder.nameText.setText(c.get("nickname").toString());
            holder.locationText.setText(c.get("ip_location").toString());
            holder.timeText.setText(c.get("time").toString());
            holder.contentText.setText(c.get("content").toString());
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id, which RecyclerView only uses when stable ids are
            // turned on.
            return position;
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {

            public CircularImage avatar;
            public TextView nameText;
            public TextView timeText;
            public TextView locationText;
            public TextView contentText;

            public CommentViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
