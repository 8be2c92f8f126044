/*
 * Lets the user pick news channels, download them for offline reading in one request, and open the
 * cached copy. Each tap on a channel row flips that row's boolean flag, swaps its check icon and
 * adds or removes the channel's label in the channels list. The download button joins the list
 * into a comma-separated string, encodes it into the query of a single request, and writes the
 * JSON reply to download_lx.txt when msgcode is "0". The read button opens LiXianDetailActivity
 * only if that file is present, and a ChangeTheme event rebuilds the screen so the icons follow
 * the new day or night mode.
 */
package com.calbedor.bj.zxs.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.utils.CallBackResponseContent;
import com.calbedor.bj.zxs.utils.FileUtilCache;
import com.calbedor.bj.zxs.utils.EncodeUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.XutilsRequestUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * One class serves as listener for the back, download and read buttons and all sixteen channel
 * rows, and onClick tells them apart by view id.
 */
public class LiXianActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.onback)
    private ImageView m_onback;
    @ViewInject(R.id.lx_download)
    private Button m_lx_download;
    @ViewInject(R.id.lx_read)
    private Button m_lx_read;
    /**
     * Clickable channel rows: each one has a matching _img ImageView below and a matching
     * _isChoose flag, and all three must be kept in step when a channel is added.
     */
    @ViewInject(R.id.lx_yw)
    private LinearLayout m_lx_yw;
    @ViewInject(R.id.lx_gc)
    private LinearLayout m_lx_gc;
    @ViewInject(R.id.lx_hg)
    private LinearLayout m_lx_hg;
    @ViewInject(R.id.lx_jr)
    private LinearLayout m_lx_jr;
    @ViewInject(R.id.lx_zq)
    private LinearLayout m_lx_zq;
    @ViewInject(R.id.lx_sj)
    private LinearLayout m_lx_sj;
    @ViewInject(R.id.lx_cj)
    private LinearLayout m_lx_cj;
    @ViewInject(R.id.lx_kj)
    private LinearLayout m_lx_kj;
    @ViewInject(R.id.lx_sh)
    private LinearLayout m_lx_sh;
    @ViewInject(R.id.lx_cr)
    private LinearLayout m_lx_cr;
    @ViewInject(R.id.lx_wc)
    private LinearLayout m_lx_wc;
    @ViewInject(R.id.lx_lc)
    private LinearLayout m_lx_lc;
    @ViewInject(R.id.lx_fc)
    private LinearLayout m_lx_fc;
    @ViewInject(R.id.lx_qc)
    private LinearLayout m_lx_qc;
    @ViewInject(R.id.lx_yc)
    private LinearLayout m_lx_yc;
    @ViewInject(R.id.lx_rw)
    private LinearLayout m_lx_rw;
    /**
     * Check icons, one per channel row, repainted on every toggle to show whether that channel is
     * picked.
     */
    @ViewInject(R.id.lx_yw_img)
    private ImageView m_lx_yw_img;
    @ViewInject(R.id.lx_gc_img)
    private ImageView m_lx_gc_img;
    @ViewInject(R.id.lx_hg_img)
    private ImageView m_lx_hg_img;
    @ViewInject(R.id.lx_jr_img)
    private ImageView m_lx_jr_img;
    @ViewInject(R.id.lx_zq_img)
    private ImageView m_lx_zq_img;
    @ViewInject(R.id.lx_sj_img)
    private ImageView m_lx_sj_img;
    @ViewInject(R.id.lx_cj_img)
    private ImageView m_lx_cj_img;
    @ViewInject(R.id.lx_kj_img)
    private ImageView m_lx_kj_img;
    @ViewInject(R.id.lx_sh_img)
    private ImageView m_lx_sh_img;
    @ViewInject(R.id.lx_cr_img)
    private ImageView m_lx_cr_img;
    @ViewInject(R.id.lx_wc_img)
    private ImageView m_lx_wc_img;
    @ViewInject(R.id.lx_lc_img)
    private ImageView m_lx_lc_img;
    @ViewInject(R.id.lx_fc_img)
    private ImageView m_lx_fc_img;
    @ViewInject(R.id.lx_qc_img)
    private ImageView m_lx_qc_img;
    @ViewInject(R.id.lx_yc_img)
    private ImageView m_lx_yc_img;
    @ViewInject(R.id.lx_rw_img)
    private ImageView m_lx_rw_img;

    /**
     * Selection flags, all false at start, so every channel begins unpicked. A flag is true
     * exactly while its label is in channels, which keeps a label from being added twice.
     */
    private boolean yw_isChoose = false;
    private boolean gc_isChoose = false;
    private boolean hg_isChoose = false;
    private boolean jr_isChoose = false;
    private boolean zq_isChoose = false;
    private boolean sj_isChoose = false;
    private boolean cj_isChoose = false;
    private boolean kj_isChoose = false;
    private boolean sh_isChoose = false;
    private boolean cr_isChoose = false;
    private boolean wc_isChoose = false;
    private boolean lc_isChoose = false;
    private boolean fc_isChoose = false;
    private boolean qc_isChoose = false;
    private boolean yc_isChoose = false;
    private boolean rw_isChoose = false;

    /**
     * Selected channel labels in tap order, which is also the order they take in the request.
     * Example: tapping the 要闻 row, then the 金融 row, gives [要闻, 金融].
     */
    private ArrayList<String> channels = new ArrayList<>();
    /**
     * Base address of the offline endpoint, set in onCreate; initDownload appends the channel
     * query to it.
     */
    private String url;
    AppApplication app = AppApplication.getApp();
    /**
     * Read once when the instance is built; recreate() makes a new instance, so this is read again
     * after a theme change.
     */
    boolean isNight = app.isNightMode();

    /**
     * Sets up the layout, injects the views, subscribes to theme events, tints the status bar and
     * wires the click listeners, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_xian);
        ViewUtils.inject(this);
        // Registered here and unregistered in onDestroy, so the registration lasts exactly as long
        // as the activity.
        // The base class has already registered this screen, and a second register throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Night mode gets the night background colour and the dark status bar style, day mode the
        // light one.
        if(application.isNightMode()){
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());
        }else{
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
        url = "http://news.example/news/offLine";
        // Must come after ViewUtils.inject, since it calls setOnClickListener on the injected
        // fields.
        initView();
    }

    /**
     * Only registers this activity as click listener; each id set here has a case in onClick.
     */
    private void initView() {
        m_onback.setOnClickListener(this);
        m_lx_download.setOnClickListener(this);
        m_lx_read.setOnClickListener(this);
        m_lx_yw.setOnClickListener(this);
        m_lx_gc.setOnClickListener(this);
        m_lx_hg.setOnClickListener(this);
        m_lx_jr.setOnClickListener(this);
        m_lx_zq.setOnClickListener(this);
        m_lx_sj.setOnClickListener(this);
        m_lx_cj.setOnClickListener(this);
        m_lx_kj.setOnClickListener(this);
        m_lx_sh.setOnClickListener(this);
        m_lx_cr.setOnClickListener(this);
        m_lx_wc.setOnClickListener(this);
        m_lx_lc.setOnClickListener(this);
        m_lx_fc.setOnClickListener(this);
        m_lx_qc.setOnClickListener(this);
        m_lx_yc.setOnClickListener(this);
        m_lx_rw.setOnClickListener(this);
    }

    /**
     * Back closes the screen, download starts the request, read opens the cache, and every other
     * case toggles one channel with the same three steps: icon, flag, list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.onback:
                finish();
                break;
            case R.id.lx_download:
                initDownload();
                break;
            case R.id.lx_read:
                // Same file name that the download callback passes to FileUtilCache.writeNewsFile,
                // so a successful download makes this check true.
                String filename = activity.getFilesDir().getPath() + "/" + "download_lx.txt";
                File file = new File(filename);
                if(file.exists()){
                    Intent intent = new Intent(this,LiXianDetailActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(this, "您还没有缓存的文件,请先缓存", Toast.LENGTH_SHORT).show();
                }
                break;
            // Toggle pattern shared by all sixteen rows: if picked, show the unpicked icon for the
            // current mode, clear the flag and remove the label; if not, show the picked icon, set
            // the flag and append the label.
            case R.id.lx_yw:
                if(yw_isChoose){
                    // Only the unpicked icon has a night variant; the picked icon is the same
                    // drawable in both modes.
                    if(isNight){
                        m_lx_yw_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_yw_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    yw_isChoose = false;
                    // ArrayList.remove(Object) drops the first equal string, and the flag
                    // guarantees there is at most one.
                    channels.remove("要闻");
                }else{
                    // Appending puts this channel at the end of the list, so after a deselect and
                    // reselect it moves to the end of the request string.
                    m_lx_yw_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    yw_isChoose = true;
                    channels.add("要闻");
                }
                break;
            case R.id.lx_gc:
                if(gc_isChoose){
                    if(isNight){
                        m_lx_gc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_gc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    gc_isChoose = false;
                    channels.remove("高层");
                }else{
                    m_lx_gc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    gc_isChoose = true;
                    channels.add("高层");
                }
                break;
            case R.id.lx_hg:
                if(hg_isChoose){
                    if(isNight){
                        m_lx_hg_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_hg_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    hg_isChoose = false;
                    channels.remove("宏观");
                }else{
                    m_lx_hg_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    hg_isChoose = true;
                    channels.add("宏观");
                }
                break;
            case R.id.lx_jr:
                if(jr_isChoose){
                    if(isNight){
                        m_lx_jr_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_jr_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    jr_isChoose = false;
                    channels.remove("金融");
                }else{
                    m_lx_jr_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    jr_isChoose = true;
                    channels.add("金融");
                }
                break;
            case R.id.lx_zq:
                if(zq_isChoose){
                    if(isNight){
                        m_lx_zq_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_zq_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    zq_isChoose = false;
                    channels.remove("股市");
                }else{
                    m_lx_zq_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    zq_isChoose = true;
                    channels.add("股市");
                }
                break;
            case R.id.lx_lc:
                if(lc_isChoose){
                    if(isNight){
                        m_lx_lc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_lc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    lc_isChoose = false;
                    channels.remove("理财");
                }else{
                    m_lx_lc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    lc_isChoose = true;
                    channels.add("理财");
                }
                break;
            case R.id.lx_sj:
                if(sj_isChoose){
                    if(isNight){
                        m_lx_sj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_sj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    sj_isChoose = false;
                    channels.remove("视界");
                }else{
                    m_lx_sj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    sj_isChoose = true;
                    channels.add("视界");
                }
                break;
            case R.id.lx_cj:
                if(cj_isChoose){
                    if(isNight){
                        m_lx_cj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_cj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    cj_isChoose = false;
                    channels.remove("产经");
                }else{
                    m_lx_cj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    cj_isChoose = true;
                    channels.add("产经");
                }
                break;
            case R.id.lx_fc:
                if(fc_isChoose){
                    if(isNight){
                        m_lx_fc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_fc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    fc_isChoose = false;
                    channels.remove("房产");
                }else{
                    m_lx_fc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    fc_isChoose = true;
                    channels.add("房产");
                }
                break;
            case R.id.lx_kj:
                if(kj_isChoose){
                    if(isNight){
                        m_lx_kj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_kj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    kj_isChoose = false;
                    channels.remove("科技");
                }else{
                    m_lx_kj_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    kj_isChoose = true;
                    channels.add("科技");
                }
                break;
            case R.id.lx_qc:
                if(qc_isChoose){
                    if(isNight){
                        m_lx_qc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_qc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    qc_isChoose = false;
                    channels.remove("汽车");
                }else{
                    m_lx_qc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    qc_isChoose = true;
                    channels.add("汽车");
                }
                break;
            case R.id.lx_yc:
                if(yc_isChoose){
                    if(isNight){
                        m_lx_yc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_yc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    yc_isChoose = false;
                    channels.remove("原创");
                }else{
                    m_lx_yc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    yc_isChoose = true;
                    channels.add("原创");
                }
                break;
            case R.id.lx_rw:
                if(rw_isChoose){
                    if(isNight){
                        m_lx_rw_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_rw_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    rw_isChoose = false;
                    channels.remove("人文");
                }else{
                    m_lx_rw_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    rw_isChoose = true;
                    channels.add("人文");
                }
                break;
            case R.id.lx_sh:
                if(sh_isChoose){
                    if(isNight){
                        m_lx_sh_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_sh_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    sh_isChoose = false;
                    channels.remove("生活");
                }else{
                    m_lx_sh_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    sh_isChoose = true;
                    channels.add("生活");
                }
                break;
            case R.id.lx_cr:
                if(cr_isChoose){
                    if(isNight){
                        m_lx_cr_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_cr_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    cr_isChoose = false;
                    channels.remove("财人");
                }else{
                    m_lx_cr_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    cr_isChoose = true;
                    channels.add("财人");
                }
                break;
            case R.id.lx_wc:
                if(wc_isChoose){
                    if(isNight){
                        m_lx_wc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no_night));
                    }else{
                        m_lx_wc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_no));
                    }
                    wc_isChoose = false;
                    channels.remove("外参");
                }else{
                    m_lx_wc_img.setImageDrawable(getResources().getDrawable(R.drawable.lx_choose_yes));
                    wc_isChoose = true;
                    channels.add("外参");
                }
                break;
        }
    }
    /**
     * Static, so one dialog reference is shared by all instances of this screen; it is assigned on
     * each download and read by both callbacks.
     */
    private static ProgressDialog pd;
    /**
     * Turns the selection into one request and caches the reply. An empty selection only shows a
     * toast and sends nothing.
     */
    private void initDownload() {
        String channels_str = "";
        // Builds label plus comma for each entry. Example: [要闻, 金融] gives "要闻,金融," and the next
        // step trims the trailing comma to "要闻,金融".
        for(int i=0;i<channels.size();i++){
            channels_str = channels_str+channels.get(i)+",";
        }
        // Guard for the empty list, where substring(0, -1) would throw.
        if(channels_str.length()>0){
            channels_str = channels_str.substring(0,channels_str.length()-1);
        }

        // Labels are never empty strings, so this is empty only when no channel is picked.
        if("".equals(channels_str)){
            Toast.makeText(this, "请选择要下载的频道", Toast.LENGTH_SHORT).show();
        }else{
            pd = ProgressDialog.show(activity, "离线", "离线中，请稍候…");
            // The user can close the dialog with back; the callbacks check isShowing before
            // dismissing, so a dialog that is already closed is not dismissed a second time.
            pd.setCancelable(true);
            RequestParams params = new RequestParams();
            params.addBodyParameter("channel", channels_str);
            // The URL gets the value returned by EncodeUtils.encode, not the raw joined Chinese
            // text.
            String str = EncodeUtils.encode(channels_str);
            String url_str = url+"?channel="+str;
            // Only url_str is passed here, so the channel selection reaches the server through the
            // query string.
            XutilsRequestUtil.requestParamsData(url_str, new CallBackResponseContent() {
                @Override
                public void getResponseContent(String result) throws Exception {
                    // A reply that is not JSON, or has no msgcode key, makes these calls throw a
                    // JSONException out of getResponseContent.
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("msgcode");
                    // msgcode is read as a string, so a reply must carry "0" for the file to be
                    // written.
                    if("0".equals(code)){
                        // Writes the whole raw reply, which the read button later finds under this
                        // same file name.
                        FileUtilCache.writeNewsFile(LiXianActivity.this,"download_lx.txt",result);
                        if(pd.isShowing()){
                            pd.dismiss();
                        }
                        // Shown after the dialog is closed; the screen stays open so the user can
                        // press read.
                        Toast.makeText(LiXianActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                    }else{
                        if(pd.isShowing()){
                            pd.dismiss();
                        }
                        Toast.makeText(LiXianActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        // A non-zero msgcode closes this screen after the toast, unlike the
                        // network-failure path below, which leaves it open.
                        finish();
                    }
                }

                @Override
                public void getFailContent(String result) {
                    Toast.makeText(LiXianActivity.this, "网络连接异常，请检查网络设置", Toast.LENGTH_SHORT).show();
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                }
            });
        }

    }
    /**
     * Receives ChangeTheme events posted on the EventBus this activity registered with in
     * onCreate.
     */
    @Subscribe
    public void onEventMainThread(ChangeTheme event){
        // Only the "tag" message triggers a rebuild; any other message is ignored.
        if(event.getMsg().equals("tag")){
            // The rebuilt instance reads night mode and status bar colour again, but starts with
            // all flags false and an empty channel list.
            recreate();
        }
    }
    /**
     * Unregisters after the base class teardown, so no ChangeTheme event reaches a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
