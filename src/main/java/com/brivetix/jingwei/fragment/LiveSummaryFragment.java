/*
 * Shows a summary that may arrive before or after the view exists. setSummary stores the text and
 * updates the TextView once it is present, and onCreateView uses the live item's content only when
 * no summary was set yet.
 */
package com.brivetix.jingwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.LiveFatBean;

/**
 * Third tab of the live room: the summary text, the live item's text until setSummary replaces it.
 */
public class LiveSummaryFragment extends Fragment {
	private TextView summaryText;
	private String summary;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_summary, container, false);
		summaryText = (TextView) view.findViewById(R.id.live_summary);
		// The null check keeps a text set by setSummary before the view was built from being
		// overwritten by the argument.
		if (summary == null && getArguments() != null) {
			LiveFatBean bean = (LiveFatBean) getArguments().getSerializable("liveBean");
			if (bean != null && bean.get_source() != null) {
				summary = bean.get_source().getContent();
			}
		}
		summaryText.setText(summary);
		return view;
	}

	public void setSummary(String summary) {
		this.summary = summary;
		if (summaryText != null) {
			summaryText.setText(summary);
		}
	}
}
