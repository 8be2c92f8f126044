/*
 * Shows one of six judicial record lists from a TycJudicialBean in a RecyclerView. The
 * constructor's type picks the list: 0 LawSuit, 1 KtAnnouncement, 2 Zhixing, 3 Dishonest, 4
 * CourtAnnouncement, 5 SendAnnouncement. Type and page are set only in the constructor, and
 * getItemCount, onCreateViewHolder and onBindViewHolder all switch on type and ignore viewType. As
 * a result, each holder that is created matches the cast made by its bind branch. page caps the
 * visible rows at page * 20. Several text fields show the 未公开 placeholder, or hide their view,
 * when their value is null or empty.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycJudicialBean;
import com.calbedor.bj.zxs.view.ExpandTextViewForGgyb;

public class JudicialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    LayoutInflater inflater;
    TycJudicialBean bean;
    Context context;
    /**
     * List selector from 0 to 5. Any other value gives an adapter that reports no rows.
     */
    int type;
    /**
     * Number of 20-row pages to show. A value of 0 shows no rows.
     */
    int page;

    public JudicialAdapter(Context context, TycJudicialBean bean, int type, int page) {
        inflater = LayoutInflater.from(context);
        this.bean = bean;
        this.context = context;
        this.type = type;
        this.page = page;
    }

    @Override
    public int getItemCount() {
        // Each branch returns the smaller of page * 20 and the list size. With page 2, a 55-entry
        // list shows 40 rows and a 30-entry list shows 30. The selected list must be non-null
        // because size() is called on it.
        switch (type) {
            case 0:
                if (page * 20 < bean.getLawSuitList().size()) {
                    return page * 20;
                }
                return bean.getLawSuitList().size();
            case 1:
                if (page * 20 < bean.getKtAnnouncementList().size()) {
                    return page * 20;
                }
                return bean.getKtAnnouncementList().size();
            case 2:
                if (page * 20 < bean.getZhixingList().size()) {
                    return page * 20;
                }
                return bean.getZhixingList().size();
            case 3:
                if (page * 20 < bean.getDishonestList().size()) {
                    return page * 20;
                }
                return bean.getDishonestList().size();
            case 4:
                if (page * 20 < bean.getCourtAnnouncementList().size()) {
                    return page * 20;
                }
                return bean.getCourtAnnouncementList().size();
            case 5:
                if (page * 20 < bean.getSendAnnouncementList().size()) {
                    return page * 20;
                }
                return bean.getSendAnnouncementList().size();
        }
        // Types outside 0 to 5 report no rows, so the null holder that onCreateViewHolder returns
        // for them is never bound.
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each branch reads the same list that getItemCount sized. Because that count never
        // exceeds the list size, get(position) stays in range.
        switch (type) {
            case 0:
                final TycJudicialBean.LawSuit lawSuit = bean.getLawSuitList().get(position);
                LawSuitViewHolder lawSuitViewHolder = (LawSuitViewHolder)holder;
                // The fake-bold title is set on every bind. Repeating it is harmless, and it keeps
                // reused holders consistent.
                lawSuitViewHolder.title.getPaint().setFakeBoldText(true);
                lawSuitViewHolder.title.setText(lawSuit.getTitle());

                lawSuitViewHolder.caseNo.setText(lawSuit.getCaseno());
                // TextUtils.isEmpty is true for both null and "", and either case falls back to
                // 未公开.
                if (!TextUtils.isEmpty(lawSuit.getCaseno())) {
                    lawSuitViewHolder.caseNo.setText(lawSuit.getCaseno());
                } else {
                    lawSuitViewHolder.caseNo.setText("未公开");
                }

                if (!TextUtils.isEmpty(lawSuit.getCasereason())) {
                    lawSuitViewHolder.caseReason.setText(lawSuit.getCasereason());
                } else {
                    lawSuitViewHolder.caseReason.setText("未公开");
                }

                // The submit time is shown as given, with no placeholder.
                lawSuitViewHolder.submitTime.setText(lawSuit.getSubmittime());

                // Empty party lines are set to GONE, and non-empty ones are set VISIBLE again.
                // This way a reused row does not keep a line that was hidden for an earlier
                // record.
                if (!TextUtils.isEmpty(lawSuit.getPlaintiffs())) {
                    lawSuitViewHolder.plaintiffs.setVisibility(View.VISIBLE);
                    lawSuitViewHolder.plaintiffs.setText(lawSuit.getPlaintiffs());
                } else {
                    lawSuitViewHolder.plaintiffs.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(lawSuit.getDefendants())) {
                    lawSuitViewHolder.defendants.setVisibility(View.VISIBLE);
                    lawSuitViewHolder.defendants.setText(lawSuit.getDefendants());
                } else {
                    lawSuitViewHolder.defendants.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(lawSuit.getParties())) {
                    lawSuitViewHolder.parties.setVisibility(View.VISIBLE);
                    lawSuitViewHolder.parties.setText(lawSuit.getParties());
                } else {
                    lawSuitViewHolder.parties.setVisibility(View.GONE);
                }

                break;
            case 1:
                // KtAnnouncement rows put their start date into the submittime view and build the
                // plaintiff and defendant text from lists of named entries.
                final TycJudicialBean.KtAnnouncement ktAnnouncement = bean.getKtAnnouncementList().get(position);
                KtAnnouncementViewHolder ktAnnouncementViewHolder = (KtAnnouncementViewHolder)holder;
                ktAnnouncementViewHolder.caseNo.setText(ktAnnouncement.getCaseNo());

                if (!TextUtils.isEmpty(ktAnnouncement.getCaseNo())) {
                    ktAnnouncementViewHolder.caseNo.setText(ktAnnouncement.getCaseNo());
                } else {
                    ktAnnouncementViewHolder.caseNo.setText("未公开");
                }

                if (!TextUtils.isEmpty(ktAnnouncement.getCaseReason())) {
                    ktAnnouncementViewHolder.caseReason.setText(ktAnnouncement.getCaseReason());
                } else {
                    ktAnnouncementViewHolder.caseReason.setText("未公开");
                }

                ktAnnouncementViewHolder.submitTime.setText(ktAnnouncement.getStartDate());

                // Names are joined one per line, so plaintiffs A and B give "A\nB". A null or
                // empty list shows 未公开 instead.
                if (ktAnnouncement.getPlaintiff() != null && ktAnnouncement.getPlaintiff().size() > 0) {
                    ktAnnouncementViewHolder.plaintiffs.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i=0; i<ktAnnouncement.getPlaintiff().size(); i++) {
                        // A newline goes before every name except the first, so the text has no
                        // leading or trailing break.
                        if (i != 0) {
                            stringBuffer.append("\n");
                        }
                        stringBuffer.append(ktAnnouncement.getPlaintiff().get(i).getName());
                    }
                    ktAnnouncementViewHolder.plaintiffs.setText(stringBuffer.toString());
                } else {
                    ktAnnouncementViewHolder.plaintiffs.setText("未公开");
                }

                // Defendants are built the same way as plaintiffs, with the same placeholder when
                // the list is null or empty.
                if (ktAnnouncement.getDefendant() != null && ktAnnouncement.getDefendant().size() > 0) {
                    ktAnnouncementViewHolder.defendants.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i=0; i<ktAnnouncement.getDefendant().size(); i++) {
                        if (i != 0) {
                            stringBuffer.append("\n");
                        }
                        stringBuffer.append(ktAnnouncement.getDefendant().get(i).getName());
                    }
                    ktAnnouncementViewHolder.defendants.setText(stringBuffer.toString());
                } else {
                    ktAnnouncementViewHolder.defendants.setText("未公开");
                }

                // The litigant is a single string, shown as is or replaced by 未公开.
                if (!TextUtils.isEmpty(ktAnnouncement.getLitigant())) {
                    ktAnnouncementViewHolder.parties.setVisibility(View.VISIBLE);
                    ktAnnouncementViewHolder.parties.setText(ktAnnouncement.getLitigant());
                } else {
                    ktAnnouncementViewHolder.parties.setText("未公开");
                }

                if (!TextUtils.isEmpty(ktAnnouncement.getCourt())) {
                    ktAnnouncementViewHolder.court.setText(ktAnnouncement.getCourt());
                } else {
                    ktAnnouncementViewHolder.court.setText("未公开");
                }
                break;
            case 2:
                final TycJudicialBean.Zhixing zhixing = bean.getZhixingList().get(position);
                ZhixingViewHolder zhixingViewHolder = (ZhixingViewHolder)holder;
                // Zhixing rows copy each field straight into its view, with no placeholder
                // handling.
                zhixingViewHolder.caseCode.setText(zhixing.getCaseCode());
                zhixingViewHolder.pname.setText(zhixing.getPname());
                zhixingViewHolder.execCourt.setText(zhixing.getExecCourtName());
                // String concatenation appends the 元 unit to whatever getExecMoney returns, so
                // 5000 becomes "5000元".
                zhixingViewHolder.execMoney.setText(zhixing.getExecMoney() + "元");
                zhixingViewHolder.caseCreateTime.setText(zhixing.getCaseCreateTime());
                break;
            case 3:
                // Dishonest rows also copy their eight fields directly, and the case code goes
                // into the view with id caseno.
                final TycJudicialBean.Dishonest dishonest = bean.getDishonestList().get(position);
                DishonestViewHolder dishonestViewHolder = (DishonestViewHolder)holder;
                dishonestViewHolder.caseCode.setText(dishonest.getCasecode());
                dishonestViewHolder.name.setText(dishonest.getIname());
                dishonestViewHolder.gistId.setText(dishonest.getGistid());
                dishonestViewHolder.duty.setText(dishonest.getDuty());
                dishonestViewHolder.disruptType.setText(dishonest.getDisrupttypename());
                dishonestViewHolder.performance.setText(dishonest.getPerformance());
                dishonestViewHolder.regDate.setText(dishonest.getRegdate());
                dishonestViewHolder.publishDate.setText(dishonest.getPublishdate());
                break;
            case 4:
                // CourtAnnouncement rows cast the holder at each use. The holder is always a
                // CourtAnnouncementViewHolder because type 4 is the only way into both this branch
                // and its creation branch.
                final TycJudicialBean.CourtAnnouncement courtAnnouncement = bean.getCourtAnnouncementList().get(position);
                if (!TextUtils.isEmpty(courtAnnouncement.getCaseno())) {
                    ((CourtAnnouncementViewHolder)holder).caseNo.setText(courtAnnouncement.getCaseno());
                } else {
                    ((CourtAnnouncementViewHolder)holder).caseNo.setText("未公开");
                }

                if (!TextUtils.isEmpty(courtAnnouncement.getReason())) {
                    ((CourtAnnouncementViewHolder)holder).reason.setText(courtAnnouncement.getReason());
                } else {
                    ((CourtAnnouncementViewHolder)holder).reason.setText("未公开");
                }

                ((CourtAnnouncementViewHolder)holder).party1.setText(courtAnnouncement.getParty1());
                ((CourtAnnouncementViewHolder)holder).party2.setText(courtAnnouncement.getParty2());

                // The bulletin number falls back to 未公开, while the parties, type name, publish
                // date and content are shown as given.
                if (!TextUtils.isEmpty(courtAnnouncement.getBltnno())) {
                    ((CourtAnnouncementViewHolder)holder).bltnNo.setText(courtAnnouncement.getBltnno());
                } else {
                    ((CourtAnnouncementViewHolder)holder).bltnNo.setText("未公开");
                }

                ((CourtAnnouncementViewHolder)holder).bltnTypeName.setText(courtAnnouncement.getBltntypename());
                ((CourtAnnouncementViewHolder)holder).publishDate.setText(courtAnnouncement.getPublishdate());
                ((CourtAnnouncementViewHolder)holder).expandText.setText(courtAnnouncement.getContent());
                break;
            case 5:
                // SendAnnouncement rows bold the title the same way lawsuit rows do, and put the
                // content into the expandable text view.
                final TycJudicialBean.SendAnnouncement sendAnnouncement = bean.getSendAnnouncementList().get(position);
                SendAnnouncementViewHolder sendAnnouncementViewHolder = (SendAnnouncementViewHolder) holder;
                sendAnnouncementViewHolder.title.getPaint().setFakeBoldText(true);
                sendAnnouncementViewHolder.title.setText(sendAnnouncement.getTitle());
                sendAnnouncementViewHolder.court.setText(sendAnnouncement.getCourt());
                sendAnnouncementViewHolder.startDate.setText(sendAnnouncement.getStartDate());
                sendAnnouncementViewHolder.expandText.setText(sendAnnouncement.getContent());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a type outside 0 to 5, which getItemCount rules out by
        // reporting zero rows.
        RecyclerView.ViewHolder holder = null;
        View view = null;

        switch (type) {
            case 0:
                // Lawsuit rows use judicial_item. Each later type uses the next numbered layout,
                // up to judicial_item6 for type 5.
                view = inflater.inflate(R.layout.judicial_item, parent, false);
                LawSuitViewHolder lawSuitViewHolder = new LawSuitViewHolder(view);
                lawSuitViewHolder.title = (TextView)view.findViewById(R.id.title);
                lawSuitViewHolder.caseNo = (TextView)view.findViewById(R.id.caseno);
                lawSuitViewHolder.caseReason = (TextView)view.findViewById(R.id.casereason);
                lawSuitViewHolder.plaintiffs = (TextView)view.findViewById(R.id.plaintiffs);
                lawSuitViewHolder.defendants = (TextView)view.findViewById(R.id.defendants);
                lawSuitViewHolder.parties = (TextView)view.findViewById(R.id.parties);
                lawSuitViewHolder.submitTime = (TextView)view.findViewById(R.id.submittime);
                lawSuitViewHolder.mainLayout = (LinearLayout) view.findViewById(R.id.mainlayout);
                holder = lawSuitViewHolder;
                break;
            case 1:
                // This layout reuses the caseno, casereason, plaintiffs, defendants, parties and
                // submittime ids of the lawsuit layout, and adds court.
                view = inflater.inflate(R.layout.judicial_item2, parent, false);
                KtAnnouncementViewHolder ktAnnouncementViewHolder = new KtAnnouncementViewHolder(view);
                ktAnnouncementViewHolder.caseNo = (TextView)view.findViewById(R.id.caseno);
                ktAnnouncementViewHolder.caseReason = (TextView)view.findViewById(R.id.casereason);
                ktAnnouncementViewHolder.plaintiffs = (TextView)view.findViewById(R.id.plaintiffs);
                ktAnnouncementViewHolder.defendants = (TextView)view.findViewById(R.id.defendants);
                ktAnnouncementViewHolder.parties = (TextView)view.findViewById(R.id.parties);
                ktAnnouncementViewHolder.court = (TextView)view.findViewById(R.id.court);
                ktAnnouncementViewHolder.submitTime = (TextView)view.findViewById(R.id.submittime);
                holder = ktAnnouncementViewHolder;
                break;
            case 2:
                view = inflater.inflate(R.layout.judicial_item3, parent, false);
                ZhixingViewHolder zhixingViewHolder = new ZhixingViewHolder(view);
                // The case code and executing court go into the views with ids caseno and
                // execCourtName.
                zhixingViewHolder.caseCode = (TextView)view.findViewById(R.id.caseno);
                zhixingViewHolder.pname = (TextView)view.findViewById(R.id.pname);
                zhixingViewHolder.execCourt = (TextView)view.findViewById(R.id.execCourtName);
                zhixingViewHolder.execMoney = (TextView)view.findViewById(R.id.execMoney);
                zhixingViewHolder.caseCreateTime = (TextView)view.findViewById(R.id.caseCreateTime);
                holder = zhixingViewHolder;
                break;
            case 3:
                view = inflater.inflate(R.layout.judicial_item4, parent, false);
                DishonestViewHolder dishonestViewHolder = new DishonestViewHolder(view);
                dishonestViewHolder.caseCode = (TextView)view.findViewById(R.id.caseno);
                dishonestViewHolder.name = (TextView)view.findViewById(R.id.iname);
                dishonestViewHolder.gistId = (TextView)view.findViewById(R.id.gistid);
                dishonestViewHolder.duty = (TextView)view.findViewById(R.id.duty);
                dishonestViewHolder.disruptType = (TextView)view.findViewById(R.id.disrupttypename);
                dishonestViewHolder.performance = (TextView)view.findViewById(R.id.performance);
                dishonestViewHolder.regDate = (TextView)view.findViewById(R.id.regdate);
                dishonestViewHolder.publishDate = (TextView)view.findViewById(R.id.publishdate);
                holder = dishonestViewHolder;
                break;
            case 4:
                view = inflater.inflate(R.layout.judicial_item5, parent ,false);
                CourtAnnouncementViewHolder courtAnnouncementViewHolder = new CourtAnnouncementViewHolder(view);
                courtAnnouncementViewHolder.caseNo = (TextView)view.findViewById(R.id.caseno);
                courtAnnouncementViewHolder.reason = (TextView)view.findViewById(R.id.reason);
                courtAnnouncementViewHolder.party1 = (TextView)view.findViewById(R.id.party1);
                courtAnnouncementViewHolder.party2 = (TextView)view.findViewById(R.id.party2);
                courtAnnouncementViewHolder.bltnNo = (TextView)view.findViewById(R.id.bltnno);
                courtAnnouncementViewHolder.bltnTypeName = (TextView)view.findViewById(R.id.bltntypename);
                courtAnnouncementViewHolder.publishDate = (TextView)view.findViewById(R.id.publishdate);
                // The view with id expandtv must be an ExpandTextViewForGgyb in this layout, or
                // the cast throws ClassCastException.
                courtAnnouncementViewHolder.expandText = (ExpandTextViewForGgyb)view.findViewById(R.id.expandtv);
                holder = courtAnnouncementViewHolder;
                break;
            case 5:
                view = inflater.inflate(R.layout.judicial_item6, parent, false);
                SendAnnouncementViewHolder sendAnnouncementViewHolder = new SendAnnouncementViewHolder(view);
                sendAnnouncementViewHolder.title = (TextView)view.findViewById(R.id.title);
                sendAnnouncementViewHolder.court = (TextView)view.findViewById(R.id.court);
                sendAnnouncementViewHolder.startDate = (TextView)view.findViewById(R.id.startDate);
                // The type 5 layout must likewise declare expandtv as an ExpandTextViewForGgyb.
                sendAnnouncementViewHolder.expandText = (ExpandTextViewForGgyb)view.findViewById(R.id.expandtv);
                holder = sendAnnouncementViewHolder;
                break;
        }

        return holder;
    }

    /**
     * Views for a type 0 row, filled in onCreateViewHolder and read in onBindViewHolder.
     */
    public static class LawSuitViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView caseNo;
        TextView caseReason;
        TextView plaintiffs;
        TextView defendants;
        TextView parties;
        TextView submitTime;
        LinearLayout mainLayout;

        public LawSuitViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for a type 1 row. submitTime shows the announcement's start date.
     */
    public static class KtAnnouncementViewHolder extends RecyclerView.ViewHolder{
        TextView caseNo;
        TextView caseReason;
        TextView plaintiffs;
        TextView defendants;
        TextView parties;
        TextView court;
        TextView submitTime;

        public KtAnnouncementViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for a type 2 row, including the amount with its 元 suffix.
     */
    public static class ZhixingViewHolder extends RecyclerView.ViewHolder{
        TextView caseCode;
        TextView pname;
        TextView execCourt;
        TextView execMoney;
        TextView caseCreateTime;

        public ZhixingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for a type 3 row, with one text view for each Dishonest field shown.
     */
    public static class DishonestViewHolder extends RecyclerView.ViewHolder{
        TextView caseCode;
        TextView name;
        TextView gistId;
        TextView duty;
        TextView disruptType;
        TextView performance;
        TextView regDate;
        TextView publishDate;

        public DishonestViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for a type 4 row. expandText holds the announcement content.
     */
    public static class CourtAnnouncementViewHolder extends RecyclerView.ViewHolder{
        TextView caseNo;
        TextView reason;
        TextView party1;
        TextView party2;
        TextView bltnNo;
        TextView bltnTypeName;
        TextView publishDate;
        ExpandTextViewForGgyb expandText;

        public CourtAnnouncementViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for a type 5 row: title, court, start date and expandable content.
     */
    public static class SendAnnouncementViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView court;
        TextView startDate;
        ExpandTextViewForGgyb expandText;

        public SendAnnouncementViewHolder(View itemView) {
            super(itemView);
        }
    }
}
