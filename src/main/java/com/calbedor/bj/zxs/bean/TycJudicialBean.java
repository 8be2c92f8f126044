/*
 * Holds a company's judicial-risk data as six lists, one per record kind, with each element a
 * nested record of string fields. Nothing in these classes writes a field. Every getter hands back
 * what is stored, or null for a field never filled. The lists come back as the live ArrayList
 * objects, so a caller that adds to or sorts one changes the bean. The top-level class and all
 * seven nested classes implement Serializable, so the whole object graph can pass through Java
 * serialization.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * 企业数据接口：司法风险（法律诉讼、法院公告、开庭公告、失信、被执行、送达公告）。
 */
public class TycJudicialBean implements Serializable {
    /**
     * Session announcements. Each entry names its parties as lists of Party objects rather than as
     * one string.
     */
    private ArrayList<KtAnnouncement> ktAnnouncementList;
    /**
     * Lawsuit records. Here plaintiffs, defendants and parties are each one string, unlike the
     * Party lists of KtAnnouncement.
     */
    private ArrayList<LawSuit> lawSuitList;
    private ArrayList<Zhixing> zhixingList;
    private ArrayList<Dishonest> dishonestList;
    private ArrayList<CourtAnnouncement> courtAnnouncementList;
    private ArrayList<SendAnnouncement> sendAnnouncementList;

    /**
     * Returns the stored list itself, not a copy. It is null if the field was never set, so
     * callers check before iterating.
     */
    public ArrayList<CourtAnnouncement> getCourtAnnouncementList() {
        return courtAnnouncementList;
    }

    public ArrayList<Dishonest> getDishonestList() {
        return dishonestList;
    }

    public ArrayList<KtAnnouncement> getKtAnnouncementList() {
        return ktAnnouncementList;
    }

    public ArrayList<LawSuit> getLawSuitList() {
        return lawSuitList;
    }

    public ArrayList<SendAnnouncement> getSendAnnouncementList() {
        return sendAnnouncementList;
    }

    public ArrayList<Zhixing> getZhixingList() {
        return zhixingList;
    }

    /**
     * One court announcement. Every field, including publishdate, is kept as raw text with no
     * parsing or validation.
     */
    public static class CourtAnnouncement implements Serializable {
        private String caseno;
        private String reason;
        private String party1;
        private String party2;
        private String bltnno;
        private String bltntypename;
        private String publishdate;
        private String content;

        public String getBltnno() {
            return bltnno;
        }

        public String getBltntypename() {
            return bltntypename;
        }

        public String getCaseno() {
            return caseno;
        }

        public String getContent() {
            return content;
        }

        public String getParty1() {
            return party1;
        }

        public String getParty2() {
            return party2;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class Dishonest implements Serializable {
        private String casecode;
        private String iname;
        private String gistid;
        private String duty;
        private String disrupttypename;
        private String performance;
        private String regdate;
        private String publishdate;

        public String getCasecode() {
            return casecode;
        }

        public String getDisrupttypename() {
            return disrupttypename;
        }

        public String getDuty() {
            return duty;
        }

        public String getGistid() {
            return gistid;
        }

        public String getIname() {
            return iname;
        }

        public String getPerformance() {
            return performance;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getRegdate() {
            return regdate;
        }
    }

    /**
     * Serializing a KtAnnouncement also serializes its plaintiff and defendant lists. That
     * succeeds only if the runtime List implementation and every element in it are serializable.
     */
    public static class KtAnnouncement implements Serializable {
        private String caseNo;
        private String caseReason;
        private String startDate;
        /**
         * Declared as the List interface, unlike the ArrayList fields of the outer class, so the
         * concrete list type is whatever was assigned.
         */
        private List<Party> plaintiff;
        private List<Party> defendant;
        /**
         * litigant is a separate single string beside the plaintiff and defendant lists; nothing
         * here derives one from the other.
         */
        private String litigant;
        private String court;

        public String getCaseNo() {
            return caseNo;
        }

        public String getCaseReason() {
            return caseReason;
        }

        public String getCourt() {
            return court;
        }

        public List<Party> getDefendant() {
            return defendant;
        }

        public String getLitigant() {
            return litigant;
        }

        public List<Party> getPlaintiff() {
            return plaintiff;
        }

        public String getStartDate() {
            return startDate;
        }
    }

    /** A named party of a court session. */
    public static class Party implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Party names come as single strings in plaintiffs, defendants and parties; splitting them
     * into names is left to the caller.
     */
    public static class LawSuit implements Serializable {
        private String title;
        private String caseno;
        private String casereason;
        private String submittime;
        private String plaintiffs;
        private String defendants;
        private String parties;

        public String getCaseno() {
            return caseno;
        }

        public String getCasereason() {
            return casereason;
        }

        public String getDefendants() {
            return defendants;
        }

        public String getParties() {
            return parties;
        }

        public String getPlaintiffs() {
            return plaintiffs;
        }

        public String getSubmittime() {
            return submittime;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Has the same startDate and court fields as KtAnnouncement, but with free-text title and
     * content instead of case data.
     */
    public static class SendAnnouncement implements Serializable {
        private String title;
        private String court;
        private String startDate;
        private String content;

        public String getContent() {
            return content;
        }

        public String getCourt() {
            return court;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * execMoney is held as a string, so any sum or comparison of amounts needs parsing first;
     * caseCreateTime is likewise unparsed text.
     */
    public static class Zhixing implements Serializable {
        private String caseCode;
        private String pname;
        private String execCourtName;
        private String execMoney;
        private String caseCreateTime;

        public String getCaseCode() {
            return caseCode;
        }

        public String getCaseCreateTime() {
            return caseCreateTime;
        }

        public String getExecCourtName() {
            return execCourtName;
        }

        public String getExecMoney() {
            return execMoney;
        }

        public String getPname() {
            return pname;
        }
    }
}
