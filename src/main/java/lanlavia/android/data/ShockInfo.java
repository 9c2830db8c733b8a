/*
 * Describes one response from the shake-to-win event service. Each group of JSONKEY_ string
 * constants names the JSON fields that are read into the public fields next to it. Those field
 * groups cover the current event, the time left, the next event, the win result and its prize
 * description. The int constants list the codes that Status, Result and Prize_Type can hold.
 * ShockInfo and its nested PrizeInfo are both Serializable, so a whole response can be put into a
 * Bundle or Intent.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ShockInfo implements Serializable {
    private static final long serialVersionUID = 16541874L;

    // 中奖类型的消息
    public static final String JSONKEY_Prize_Type = "Prize_Type";
    public static final String JSONKEY_Prize_Name = "Prize_Name";
    /**
     * The value is "Prize_Total", the same spelling as the PrizeInfo.Prize_Total field.
     */
    public static final String JSONKEY_Prize_Totle = "Prize_Total";

    /**
     * 活动类型 奖品类型 0：奖金，1：优惠券
     */
    public static final int PRIZE_BONUS = 0;
    /**
     * These two values are the codes held in Prize_Type here and in PrizeInfo.Prize_Type.
     */
    public static final int PRIZE_COUPONS = 1;
    /**
     * 活动类型 奖品类型 0：奖金，1：优惠券
     */
    public int Prize_Type; // 中奖类型 奖品类型 0：奖金，1：优惠券

    public static final String JSONKEY_PRIZE_DESCRIBE = "Prize_Describe";
    public static final String JSONKEY_PRIZE_TYPE = "Prize_Type";

    /**
     * 摇一摇正常返回的内容.
     */
    public static final String JSONKEY_STATUS = "Status"; // Status 0:未开始 1:进行中 2:活动结束
    /**
     * The RESULT_BOOLEAN_* constants below, from -1 to 2, are the codes this field carries.
     */
    public static final String JSONKEY_RESULT = "Result"; // Result -1：活动结束（只针对摇一摇） 0：额度受限 1：未中奖
                                                          // 2：中奖

    public static final String JSONKEY_RESULT_CurrentTime_Left = "CurrentTime_Left"; // 当前活动剩余时间
    public int CurrentTime_Left;

    /**
     * 摇一摇中活动的开始.
     */
    public static final String JSONKEY_RESULT_CurrentEventDescription = "CurrentEventDescription"; // 该活动描述
    public static final String JSONKEY_RESULT_CurrentEventName = "CurrentEventName"; // 该活动名称
    public static final String JSONKEY_RESULT_CurrentBeginTime = "CurrentBeginTime"; // 本次活动开始日期
    public static final String JSONKEY_RESULT_CurrentEndTime = "CurrentEndTime"; // 本次活动结束日期
    /**
     * The prize list for this key is held as PrizeInfo entries in CurrentEvent_Prizes.
     */
    public static final String JOSNKEY_RESULT_CurrentEvent_Prizes = "CurrentEvent_Prizes"; // 本次活动的奖品信息
    public String CurrentEventName, CurrentEventDescription;
    public Date CurrentBeginTime, CurrentEndTime;
    public ArrayList<PrizeInfo> CurrentEvent_Prizes;

    public int CurrentEvent_Image_ID;

    /**
     * 摇一摇结果的剩余时间.
     */
    public static final String JSONKEY_RESULT_Time_Left = "Time_Left"; // 结果剩余时间
    public int Time_Left;

    /**
     * 摇一摇中下次活动的开始.
     */
    public static final String JSONKEY_RESULT_NextEvent = "NextEvent";
    public static final String JSONKEY_RESULT_NextEventDescription = "NextEventDescription";
    public static final String JSONKEY_RESULT_NextEventName = "NextEventName";
    public static final String JSONKEY_RESULT_NextBeginTime = "NextBeginTime";
    public static final String JSONKEY_RESULT_NextEndTime = "NextEndTime";
    public static final String JOSNKEY_RESULT_NextEvent_Prizes = "NextEvent_Prizes";

    /**
     * Codes for Status: 0 means not started, 1 means running and 2 means ended.
     */
    public static final int STATUS_BOOLEAN_UNDOING = 0; // 活动未开始
    public static final int STATUS_BOOLEAN_DOIND = 1; // 活动进行中
    public static final int STATUS_BOOLEAN_LIMITED = 2; // 活动结束

    /**
     * Codes for Result. -1 is only used by the shake event; a win is 2.
     */
    public static final int RESULT_BOOLEAN_NOEVENT = -1; // 活动结束
    public static final int RESULT_BOOLEAN_LIMITED = 0; // 额度受限
    public static final int RESULT_BOOLEAN_NOWIN = 1; // 未中奖
    public static final int RESULT_BOOLEAN_WIN = 2; // 中奖

    public static final int STATUS_NEXTEVENT_YES = 1; // 下次活动开始
    public static final int STATUS_NEXTEVENT_NO = 0; // 下次活动未开始

    public int Status;

    public int Result;

    /**
     * Starts as an empty string, so reading it before a win is filled in gives "" and not null.
     */
    public String Prize_Describe = "";
    // 图片地址.
    public String CurrentEvent_Image;
    public String NextEvent_Image;
    public int NextEvent_Image_ID;
    // 返回 下次活动开始
    public boolean NextEvent;

    public String NextEventName, NextEventDescription;

    public Date NextBeginTime, NextEndTime;

    public ArrayList<PrizeInfo> NextEvent_Prizes;

    /**
     * One prize entry. It must be Serializable because ShockInfo serializes its ArrayList fields
     * together with their elements.
     */
    public static class PrizeInfo implements Serializable {
        private static final long serialVersionUID = 187891891298L;

        public int Prize_Type;

        public String Prize_Name;

        public int Prize_Total;

    }

}
