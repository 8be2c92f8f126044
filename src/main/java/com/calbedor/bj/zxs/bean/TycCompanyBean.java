/*
 * Models a company record with five nested list types for branches, changes, investments,
 * shareholders and staff, plus Capital entries under each shareholder. Every field has a getter
 * only, except ChangeList's open flag, which also has a setter. No field has an initializer, so a
 * list that is never populated is null, not empty.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业数据接口：企业基本信息，含股东、主要人员、变更、分支机构和对外投资列表。
 */
public class TycCompanyBean implements Serializable {
    private String name;
    private String businessScope;
    /**
     * None of the list fields starts out as an empty list, so callers must check for null before
     * iterating.
     */
    private ArrayList<ChangeList> changeList;
    private ArrayList<StaffList> staffList;
    private ArrayList<ShareHolderList> shareHolderList;
    private ArrayList<BranchList> branchList;
    private ArrayList<InvestList> investList;
    /**
     * id is a long and the only numeric field in the file; regCapital, estiblishTime and the
     * nested percent values are all strings.
     */
    private long id;
    private String regStatus;
    private String industry;
    private String creditCode;
    private String legalPersonName;
    private String regCapital;
    private String estiblishTime;

    public ArrayList<BranchList> getBranchList() {
        return branchList;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public ArrayList<ChangeList> getChangeList() {
        return changeList;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getEstiblishTime() {
        return estiblishTime;
    }

    public long getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public ArrayList<InvestList> getInvestList() {
        return investList;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getName() {
        return name;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public ArrayList<ShareHolderList> getShareHolderList() {
        return shareHolderList;
    }

    public ArrayList<StaffList> getStaffList() {
        return staffList;
    }

    /**
     * A branch entry that repeats the top-level name, legal person, establishment time and status
     * strings, and adds a logo.
     */
    public static class BranchList implements Serializable {
        private String logo;
        private String name;
        private String legalPersonName;
        private String estiblishTime;
        private String regStatus;

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getRegStatus() {
            return regStatus;
        }
    }

    /**
     * One registration change: the contentBefore and contentAfter texts for a changeItem at
     * changeTime.
     */
    public static class ChangeList implements Serializable {
        private String changeItem;
        private String changeTime;
        private String contentBefore;
        private String contentAfter;
        /**
         * open defaults to false and is the only field in this file with a setter, so it can be
         * toggled after loading.
         */
        private boolean open;

        public String getChangeItem() {
            return changeItem;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getContentAfter() {
            return contentAfter;
        }

        public String getContentBefore() {
            return contentBefore;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * An outbound investment entry; percent and regCapital are strings, so ordering by share means
     * parsing them first.
     */
    public static class InvestList implements Serializable {
        private String name;
        private String regStatus;
        private String percent;
        private String regCapital;
        private String estiblishTime;
        private String legalPersonName;

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getName() {
            return name;
        }

        public String getPercent() {
            return percent;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegStatus() {
            return regStatus;
        }
    }

    /**
     * A shareholder with a logo and a list of Capital entries.
     */
    public static class ShareHolderList implements Serializable {
        private String logo;
        private String name;
        /**
         * capital is typed List rather than ArrayList like the other lists here, so callers should
         * rely only on List methods.
         */
        private List<Capital> capital;

        public List<Capital> getCapital() {
            return capital;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    /** One capital contribution of a shareholder. */
    public static class Capital implements Serializable {
        /**
         * All four values are strings, including percent and time, and each one has a getter only.
         */
        private String amomon;
        private String percent;
        private String paymet;
        private String time;

        public String getAmomon() {
            return amomon;
        }

        public String getPercent() {
            return percent;
        }

        public String getPaymet() {
            return paymet;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * A key person entry: a name plus staffTypeName, both with getters only.
     */
    public static class StaffList implements Serializable {
        private String name;
        private String staffTypeName;

        public String getName() {
            return name;
        }

        public String getStaffTypeName() {
            return staffTypeName;
        }
    }
}
