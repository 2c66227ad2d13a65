/*
 * Groups the server's base addresses, endpoint strings and a few string codes as static members,
 * so callers read them without creating an instance. URL pairs the base roots with relative
 * entries, and INTENTSTYPE holds three code values.
 */
package com.pridevan.myzhibotest.Https;

public class Consts
{
    public static class URL
    {

        /**
         * BASE_URL and BASE_URL2 hold the same value, so code built on either one reaches the same
         * server root. The root ends with a slash, so a slash-separated entry such as getExamList
         * can follow it directly.
         */
        public static String BASE_URL = "https://exam.example:6200/kjc-server/";// 正式地址

        public static String BASE_URL2 = "https://exam.example:6200/kjc-server/";// 常量

        /**
         * Entries written as method=name are query-style fragments. Entries such as getExamList
         * are slash-separated paths under the base root.
         */
        public static String getKsList="method=getKsList";//考生列表

        public static String getExamList="exam/monitor/getExamList";//考试列表

        public static String getMonitorXz="exam/monitor/getMonitorXz";

        public static String getExamGroupList="exam/monitor/getExamGroupList";//场次列表接口

        public static String queryCurrentExamKm="exam/monitor/queryCurrentExamKm";//查询当前考试科目

        public static String getExamStaffList="exam/monitor/getExamStaffList";//获取监考人员接口

        public static String getInvigilatorZbUrl="exam/monitor/getInvigilatorZbUrl";//监考端获取当前的直播推流地址接口

        public static String getZhiboUrl="exam/monitor/getZbUrl";// 获取当前的直播推流地址接口

        public static String getExamAppUrlList="rest/studentExam/getExamAppUrlList";// 获取直播地址


        public static String appLogin="user/login/loginByNameAndKsno";// 登录

        public static String upPwd="method=upPwd";// 修改密码

        public static String getLldz="method=getLldz";

        public static String jkTldz="method=jkTldz";


        /**
         * jkLogin and invigilatorLogin hold the identical path, so either name reaches the same
         * endpoint.
         */
        public static String jkLogin="exam/monitor/invigilatorLogin";//登录

        public static String invigilatorLogin="exam/monitor/invigilatorLogin";//监考员登录

        public static String getExamPcList="exam/monitor/getExamPcList";//获取电脑考试

        public static String queryJsKs="method=queryJsKs";//查询监考员所在考场中的考生

        public static String queryKsggInfo="method=queryKsggInfo";//查询电脑考试中的考场公告信息

        public static String queryCurrentExam="method=queryCurrentExam";//查询当前考试的考试时间和考试名称

        public static String smlogin="method=smlogin";//扫码登录

        public static String getInvigilatorTldz="exam/monitor/getInvigilatorLldz";//监考端获取流地址


        public static String getLoginMode="rest/loginMode/getLoginMode";// 获取登录模式

        public static String saveVedioInfo="student/exam/saveVedioInfo";// 保存视频流记录

        public static String saveExamOperationLog="student/exam/saveExamOperationLog";// 同步考试操作日志



    }
    public static class SPKEYS {
    }

    public static class INTENTSTYPE{

        /**
         * These codes are strings rather than ints, so compare them with equals. Each of the three
         * values is distinct.
         */
        public static final String MY_APPLY = "1";//我的申报主键
        public static final String AUDITING = "2";//待我审核主键
        public static final String AUDIT_HISTRY = "3";//审核记录主键

    }






}
