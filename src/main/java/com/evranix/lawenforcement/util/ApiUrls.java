package com.evranix.lawenforcement.util;

/**
 * All fields are static and not final. Each URL is joined once when the class loads, so changing
 * baseUrl or apiUrl later does not change URLs already built from them.
 */
public final class ApiUrls {
    
    /**
     * Ends with a slash, so every path below is appended without a leading one. The system
     * property "lawenforcement.baseUrl" overrides it, e.g. to point the app at a local server.
     */
    public static String baseUrl = System.getProperty("lawenforcement.baseUrl", "https://portal.example/");
    /**
     * The same host as baseUrl plus api/v1.0/, taken from the same setting when the class loads.
     * Changing baseUrl later leaves this, and every URL built on it, pointing at the old host.
     */
    public static String apiUrl = baseUrl + "api/v1.0/";
    //人脸活体 (the system property "lawenforcement.ipBaseUrl" overrides it)
    public static String ipBaseUrl = System.getProperty("lawenforcement.ipBaseUrl", "http://203.0.113.10:80/");

    //  验证码
    public static String phoneVerificationCodeUrl = baseUrl + "api/v1.0/sysPhoneVerificationCodes/phoneNumber";
    public static String compareVerificationCodeUrl = baseUrl + "api/v1.0/sysPhoneVerificationCodes/compareCode";
    //    人脸活体
    public static String faceLiveCheckCodeUrl = ipBaseUrl + "increment/facelive/getCheckCode";
    // WEB端	登录
    public static String loginUrl = baseUrl + "login";
    // WEB端	获取登录信息
    public static String loginUserUrl = baseUrl + "users/getLoginUser";
    //  App端证件数据
    public static String certificateShowsUrl = baseUrl + "certificateShows";
    //  App端执法记录查询
    public static String lawShowsUrl = baseUrl + "lawShows";
    // App端添加执法记录（离线）
    public static String saveOfflineLawShowUrl = baseUrl + "lawShows/saveOfflineLawShow";
//App端 执法记录保存
    public static String saveLawShowUrl = baseUrl + "lawShows/save";
    // App端执法记录编辑（离线）
    public static String updateLawShowUrl = baseUrl + "lawShows/updateLawShow";
    //  App端阅读笔记查询
    public static String notesListUrl = baseUrl + "notes/list";
    //  App端阅读笔记保存
    public static String notesSaveUrl = baseUrl + "notes/save";
    //   App端 阅读笔记状态变更（完成）
    public static String notesCompleteUrl = baseUrl + "notes/complete";
    //  App端获取证件信息
    public static String getCertificateUrl = baseUrl + "tCertificates/getCertificate";

    //WEB端	执法联动列表查询
    public static String jointLawListUrl = apiUrl + "leJointLawEnforcements/list";
    //WEB端	执法联动列表（执法服务站对应的联动）
    public static String jointLawByOfficerUrl = apiUrl + "leJointLawEnforcements/getListByEnforcementOfficer";
//WEB端	执法联动ID查询
    public static String jointLawFindByIdUrl = apiUrl + "leJointLawEnforcements/findById";
    //WEB端	执法联动保存
    public static String jointLawSaveUrl = apiUrl + "leJointLawEnforcements/save";

    //  Web端获取执法部门集合
    public static String enfDepsUrl = baseUrl + "enfDeps";
    //   Web端	获取执法服务站
    public static String enfPartsUrl = baseUrl + "enfParts";


    /**
     * Same address as enfPartsByRegionCodeUrl further down.
     */
    public static String enfPartListByRegionCodeUrl = baseUrl + "enfParts/getEnfPartListByRegionCode";
    public static String enfPartListUrl = baseUrl + "enfParts/getEnfPartList";
    public static String usersListUrl = baseUrl + "users/getUserList";

    public static String jointLawUpdateUrl = apiUrl + "leJointLawEnforcements/update";
    public static String jointLawFindByOfficerIdUrl = apiUrl + "leJointLawEnforcements/findByIdByEnforcementOfficer";
    public static String jointLawDeleteUrl = apiUrl + "leJointLawEnforcements/delete";
 //   WEB端	执法联动审批
    public static String jointLawExamineUrl = baseUrl+"api/v1.0/leJointLawEnforcements/examine";
//    WEB端	获取用户下的执法部门领导审核
    public static String examineUserListUrl = baseUrl+"api/v1.0/leJointLawEnforcements/getExamineUserlist";


    public static String noticesListUrl = apiUrl + "leNotices/list";
    public static String noticesFindByIdUrl = apiUrl + "leNotices/findById";
    public static String noticesSaveUrl = apiUrl + "leNotices/save";
    //执法管理驾驶舱统计
    public static String leadStatisticsDetailUrl = apiUrl+"leadAdminStatistics/detail";
    public static String sysRegionListUrl = apiUrl+"sysRegions/getSysRegionList";

    public static String officerPieChartUrl = apiUrl+"enforcementOfficerStatistics/pieChart";
    public static String officerLineChartUrl = apiUrl+"enforcementOfficerStatistics/lineChart";

    //    按区划查询执法服务站
    public static String enfPartsByRegionCodeUrl = baseUrl+"enfParts/getEnfPartListByRegionCode";

    public static String leadStatisticsByPartNumUrl = apiUrl+"leadAdminStatistics/detailByPartNum";
    //   WEB端	按区划统计详情信息
    public static String leadStatisticsByRegionCodeUrl = apiUrl+"leadAdminStatistics/detailByRegionCode";
    //   WEB端	获取用户归属地与区划code
    public static String userAreaAndCodeUrl = apiUrl+"leadAdminStatistics/getUserAreaAndCode";

    //    获取服务器时间戳
    public static String usersTimeUrl = baseUrl + "users/getTime";
    public static String updateFileUrl = baseUrl + "files/updateFile";
    //    APP端头像访问接口
    public static String roleUserByIdUrl = baseUrl + "roles/getRoleUserById";
    //     用户更新头像地址
    public static String updateHeadImgUrl = baseUrl + "users/updateHeadImgUrl";
    //    APP端绑定手机号和邮箱
    public static String updatePhoneAndEmailUrl = baseUrl + "users/updatePhoneAndEmail";
    //    App端获取注册验证码
    public static String verificationTokenUrl = baseUrl + "register/getVerficeToken";
    //    App端注册
    public static String registerUrl = baseUrl + "users/register";

    //App端 获取最新APP版本信息
    public static String latestAppVersionUrl = apiUrl + "appVersions/queryLatestEditionInfo";
    //    APP端反馈保存
    public static String feedbackUrl = baseUrl + "feedback/appFeedback";

    //    APP端获取单位信息
    public static String appSingleUrl = baseUrl+"api/v1.0/appSingle/getAppSingle";
}
