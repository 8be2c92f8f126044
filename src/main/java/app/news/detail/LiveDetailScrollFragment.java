/*
 * Shows a live event's title, summary and agenda from the fragment arguments in a plain
 * ScrollView. If an HTML description is given, it is rendered in a WebView instead. It follows the
 * same steps as the NestedScrollView variant but has no minimum-height argument. It rewrites only
 * two colour codes, and only when AppApplication reports isLoggedIn. It also sets the WebView to
 * the NORMAL layout algorithm.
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
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;

public class LiveDetailScrollFragment extends BaseFragment {

	private TextView summaryText;
	private TextView titleText;
	private TextView meetingFlowText;
	private String summary;
	private String meetingFlow;
	private String title;
	private String descHtml;
	private View lastItemView;

	LinearLayout meetingFlowLayout, summaryLayout;
	ScrollView scrollView;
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
		scrollView = (ScrollView) v.findViewById(R.id.scrollview);
		summaryText = (TextView) v.findViewById(R.id.summary);
		titleText = (TextView) v.findViewById(R.id.title);
		Bundle args = getArguments();
		summary = args != null ? args.getString("summary") : "";
		meetingFlow = args != null ? args.getString("meetingFlow") : "";
		title = args != null ? args.getString("title") : "";
		// With no arguments every string is ""; with arguments, "summary" and "meetingFlow" must
		// be present or the replace calls below fail on null.
		descHtml = args != null ? args.getString("zbnamedescpro") : "";
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
			titleText.getPaint().setFakeBoldText(true);
		} else {
			titleText.setVisibility(View.GONE);
		}
		// The eight spaces indent the summary's first line; literal backslash-n pairs in the data
		// become real line breaks.
		summaryText.setText("        " + summary.replace("\\n", "\n"));
		meetingFlowText.setText(meetingFlow.replace("\\n", "\n"));
		Log.i("test", "meeting===" + meetingFlow.replace("\\n", "\n"));

		if (TextUtils.isEmpty(summary)) {
			summaryLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(meetingFlow)) {
			meetingFlowLayout.setVisibility(View.GONE);
		}

		// Empty HTML keeps the text sections and shows lastItemView; non-empty HTML hides the
		// title, summary, agenda and lastItemView and shows only the WebView.
		if (TextUtils.isEmpty(descHtml)) {
			webView.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			setLastItemVisible(true);
		} else {
			setLastItemVisible(false);
			titleText.setVisibility(View.GONE);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			webView.setBackgroundColor(Color.TRANSPARENT);
			AppApplication myApp = AppApplication.getInstance();
			// Only in this case are "#333" and "#444" rewritten, both to the same lighter grey;
			// otherwise the HTML is loaded unchanged.
			boolean nightMode = myApp.isLoggedIn();
			if (nightMode) {
				descHtml = descHtml.replaceAll("#333", "#aeaeae");
				descHtml = descHtml.replaceAll("#444", "#aeaeae");
			}
			webView.setVisibility(View.VISIBLE);
			// NORMAL makes the WebView render the HTML as written, without reflowing columns to
			// the screen width.
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			int brightnessValue = AppConstant.TEXTSIZE[2];
			WebSettings ws = webView.getSettings();
			ws.setTextZoom(brightnessValue);
			summaryLayout.setVisibility(View.GONE);
			meetingFlowLayout.setVisibility(View.GONE);

			// A null base URL makes the page's origin about:blank, so relative URLs in the HTML
			// cannot resolve.
			webView.loadDataWithBaseURL(null, descHtml, "text/html", "UTF-8", null);
		}
		scrollView.requestLayout();
		return v;
	}

}
