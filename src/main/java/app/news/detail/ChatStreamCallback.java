/*
 * Streams an AI-written abstract into the news detail page. OkHttp calls this back off the UI
 * thread; it reads the body line by line, takes choices[0].delta.content from each data: line and
 * posts every non-empty piece to the UI thread, where the fragment hides the WebView loading
 * indicator and types the text. When the stream closes it shows the disclaimer. A transport
 * failure or a non-success reply instead shows a network-error message, leaves abstract mode and
 * clears aiRequested so the request can be made again.
 */
package app.news.detail;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatStreamCallback implements Callback {
    /**
     * Gets each content piece appended in arrival order for as long as this instance lives.
     */
    private StringBuilder buffer;
    final NewsDetailFragment2 fragment;

    ChatStreamCallback(NewsDetailFragment2 fragment) {
        this.fragment=fragment;
        buffer = new StringBuilder();
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if(fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(() -> {
                fragment.webView.evaluateJavascript("javascript:hideLoading()", null);
                fragment.typeAbstractText("网络异常，请稍后再试。");
                fragment.webView.evaluateJavascript("javascript:setIsAbstract(false)", null);
                fragment.aiRequested = false;
            });
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            ResponseBody responseBody = response.body();
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
            String line;
            // readLine blocks until a whole line arrives and returns null only when the stream
            // closes, which ends the loop; an IOException here leaves the method, so the
            // disclaimer step is skipped.
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    if (line.startsWith("data:")) {
                        try {
                            // Drops the five-character data: prefix and surrounding spaces before
                            // parsing.
                            String jsonData = line.substring(5).trim();

                                Log.i("test", "jsonData=" + jsonData);
                                // A payload that is not a JSON object, or lacks choices or delta,
                                // throws here; the catch logs that line and reading goes on with
                                // the next one.
                                JSONArray choices = new JSONObject(jsonData).getJSONArray("choices");
                                if (choices.length() > 0) {
                                    JSONObject delta = choices.getJSONObject(0).getJSONObject("delta");
                                    String content = delta.optString("content", "");
                                    if (!TextUtils.isEmpty(content)) {
                                        buffer.append(content);
                                        Log.i("test", "content=" + content);
                                        if(fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
                                            // Each posted task types only its own chunk, and
                                            // hideLoading runs again with every chunk.
                                            fragment.getActivity().runOnUiThread(() -> {
                                                //关闭loading效果
                                                fragment.webView.evaluateJavascript("javascript:hideLoading()", null);
                                                //接收到内容，显示到前端
                                                fragment.typeAbstractText(content);
                                            });
                                        }
                                    }
                                }
                        } catch (Exception e) {
                            Log.e("SSE_PARSE", "解析失败: " + line, e);
                        }
                    }
                }
            }

            //已经完成，显示免责声明
            if(fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(() -> {
                    // Checked again inside the task because the activity can start finishing
                    // between posting and running.
                    if(fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
                        fragment.webView.evaluateJavascript("javascript:showdisclaimerText()", null);
                    }
                });
            }

        } else {
            // A non-success status or a missing body gets the same handling as onFailure.
            if(fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(() -> {
                    fragment.webView.evaluateJavascript("javascript:hideLoading()", null);
                    fragment.typeAbstractText("网络异常，请稍后再试。");
                    fragment.webView.evaluateJavascript("javascript:setIsAbstract(false)", null);
                    fragment.aiRequested = false;
                });
            }
        }
    }

}
