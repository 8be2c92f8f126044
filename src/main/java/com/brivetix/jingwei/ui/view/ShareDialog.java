/*
 * Builds a bottom share sheet from a layout and fills four share fields from the given item. The
 * constructor turns the item into a Gson JSON tree and takes each field from the first non-empty
 * key in a fallback list. Each platform button calls share, which sends a web card when a link
 * exists and plain text otherwise. Every click then closes the sheet. One listener reports
 * success, failure or cancel as a toast on the activity.
 */
package com.brivetix.jingwei.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The share sheet of the older screens: WeChat, Moments, Weibo and QQ, through the share SDK. It
 * shares the link, title, summary and picture read from the item it is given (a news entity,
 * bulletin, live, album, or nothing for the prize page). The sheet last created is kept, so a
 * screen can close it from a touch elsewhere (getInstance / getCurrent).
 */
public class ShareDialog extends PopupWindow implements View.OnClickListener {

    /**
     * The type is stored and read back only through getType; what is shared does not depend on it.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_KUAIBAO = 2;
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_ALBUM = 4;
    public static final int TYPE_PRIZE = 5;

    /**
     * Each constructor overwrites this as its last step, and nothing in this class clears it, so
     * after dismiss it still refers to the closed sheet; it is null until the first sheet is
     * built.
     */
    private static ShareDialog current;

    private final Activity activity;
    private final int type;
    private final String title;
    private final String url;
    private final String summary;
    private final String picture;

    public ShareDialog(Activity activity, int type, Object item) {
        super(LayoutInflater.from(activity).inflate(R.layout.layout_share_dialog, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.type = type;
        // A null item or a String, such as on the prize page, gives an empty object, so all four
        // fields become "". Any other item must serialize to a JSON object, or getAsJsonObject
        // throws.
        JsonObject fields = item == null || item instanceof String ? new JsonObject()
                : new Gson().toJsonTree(item).getAsJsonObject();
        // The fallback orders differ: an item with only "content" gets it as both title and
        // summary. An item with title "" and short_title "A" gets title "A".
        this.title = first(fields, "title", "short_title", "content");
        this.url = first(fields, "url", "toUrl", "app_toUrl", "shareUrl");
        this.summary = first(fields, "shortContent", "content", "title");
        this.picture = first(fields, "pic1", "img_horizontal", "picture", "appImg");
        View root = getContentView();
        root.findViewById(R.id.wechat).setOnClickListener(this);
        root.findViewById(R.id.friend).setOnClickListener(this);
        root.findViewById(R.id.weibo).setOnClickListener(this);
        root.findViewById(R.id.qq).setOnClickListener(this);
        root.findViewById(R.id.share_exit).setOnClickListener(this);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);
        current = this;
    }

    /**
     * Returns the first listed key whose value is a JSON primitive with non-empty text, so
     * objects, arrays and JSON null are skipped. A number is returned as its text (12 gives "12").
     * Returns "" when no key matches.
     */
    private static String first(JsonObject fields, String... names) {
        for (String name : names) {
            JsonElement value = fields.get(name);
            if (value != null && value.isJsonPrimitive() && !TextUtils.isEmpty(value.getAsString())) {
                return value.getAsString();
            }
        }
        return "";
    }

    public static ShareDialog getInstance() {
        return current;
    }

    public static ShareDialog getCurrent() {
        return current;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        // Buttons other than the four platforms, including share_exit, only reach dismiss;
        // platform buttons start the share before the sheet closes.
        int id = v.getId();
        if (id == R.id.wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.friend) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.weibo) {
            share(SHARE_MEDIA.SINA);
        } else if (id == R.id.qq) {
            share(SHARE_MEDIA.QQ);
        }
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        // An empty title is replaced by the app name, so the share never has a blank title.
        String shareTitle = TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title;
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
        // With no link, only the title is sent as text, and the summary and picture are not used.
        // With a link, a thumbnail is attached only when a picture was found.
        if (TextUtils.isEmpty(url)) {
            action.withText(shareTitle);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(shareTitle);
            web.setDescription(summary);
            if (!TextUtils.isEmpty(picture)) {
                web.setThumb(new UMImage(activity, picture));
            }
            action.withMedia(web);
        }
        action.share();
    }

    /**
     * This is created as a field initializer, which runs before the constructor body, so it exists
     * before any button can be clicked.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, R.string.share_canceled, Toast.LENGTH_SHORT).show();
        }
    };
}
