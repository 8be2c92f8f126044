/*
 * Shows the comments of one live item. onCreateView attaches an empty adapter at once. Only when
 * the liveBean argument holds a LiveFatBean with a source does it request the comment list for
 * that item's d_id and hand the parsed commentList to the adapter. Without that argument the list
 * stays empty.
 */
package com.brivetix.jingwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.CommentAdapter;
import com.brivetix.jingwei.entity.KuaiBaoCommentBean;
import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;

import java.util.ArrayList;

/**
 * Second tab of the live room: the comments posted on the live item (d_id), first page.
 */
public class LiveDiscussFragment extends Fragment {
	private static final String COMMENT_LIST_URL = "http://live-api.example/apiv2/getCommentList";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_discuss, container, false);
		// The adapter is created empty and final, so the asynchronous callback fills the same
		// adapter the ListView already shows.
		final CommentAdapter adapter = new CommentAdapter(new ArrayList<KuaiBaoCommentBean>(), getActivity());
		((ListView) view.findViewById(R.id.live_discuss_list)).setAdapter(adapter);
		LiveFatBean bean = getArguments() == null ? null : (LiveFatBean) getArguments().getSerializable("liveBean");
		if (bean != null && bean.get_source() != null) {
			ParamsItem params = new ParamsItem("getCommentList", "1", "", "", bean.get_source().getD_id(), "", "");
			HttpClient.send(RequestParamsBuilder.buildParams(params, COMMENT_LIST_URL), new HttpClient.ResponseCallback() {
				@Override
				public void onSuccess(JSONObject result) {
					// isAdded guards against updating a fragment that was detached while the
					// request ran. Any status other than success is ignored.
					if ("success".equals(JSONParse.parseObject(result, "status")) && isAdded()) {
						adapter.updateComments(JSONParse.parseArray(result, "commentList", KuaiBaoCommentBean.class));
					}
				}

				// Failures are dropped silently, which leaves the list as it was.
				@Override
				public void onFailure(String error) {
				}

				@Override
				public void onFinish() {
				}
			});
		}
		return view;
	}
}
