// Stand-in for the JVerification SDK's authorization-page settings (cn.jiguang.verifysdk.api.JVerifyUIConfig):
// the builder keeps what it is given; no authorization page is ever shown by the stand-in SDK.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        public Builder setAuthBGImgPath(String value) {
            values.put("AuthBGImgPath", value);
            return this;
        }

        public Builder setNavText(String value) {
            values.put("NavText", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("SloganTextColor", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            values.put("SloganTextSize", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.put("SloganOffsetY", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.put("LogoOffsetY", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.put("LogoImgPath", value);
            return this;
        }

        public Builder setNavTransparent(boolean value) {
            values.put("NavTransparent", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            values.put("NavReturnImgPath", value);
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int value) {
            values.put("NavReturnBtnOffsetX", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("NumberColor", value);
            return this;
        }

        public Builder setNumberTextBold(boolean value) {
            values.put("NumberTextBold", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.put("NumberSize", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            values.put("LogBtnImgPath", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            values.put("LogBtnWidth", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.put("LogBtnHeight", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("PrivacyState", value);
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean value) {
            values.put("PrivacyCheckboxInCenter", value);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int value) {
            values.put("PrivacyCheckboxSize", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            values.put("PrivacyOffsetY", value);
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            values.put("PrivacyWithBookTitleMark", value);
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            values.put("PrivacyCheckboxHidden", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            values.put("CheckedImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            values.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            values.put("PrivacyTextCenterGravity", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            values.put("PrivacyTextSize", value);
            return this;
        }

        public Builder setPrivacyOffsetX(int value) {
            values.put("PrivacyOffsetX", value);
            return this;
        }

        public Builder setPrivacyStatusBarTransparent(boolean value) {
            values.put("PrivacyStatusBarTransparent", value);
            return this;
        }

        public Builder setPrivacyNavReturnBtnPath(String value) {
            values.put("PrivacyNavReturnBtnPath", value);
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int value) {
            values.put("PrivacyNavTitleTextColor", value);
            return this;
        }

        public Builder setPrivacyNavColor(int value) {
            values.put("PrivacyNavColor", value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("AppPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            values.put("PrivacyNameAndUrlBeanList", beans);
            return this;
        }

        public Builder setPrivacyText(String before, String after) {
            values.put("PrivacyText", new String[]{before, after});
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            values.put("HintToast", enable ? toast : null);
            return this;
        }

        /**
         * Here finishOnClick is ignored and the callback simply becomes the view's own click
         * listener, whereas in the SDK the view is placed on the authorization page and
         * finishOnClick decides whether a click also closes that page.
         */
        public Builder addCustomView(View view, boolean finishOnClick, final JVerifyUIClickCallback callback) {
            customViews.add(view);
            if (callback != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClicked(v.getContext(), v);
                    }
                });
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
