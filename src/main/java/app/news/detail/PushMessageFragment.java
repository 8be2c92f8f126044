/*
 * Shows a calendar from which the user picks a day, and lists the push messages the server returns
 * for that day, each flagged read or unread from a locally stored id list. Picking a day rewrites
 * the shared dateBuffer as a yyyyMMdd string and calls loadPushList. loadPushList sends that
 * string and drops any reply whose day no longer matches. maxDate holds today in the same form,
 * and the calendar refuses any later day. initViews must run, through onCreateView, before setDate
 * or goToToday, since both use calendarView.
 */
package app.news.detail;

import com.orhanobut.logger.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.calbedor.bj.zxs.bean.PushMsgBean;
import com.calbedor.bj.zxs.calendarview.PushMsgAdapter;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;


import java.util.ArrayList;
import java.util.List;

public class PushMessageFragment extends BaseFragment implements View.OnClickListener {

    TextView yearText;
    TextView monthText;
    ImageView openCalIcon;
    ImageView arrowLeft;
    ImageView arrowRight;

    CalendarLayout calendarLayout;
    CalendarView calendarView;
    RecyclerView recyclerView;

    PushMsgAdapter pushAdapter;
    int page = 1;
    List<PushMsgBean> pushMessages = new ArrayList<>();
    /**
     * Last read-id string loaded from shared preferences by markReadMessages.
     */
    String readIds;
    /**
     * Selected day as yyyyMMdd; loadPushList sends it and compares it again when the reply
     * arrives.
     */
    StringBuffer dateBuffer = new StringBuffer();
    /**
     * Today as yyyyMMdd, fixed when initViews runs; the intercept listener blocks any day above
     * it.
     */
    String maxDate;

