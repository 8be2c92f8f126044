/*
 * Shows a bottom-sheet dialog that lists the comments of one document and lets the user write a
 * new one. onCreateView reads the id, url, title and classify arguments. onViewCreated then calls
 * CyanSdk.loadTopic. Its success callback turns each Comment into a HashMap in listData and
 * attaches a new ItemAdapter, or shows the placeholder when there are no rows. onStart sets the
 * sheet's peek height to the content height and stops swipe-to-hide, and onDismiss passes the
 * dismissal on to an optional OnDismiss listener.
 */
package com.calbedor.bj.zxs.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.brivetix.jingwei.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.activity.UserLoginActivity;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.PingLunDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CommentListDialogFragment extends BottomSheetDialogFragment {

    RecyclerView recyclerView;
    LinearLayout placehold, commentlayout;
    ImageView close;
    ItemAdapter itemAdapter;
    private Dialog dialog;
    private CyanSdk sdk;
    /**
     * docId and docUrl start empty, but onCreateView overwrites them with getString, which returns
     * null when the key is missing.
     */
    private String docId = "";
    private String docUrl = "";
    private String title;
    private String classify;
    private String uid;
    /**
     * ItemAdapter reads rows from this list by position and keeps no copy, so each map must hold
     * the six keys that getListItemData writes.
     */
    private List<HashMap<String, Object>> listData = new ArrayList<>();
    /**
     * One formatter is shared by every row's time; it shows minutes and uses the device's default
     * locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Set from CySDKUtil.TOPIC_ID on each logged-in click on the comment entry, just before it is
     * passed to PingLunDialog.
     */
    public long topic_id;


    public CommentListDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Stops the keyboard from resizing or panning this window when an input field gets focus.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_dialog, container, false);
        // Sets the root view to two thirds of the display height: a 1920 px display gives 1920 * 2
        // / 3 = 1280 px. onStart later uses this measured height as the peek height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) * 2 / 3));
        this.sdk = CyanSdk.getInstance(getActivity());
        uid = SharePreferences.getUserId(getActivity(), "");

        // getArguments() must not be null here, so the fragment needs an arguments Bundle before
        // it is shown.
        docId = getArguments().getString("id");
        docUrl = getArguments().getString("url");
        title = getArguments().getString("title");
        classify = getArguments().getString("classify");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The request starts before the views below are looked up. Its callback uses recyclerView
        // and placehold, so it relies on the response arriving after this method returns.
        getCommentsList();
        close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commentlayout = view.findViewById(R.id.commentlayout);
        placehold = view.findViewById(R.id.placehold);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is read again on each click. An empty value means no logged-in user, so the
                // login screen opens instead of the comment dialog.
                uid = SharePreferences.getUserId(getActivity(), "");
                if (uid.isEmpty() || "".equals(uid)) {
                    Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                    intent.putExtra("fromDetail", true);
                    startActivity(intent);
                } else {
                    topic_id = CySDKUtil.TOPIC_ID;
                    // Logged-in path: opens the comment input dialog for this document. Its
                    // refreshPriority callback records a user action for docId through
                    // UserActionManager.
                    PingLunDialog dialog = new PingLunDialog(docId, docUrl, getActivity(), topic_id, new PingLunDialog.PriorityListener() {
                        public void refreshPriority() {
                            UserActionManager.addAction(getActivity(), "9", "3", docId, null);
                        }
                    });
                    dialog.showChangeDialog();
                }
            }
        });

    }

    /**
     * 获取屏幕高度(px)
     *
     * @return the screen height
     */
    public static int getScreenHeight(Context context) {
        // Gets the default display's height in pixels from the window service of the given
        // context.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // Posted so that it runs after layout, when the view has a parent inside the sheet's
        // CoordinatorLayout and a measured height to use.
        view.post(new Runnable() {
            @SuppressLint("RestrictedApi")
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                // The cast expects the parent's layout params to carry a BottomSheetBehavior, as
                // the container made by BottomSheetDialogFragment does.
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setHideable(false);//设置不能通过下滑隐藏
                behavior.setPeekHeight(view.getMeasuredHeight());//设置弹窗高度为内容测量高度
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i("test", "dialog dismiss==============================");
        // Passes the dismissal on to the listener given through setOnDismissListener, when one is
        // set.
        if (onDismiss != null) {
            onDismiss.dismiss();
        }
    }

    public interface OnDismiss {
        void dismiss();
    }

    /**
     * Holds one optional callback; a later setOnDismissListener call replaces the earlier one.
     */
    OnDismiss onDismiss;

    public void setOnDismissListener(OnDismiss onDismissListener) {
        onDismiss = onDismissListener;
    }


    private void getCommentsList() {
        Log.e("test", "title=" + title);
        Log.e("test", "docId=" + docId);
        Log.e("test", "docUrl=" + docUrl);
        sdk.loadTopic(docId, docUrl, title, "jingwei", 20, 1, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp resp) {

                // A null comments list leaves listData as it was, so any earlier rows are shown
                // again below.
                if (resp.comments != null) {
                    listData.clear();
                    for (Comment comment : resp.comments) {
                        HashMap<String, Object> map = getListItemData(comment);
                        listData.add(map);
                    }
                }
                Log.i("test", "getCommentsList size===========" + listData.size());
                // With rows, the list is shown and placehold is hidden; with no rows it is the
                // other way round. Each success sets a new ItemAdapter.
                if (listData != null && listData.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    placehold.setVisibility(View.GONE);
                    itemAdapter = new ItemAdapter();
                    recyclerView.setAdapter(itemAdapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    placehold.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    /**
     * Turns one Comment into the six string-keyed values that onBindViewHolder reads. Nickname and
     * icon come from comment.passport, which must not be null.
     */
    private HashMap<String, Object> getListItemData(Comment comment) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", comment.comment_id);
        map.put("nickname", comment.passport.nickname);
        // Date(long) reads create_time as milliseconds since the epoch before it is formatted.
        map.put("time", sdf.format(new Date(comment.create_time)));
        map.put("content", comment.content);
        map.put("ip_location", comment.ip_location);
        map.put("user_icon", comment.passport.img_url);
        return map;
    }

    /**
     * Binds listData rows to xinwen_detail_list_item views and reads the outer list on every call.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.xinwen_detail_list_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.user_icon = view.findViewById(R.id.user_icon);
            holder.user_name = view.findViewById(R.id.user_name);
            holder.address = view.findViewById(R.id.address);
            holder.creat_time = view.findViewById(R.id.creat_time);
            holder.desc = view.findViewById(R.id.desc);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HashMap<String, Object> map = listData.get(position);
            // Each value is turned into text with toString(), so a null under any of these keys
            // would throw here.
            UniversalImageLoadTool.disPlay(map.get("user_icon").toString(), holder.user_icon, getActivity());
            holder.user_name.setText(map.get("nickname").toString());
            holder.address.setText(map.get("ip_location").toString());
            holder.creat_time.setText(map.get("time").toString());
            holder.desc.setText(map.get("content").toString());
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are only positions, so they change when rows move.
            return position;
        }

        /**
         * Holds the five child views found once in onCreateViewHolder, so binding does not look
         * them up again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public CircularImage user_icon;
            public TextView user_name, address, creat_time, desc;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
