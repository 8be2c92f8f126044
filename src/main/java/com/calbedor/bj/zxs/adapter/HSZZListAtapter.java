/*
 * Backs a list of ZTCGridBean items, each row showing a name and a round logo loaded through
 * xUtils. setData swaps the list, rebuilds a map from each initial letter to the index where its
 * group starts, and refreshes the rows; getCurrentLetterPosition reads that map. Groups are found
 * by comparing each item with the current group's letter, so jumps land on a group only when the
 * list arrives grouped by first letter. payAttention sends a follow or unfollow request and, on a
 * success code, posts a ZTCChange event over EventBus with the flipped flag instead of changing
 * the list itself.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HSZZListAtapter extends BaseAdapter {
    List<ZTCGridBean> list;
    LayoutInflater inflater = null;
    private final Activity mActivity;
    private final String userId;
    /**
     * This is true only while traverseList handles index 0, so the first item is recorded even
     * when its letter is outside A to Z.
     */
    private boolean isFirstItemLetter = true;
    /**
     * Maps an initial letter to the first list index of its group; only traverseList fills it.
     */
    private Map<String, Integer> map;
    ImageOptions imageOptions;

    public HSZZListAtapter(List<ZTCGridBean> datas, final Activity activity ) {
        this.list = datas;
        map=new HashMap();
        mActivity =activity;
        inflater= LayoutInflater.from(mActivity);
        userId = SharePreferences.getUserId(mActivity, "");

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(mActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0)).build();
    }

    //数据数量
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }
    //根据位置获取具体信息
    @Override
    public ZTCGridBean getItem(int position) {
        // Returns null for a null or empty list; an out-of-range position on a non-empty list
        // still throws from List.get.
        return list!=null&&list.size()!=0?list.get(position):null;
    }
    //根据位置获得ID
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * traverseList runs before notifyDataSetChanged, so letter lookups and the redrawn rows both
     * reflect the new list. The constructor never builds the map, so until setData is called every
     * letter lookup returns -1.
     */
    public   void setData(List<ZTCGridBean> datas) {
        list = datas;
        traverseList();
        this.notifyDataSetChanged();
    }

    //获取View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A row view is inflated only when none is recycled, and the holder stored in the tag
        // saves repeated findViewById calls.
        if (convertView == null) {
            holder=new ViewHolder();
            view=View.inflate(mActivity, R.layout.ztc_hszz_item_list, null);
            holder.pic= (CircularImage) view.findViewById(R.id.itemPic);
            holder.content= (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }

        final ZTCGridBean bean =getItem(position);
        if (!TextUtils.isEmpty(bean.getLogo())) {
            x.image().bind( holder.pic,bean.getLogo(),imageOptions);
        } else {
            holder.pic.setImageResource(mActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
        }
        holder.content.setText(bean.getName());
        return view;
    }

    static class ViewHolder{
        CircularImage pic;
        TextView title;
        TextView content;
    }

    public interface DataChangeInterface{
        void onChange(boolean isChanged);
    }
    //关注 取消关注操作
    public void payAttention(String userId, final String id, String companyId, final String collect) {
        ZTCApi ztcApi = new ZTCApi();
        HttpClient.get(ztcApi.payAttention(userId, id, companyId, collect), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!TextUtils.isEmpty(result.toString())) {
                    String msgCode = JSONParse.parseObject(result, "msgcode");
                    if (msgCode.equals("0")) {
                        if (collect.equals("Y")) {
                            EventBus.getDefault().post(new ZTCChange(id, "N"));
                        } else {
                            EventBus.getDefault().post(new ZTCChange(id, "Y"));
                        }
                    }
                }
            }
            @Override
            public void onFailure(String error) {

            }
            @Override
            public void onFinish() {
            }
        });
    }

    // records the first position of each initial letter
    public void traverseList(){
        // A null or empty list returns here, before the map is cleared.
        if (list == null || list.isEmpty()) {
            return;
        }
        map.clear();
        isFirstItemLetter = true;
        String firstLetter = list.get(0).getFirstLetter();
        for(int i=0;i<list.size();i++){
            // Every item's first letter must be a non-null, non-empty string, because charAt(0) is
            // read here.
            char temp=list.get(i).getFirstLetter().charAt(0);
            String tempFirstLetter=list.get(i).getFirstLetter();
            Logger.i("tempFirstLetter=="+tempFirstLetter);
            // A new group starts only when the letter differs from the current group's letter and
            // its first character lies between 'A' and 'Z'. For letters A, A, B, #, C the map gets
            // A→0, B→2, C→4: "#" starts no entry and the current letter stays B. A letter that
            // appears again later, as in A, B, A, has its index overwritten by the later one
            // (A→2).
            if((tempFirstLetter.equals(firstLetter)==false)&&(temp>='A'&&temp<='Z')){
                firstLetter =list.get(i).getFirstLetter();
                map.put(firstLetter, i);
            }else if (isFirstItemLetter==true) {
                map.put(firstLetter,i);
            }
            isFirstItemLetter=false;
        }
    }
    /**
     * Returns -1 for a letter that has no recorded group.
     */
    public int getCurrentLetterPosition(String letter){

        return map.get(letter)!=null?map.get(letter):-1;
    }
}
