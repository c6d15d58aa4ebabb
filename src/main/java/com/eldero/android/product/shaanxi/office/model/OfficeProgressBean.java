/*
 * Holds the data of one handling record: its item, organisation, department, region, applicant,
 * times, state and receive number. COURSELIST contains its handling steps as COURSELISTBean
 * objects. Each field has only a plain getter and setter, with no checks or conversion, so missing
 * values stay null, or 0 for the two int fields.
 */
package com.eldero.android.product.shaanxi.office.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class OfficeProgressBean {

    private String ITEM_ID;
    private String ITEM_CODE;
    private String ORG_NAME;
    private String DEPT_NAME;
    private String APPLY_SUBJECT;
    private String FINISH_TIME;
    /**
     * Separate from the lowercase state field below; the two differ only by case and have separate
     * accessors.
     */
    private String STATE;
    private String DEPT_ID;
    private String REGION_ID;
    private String ITEM_NAME;
    private String STATE_CODE;
    private String APPLYNAME;
    private String SUBMIT_TIME;
    private String TIME_LIMIT;
    /**
     * AGREE_TIME and LAW_TIME are ints, so they read 0 when never set. The other scalar fields are
     * Strings and read null.
     */
    private int AGREE_TIME;
    private int LAW_TIME;
    private String REGION_NAME;
    private String RECEIVE_NUMBER;
    private String EXPORTALREQ_OPINION;
    /**
     * Steps of this record, each shown as one row by OfficeCourseAdapter; null until it is set.
     */
    private List<COURSELISTBean> COURSELIST;
    /**
     * Distinct from STATE, and read through getState/setState rather than getSTATE/setSTATE.
     */
    private String state;

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public void setDEPT_ID(String dEPT_ID) {
        this.DEPT_ID = dEPT_ID;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_ID(String rEGION_ID) {
        this.REGION_ID = rEGION_ID;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String dEPT_NAME) {
        this.DEPT_NAME = dEPT_NAME;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String oRG_NAME) {
        this.ORG_NAME = oRG_NAME;
    }

    public String getAPPLY_SUBJECT() {
        return APPLY_SUBJECT;
    }

    public void setAPPLY_SUBJECT(String aPPLY_SUBJECT) {
        this.APPLY_SUBJECT = aPPLY_SUBJECT;
    }

    public String getITEM_ID() {
        return ITEM_ID;
    }

    public void setITEM_ID(String iTEM_ID) {
        this.ITEM_ID = iTEM_ID;
    }

    /**
     * Returns the uppercase STATE field, not the lowercase state field.
     */
    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String sTATE) {
        this.STATE = sTATE;
    }

    public String getITEM_CODE() {
        return ITEM_CODE;
    }

    public void setITEM_CODE(String iTEM_CODE) {
        this.ITEM_CODE = iTEM_CODE;
    }

    public int getAGREE_TIME() {
        return AGREE_TIME;
    }

    public void setAGREE_TIME(int aGREE_TIME) {
        this.AGREE_TIME = aGREE_TIME;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public void setITEM_NAME(String iTEM_NAME) {
        this.ITEM_NAME = iTEM_NAME;
    }

    public int getLAW_TIME() {
        return LAW_TIME;
    }

    public void setLAW_TIME(int lAW_TIME) {
        this.LAW_TIME = lAW_TIME;
    }

    public String getSTATE_CODE() {
        return STATE_CODE;
    }

    public void setSTATE_CODE(String sTATE_CODE) {
        this.STATE_CODE = sTATE_CODE;
    }

    public String getAPPLYNAME() {
        return APPLYNAME;
    }

    public void setAPPLYNAME(String aPPLYNAME) {
        this.APPLYNAME = aPPLYNAME;
    }

    public String getSUBMIT_TIME() {
        return SUBMIT_TIME;
    }

    public void setSUBMIT_TIME(String sUBMIT_TIME) {
        this.SUBMIT_TIME = sUBMIT_TIME;
    }

    public String getFINISH_TIME() {
        return FINISH_TIME;
    }

    public void setFINISH_TIME(String fINISH_TIME) {
        this.FINISH_TIME = fINISH_TIME;
    }

    public String getREGION_NAME() {
        return REGION_NAME;
    }

    public void setREGION_NAME(String rEGION_NAME) {
        this.REGION_NAME = rEGION_NAME;
    }

    public String getTIME_LIMIT() {
        return TIME_LIMIT;
    }

    public void setTIME_LIMIT(String tIME_LIMIT) {
        this.TIME_LIMIT = tIME_LIMIT;
    }

    /**
     * Returns the lowercase state field; getSTATE reads a different value.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRECEIVE_NUMBER() {
        return RECEIVE_NUMBER;
    }

    public void setRECEIVE_NUMBER(String rECEIVE_NUMBER) {
        this.RECEIVE_NUMBER = rECEIVE_NUMBER;
    }

    public List<COURSELISTBean> getCOURSELIST() {
        return COURSELIST;
    }

    /**
     * Stores the list reference directly, so later changes to the caller's list show through
     * getCOURSELIST.
     */
    public void setCOURSELIST(List<COURSELISTBean> cOURSELIST) {
        this.COURSELIST = cOURSELIST;
    }

    public String getEXPORTALREQ_OPINION() {
        return EXPORTALREQ_OPINION;
    }

    public void setEXPORTALREQ_OPINION(String eXPORTALREQ_OPINION) {
        this.EXPORTALREQ_OPINION = eXPORTALREQ_OPINION;
    }

    @Keep
    public static class COURSELISTBean {

        private String CURRENT_NODE_ID;
        /**
         * Shown as the title line of a row in OfficeCourseAdapter.
         */
        private String CURRENT_NODE_NAME;
        private String ITEM_NAME;
        private String USER_CODE;
        private String SUBMIT_TIME;
        private String FINISH_TIME;
        /**
         * Stored as a String; OfficeCourseAdapter shows it unparsed.
         */
        private String SEND_TIME;
        /**
         * TIME_LIMIT and LIMIT_TIME are two separate fields with their own accessors.
         */
        private String TIME_LIMIT;
        private String LIMIT_TIME;
        /**
         * Shown in OfficeCourseAdapter after a label prefix; when null, the row shows "null".
         */
        private String OPINION;
        private String BSNUM;
        private String ORG_NAME;
        private String ACTIVE;
        private String WARNING_TIME;
        private String NODE_TYPE;
        private String RECEIVE_TIME;
        /**
         * Shown in OfficeCourseAdapter after a label prefix.
         */
        private String USER_NAME;
        private String STATUS;

        public String getACTIVE() {
            return ACTIVE;
        }

        public void setACTIVE(String aCTIVE) {
            this.ACTIVE = aCTIVE;
        }

        public String getORG_NAME() {
            return ORG_NAME;
        }

        public void setORG_NAME(String oRG_NAME) {
            this.ORG_NAME = oRG_NAME;
        }

        public String getWARNING_TIME() {
            return WARNING_TIME;
        }

        public void setWARNING_TIME(String wARNING_TIME) {
            this.WARNING_TIME = wARNING_TIME;
        }

        public String getNODE_TYPE() {
            return NODE_TYPE;
        }

        public void setNODE_TYPE(String nODE_TYPE) {
            this.NODE_TYPE = nODE_TYPE;
        }

        public String getRECEIVE_TIME() {
            return RECEIVE_TIME;
        }

        public void setRECEIVE_TIME(String rECEIVE_TIME) {
            this.RECEIVE_TIME = rECEIVE_TIME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String uSER_NAME) {
            this.USER_NAME = uSER_NAME;
        }

        public String getCURRENT_NODE_NAME() {
            return CURRENT_NODE_NAME;
        }

        public void setCURRENT_NODE_NAME(String cURRENT_NODE_NAME) {
            this.CURRENT_NODE_NAME = cURRENT_NODE_NAME;
        }

        public String getITEM_NAME() {
            return ITEM_NAME;
        }

        public void setITEM_NAME(String iTEM_NAME) {
            this.ITEM_NAME = iTEM_NAME;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String uSER_CODE) {
            this.USER_CODE = uSER_CODE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        /**
         * Only the parameter name differs from the other setters; it still assigns the STATUS
         * field.
         */
        public void setSTATUS(String statusName) {
            this.STATUS = statusName;
        }

        public String getSUBMIT_TIME() {
            return SUBMIT_TIME;
        }

        public void setSUBMIT_TIME(String sUBMIT_TIME) {
            this.SUBMIT_TIME = sUBMIT_TIME;
        }

        public String getFINISH_TIME() {
            return FINISH_TIME;
        }

        public void setFINISH_TIME(String fINISH_TIME) {
            this.FINISH_TIME = fINISH_TIME;
        }

        public String getSEND_TIME() {
            return SEND_TIME;
        }

        public void setSEND_TIME(String sEND_TIME) {
            this.SEND_TIME = sEND_TIME;
        }

        public String getLIMIT_TIME() {
            return LIMIT_TIME;
        }

        public void setLIMIT_TIME(String lIMIT_TIME) {
            this.LIMIT_TIME = lIMIT_TIME;
        }

        public String getOPINION() {
            return OPINION;
        }

        public void setOPINION(String oPINION) {
            this.OPINION = oPINION;
        }

        public String getTIME_LIMIT() {
            return TIME_LIMIT;
        }

        public void setTIME_LIMIT(String tIME_LIMIT) {
            this.TIME_LIMIT = tIME_LIMIT;
        }

        public String getBSNUM() {
            return BSNUM;
        }

        public void setBSNUM(String bSNUM) {
            this.BSNUM = bSNUM;
        }

        /**
         * Has a getter and setter like every other field; this class itself reads no field.
         */
        public String getCURRENT_NODE_ID() {
            return CURRENT_NODE_ID;
        }

        public void setCURRENT_NODE_ID(String cURRENT_NODE_ID) {
            this.CURRENT_NODE_ID = cURRENT_NODE_ID;
        }
    }
}