    /**
     * Requests the first 50 messages for the day in dateBuffer. The day string is captured before
     * the call so the reply can be checked against whatever day is selected by then.
     */
    private void loadPushList() {
        pushMessages.clear();
        String timestamp = dateBuffer.toString();
        IdeaApi.getApiService().getPushList(1, "50", timestamp)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<PushMsgBean>>>(getActivity(), false) {

                    @Override
                    public void onFail(BasicBean<List<PushMsgBean>> bean) {
                        // Code 1 switches the adapter to its empty state; any other code shows the
                        // server's message as a toast.
                        int msgCode = bean.getMsgcode();
                        if (msgCode == 1) {
                            pushAdapter.showEmpty();
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(BasicBean<List<PushMsgBean>> bean) {
                        // Drops a stale reply: if the user picked another day after this request
                        // was sent, dateBuffer no longer equals the captured string, and the newer
                        // request's reply decides the list.
                        if (!timestamp.equals(dateBuffer.toString())) {
                            return;
                        }
                        pushMessages.clear();
                        pushMessages.addAll(bean.getData());
                        // Read flags are set before the adapter receives the list, so rows are
                        // bound with the right state.
                        markReadMessages();
                        pushAdapter.setMessages(pushMessages);
                    }
                });
    }

    private void initViews(View view) {

        openCalIcon = view.findViewById(R.id.open_cal);
        openCalIcon.setOnClickListener(this);
        arrowLeft = view.findViewById(R.id.arrow_left);
        arrowRight = view.findViewById(R.id.arrow_right);

        calendarLayout = view.findViewById(R.id.calendarLayout);
        calendarView = view.findViewById(R.id.calendarView);
        recyclerView = view.findViewById(R.id.recyclerView);

        yearText = view.findViewById(R.id.top_year);
        monthText = view.findViewById(R.id.top_month);

        //可选日期范围：2016 年 6 月 1 日至今天
        calendarView.setRange(2016, 6, 1, calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());

        // Builds today as an eight-digit yyyyMMdd string by zero-padding month and day; month 7
        // and day 5 become "07" and "05". This is also the first day string that loadPushList
        // would send.
        dateBuffer = new StringBuffer();
        dateBuffer.append(calendarView.getCurYear());
        if (calendarView.getCurMonth() > 0 && calendarView.getCurMonth() < 10) {
            dateBuffer.append(0);
        }
        dateBuffer.append(calendarView.getCurMonth());
        if (calendarView.getCurDay() > 0 && calendarView.getCurDay() < 10) {
            dateBuffer.append(0);
        }
        dateBuffer.append(calendarView.getCurDay());
        maxDate = dateBuffer.toString();

        // A "date" argument in "year-month-day" form scrolls the calendar there and fills the
        // header from its parts, with the month text as written. Without arguments, the calendar
        // goes to today. A date without "-" leaves both the calendar and the header untouched.
        Bundle args = getArguments();
        if (args != null) {
            String date = args.getString("date");
            if (date.contains("-")) {
                String[] pairs = date.split("-");
                calendarView.scrollToCalendar(Integer.valueOf(pairs[0]), Integer.valueOf(pairs[1]), Integer.valueOf(pairs[2]));
                yearText.setText(pairs[0] + " 年 ");
                monthText.setText(pairs[1]);
            }
        } else {
            calendarView.scrollToCurrent();
            yearText.setText(calendarView.getCurYear() + " 年 ");
            monthText.setText(String.valueOf(calendarView.getCurMonth()));
        }

        // Draws the month number bold through the paint, without switching to a bold typeface.
        monthText.getPaint().setFakeBoldText(true);
        arrowLeft.setOnClickListener(this);
        arrowRight.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Logger.i("onMonthChange===" + month);
                yearText.setText(year + " 年 ");
                monthText.setText(String.valueOf(month));
                // Only in the expanded month view: the right arrow is hidden while the shown month
                // equals the current month, so the user cannot page past this month.
                if (calendarLayout.isExpand()) {
                    if (calendarView.getCurMonth() == month) {
                        arrowRight.setVisibility(View.INVISIBLE);
                    } else {
                        arrowRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Logger.i("onCalendarSelect===" + calendar.getDay());
                // Rebuilds the shared day string with the same padding as maxDate, then reloads
                // the list for that day.
                dateBuffer = new StringBuffer();
                dateBuffer.append(calendar.getYear());
                if (calendar.getMonth() > 0 && calendar.getMonth() < 10) {
                    dateBuffer.append(0);
                }
                dateBuffer.append(calendar.getMonth());
                if (calendar.getDay() > 0 && calendar.getDay() < 10) {
                    dateBuffer.append(0);
                }
                dateBuffer.append(calendar.getDay());
                loadPushList();
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                //屏蔽今天之后的日期
                StringBuffer dateBuffer = new StringBuffer();
                dateBuffer.append(calendar.getYear());
                if (calendar.getMonth() > 0 && calendar.getMonth() < 10) {
                    dateBuffer.append(0);
                }
                dateBuffer.append(calendar.getMonth());
                if (calendar.getDay() > 0 && calendar.getDay() < 10) {
                    dateBuffer.append(0);
                }
                dateBuffer.append(calendar.getDay());
                // Both strings are fixed-width yyyyMMdd, so comparing them as integers matches
                // calendar order. Month 12, day 31 of one year ends in 1231 and is still below
                // 0101 of the next year, because the year digits come first.
                int currentDate = Integer.valueOf(dateBuffer.toString());
                int recentDate = Integer.valueOf(maxDate);
                return currentDate > recentDate;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
            }
        });

        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // Month view: up icon resolved from a theme attribute, left arrow shown, right
                // arrow hidden when the selected day's month equals the current month. Week view:
                // down icon, scroll back to the selected day, and hide both arrows.
                if (isMonthView) {
                    openCalIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cal_arrow_up}).getResourceId(0, 0));
                    if (calendarView.getCurMonth() == calendarView.getSelectedCalendar().getMonth()) {
                        arrowRight.setVisibility(View.INVISIBLE);
                    } else {
                        arrowRight.setVisibility(View.VISIBLE);
                    }
                    arrowLeft.setVisibility(View.VISIBLE);

                } else {
                    openCalIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cal_arrow_down}).getResourceId(0, 0));
                    calendarView.scrollToSelectCalendar();
                    arrowLeft.setVisibility(View.INVISIBLE);
                    arrowRight.setVisibility(View.INVISIBLE);
                }
            }
        });
        pushAdapter = new PushMsgAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, replacing the whole message list redraws the rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(pushAdapter);
        // The adapter's stub click reloads the list for the day still held in dateBuffer.
        pushAdapter.setStubListener(new PushMsgAdapter.OnStubClickListener() {

            @Override
            public void onStubClick() {
                loadPushList();
            }
        });

    }

    /**
     * Scrolls the calendar to a "year-month-day" string; a string without "-" is ignored. Needs
     * the views bound by onCreateView.
     */
    public void setDate(String date) {
        if (date.contains("-")) {
            String[] pairs = date.split("-");
            calendarView.scrollToCalendar(Integer.valueOf(pairs[0]), Integer.valueOf(pairs[1]), Integer.valueOf(pairs[2]));
        }
    }

    @Override
    public void onClick(View v) {
        // The calendar toggle shrinks or expands the layout and swaps the icon between the theme's
        // down and up arrows. The side arrows page the calendar back or forward.
        switch (v.getId()) {
            case R.id.open_cal:
                if (calendarLayout.isExpand()) {
                    Logger.i("isExpand---------------------------");
                    calendarLayout.shrink();
                    openCalIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cal_arrow_down}).getResourceId(0, 0));
                } else {
                    Logger.i("isShrink---------------------------");
                    calendarLayout.expand();
                    openCalIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cal_arrow_up}).getResourceId(0, 0));
                }
                break;
            case R.id.arrow_left:
                calendarView.scrollToPre();
                break;
            case R.id.arrow_right:
                calendarView.scrollToNext();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; initViews binds every view and listener before the view is
        // returned.
        View view = inflater.inflate(R.layout.pushmessage_fragment, null);
        initViews(view);
        return view;
    }

    /**
     * Scrolls the calendar to today; needs the views bound by onCreateView.
     */
    public void goToToday() {
        calendarView.scrollToCurrent();
    }

    /**
     * A message counts as read when its id is one of the comma-terminated ids in the stored
     * read-id string ("12,34,"). Every other message is reset to unread, so flags never carry over
     * between loads.
     */
    public void markReadMessages() {
        // Reread on every call rather than cached, so each load uses the current stored value.
        readIds = (String) SharedPrefsUtils.getPushMsg(getActivity(), "");
        if (pushMessages != null) {
            for (int i = 0; i < pushMessages.size(); i++) {
                // Prefixing a comma makes every stored id comma-bounded. Id 4 then searches for
                // ",4," and does not match inside ",12,34,".
                if (("," + readIds).contains("," + pushMessages.get(i).getId() + ",")) {
                    pushMessages.get(i).setRead(true);
                } else {
                    pushMessages.get(i).setRead(false);
                }
            }
        }
    }
}
