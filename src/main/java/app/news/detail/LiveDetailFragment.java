/*
 * Shows a live event's title, summary and meeting agenda taken from the fragment arguments. If an
 * HTML description is supplied, it is shown in a WebView in place of the plain-text sections. All
 * setup happens in onCreateView. The HTML has its colour codes rewritten to rgb() values before
 * loading, using lighter greys when AppApplication reports isLoggedIn. The text zoom comes from
 * AppConstant.TEXTSIZE. An optional minimum height keeps the WebView from collapsing.
 */
package app.news.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;

public class LiveDetailFragment extends BaseFragment {

	private TextView summaryText;
	private TextView titleText;
	private TextView meetingFlowText;
	private String summary;
	private String meetingFlow;
	private String title;
	private String descHtml;
	private View lastItemView;
	int minHeight = 0;

	String textSize = "15px";
	String lineHeight = "25px";

	LinearLayout meetingFlowLayout, summaryLayout;
	NestedScrollView scrollView;

	WebView webView;
	public void setLastItemVisible(boolean isVisible){
		if (isVisible){
			lastItemView.setVisibility(View.VISIBLE);
		}else{
			lastItemView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.zhibo_fragment_jj, null, false);
		meetingFlowLayout = (LinearLayout) v.findViewById(R.id.meetingFlowLayout);
		webView = (WebView) v.findViewById(R.id.webview);
		summaryLayout=(LinearLayout) v.findViewById(R.id.summaryLayout);
		meetingFlowText = (TextView) v.findViewById(R.id.meetingFlowTv);
		lastItemView = v.findViewById(R.id.lastItemView);
		scrollView = (NestedScrollView) v.findViewById(R.id.scrollview);
		summaryText = (TextView) v.findViewById(R.id.summary);
		titleText = (TextView) v.findViewById(R.id.title);
		Bundle args = getArguments();
		// With no arguments every text field becomes "" and minHeight 0. If arguments exist but
		// lack "summary" or "meetingFlow", getString gives null and the replace calls below fail.
		summary = args != null ? args.getString("summary") : "";
		meetingFlow = args != null ? args.getString("meetingFlow") : "";
		title = args != null ? args.getString("title") : "";
		descHtml = args != null ? args.getString("zbnamedescpro") : "";
		minHeight = args != null ? args.getInt("miniHeight") : 0;
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
			titleText.getPaint().setFakeBoldText(true);
		} else {
			titleText.setVisibility(View.GONE);
		}
		// Eight leading spaces indent the first line. replace turns the two-character sequence
		// backslash-n from the data into real line breaks.
		summaryText.setText("        " + summary.replace("\\n", "\n"));
		meetingFlowText.setText(meetingFlow.replace("\\n", "\n"));
		Log.i("test", "meeting===" + meetingFlow.replace("\\n", "\n"));
		if (TextUtils.isEmpty(summary)) {
			summaryLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(meetingFlow)) {
			meetingFlowLayout.setVisibility(View.GONE);
		}

		// With no HTML, the title and lastItemView are shown. Otherwise the WebView replaces the
		// title, summary, agenda and lastItemView.
		if (TextUtils.isEmpty(descHtml)) {
			webView.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			setLastItemVisible(true);
		} else {
			// A "miniHeight" of 0 (or none given) leaves the WebView at its natural height.
			if (minHeight!=0) {
				webView.setMinimumHeight(minHeight);
			}
			setLastItemVisible(false);
			titleText.setVisibility(View.GONE);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			webView.setBackgroundColor(Color.TRANSPARENT);
			AppApplication myApp = AppApplication.getInstance();
			// This flag picks the colour set below; only "#333" and "#444" get different values
			// between the two branches.
			boolean nightMode = myApp.isLoggedIn();
			if (nightMode) {
				// replaceAll treats its first argument as a regex, so each code is rewritten
				// wherever it appears, including as the prefix of a longer hex value.
				descHtml = descHtml.replaceAll("#333", "rgb(174, 174, 174)");
				descHtml = descHtml.replaceAll("#444", "rgb(174, 174, 174)");
				descHtml = descHtml.replaceAll("#888888", "rgb(136,136,136)");
				descHtml = descHtml.replaceAll("#999", "rgb(153,153,153)");
				// Turns the id selector "#huiyibox" into a class selector in both branches.
				descHtml=descHtml.replaceAll("#huiyibox",".huiyibox");

			} else {
				descHtml = descHtml.replaceAll("#333", "rgb(51, 51, 51)");
				descHtml = descHtml.replaceAll("#444", "rgb(68, 68, 68)");
				descHtml = descHtml.replaceAll("#888888", "rgb(136,136,136)");
				descHtml = descHtml.replaceAll("#999", "rgb(153,153,153)");
				descHtml=descHtml.replaceAll("#huiyibox",".huiyibox");
			}
			Log.i("test", "zbnamedescpro===" + descHtml);

			webView.getSettings().setSupportZoom(true);
			// Index 2 of AppConstant.TEXTSIZE is used as the text zoom percentage.
			int brightnessValue = AppConstant.TEXTSIZE[2];
			WebSettings ws = webView.getSettings();
			ws.setTextZoom(brightnessValue);
			webView.setVisibility(View.VISIBLE);
			summaryLayout.setVisibility(View.GONE);
			meetingFlowLayout.setVisibility(View.GONE);
			if (myApp.isLoggedIn()) {
				// A null base URL makes the page load with about:blank as its origin, so relative
				// links and resources in the HTML have nothing to resolve against.
				webView.loadDataWithBaseURL(null, descHtml, "text/html", "UTF-8", null);
			} else {
				webView.loadDataWithBaseURL(null, descHtml, "text/html", "UTF-8", null);
			}
		}
		// Asks the scroll container to re-measure after the sections have been shown or hidden.
		scrollView.requestLayout();
		return v;
	}

}
