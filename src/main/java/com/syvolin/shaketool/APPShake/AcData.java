/*
 * Holds shared constants and three catalog enums for the shake tool: notification action strings
 * and ids, automation file names, view-check modes, QR-code source tags, variable type names and
 * run commands. GroupEnum names the picker groups. ActionEnum ties each action to one group and
 * carries its label, remark, icon and flags. BindEnum lists the triggers that can start a bound
 * action list, with optional help. AcDialog in this document walks GroupEnum.values() and
 * ActionEnum.values() in declaration order to build its lists, grouping actions by getGroupType().
 * All enum fields have setters, so these catalogs are process-wide mutable state.
 */
package com.syvolin.shaketool.APPShake;

import com.syvolin.shaketool.R;

public class AcData {
    /**
     * The OPEN, CLOSE and HIDEN strings of one feature differ only in the middle word, so a value
     * pasted from another feature still compiles and only mismatches when compared at run time.
     */
    public static final String NOTICID_SHAKE_OPEN = "NOTICID_SHAKE_OPEN" ;
    public static final String NOTICID_SHAKE_CLOSE = "NOTICID_SHAKE_CLOSE" ;
    public static final String NOTICID_SHAKE_HIDEN = "NOTICID_SHAKE_HIDEN" ;
    /**
     * Each feature has three action strings whose values equal their constant names, plus one int.
     * The ints 6001, 6002 and 6003 are distinct, so each number belongs to exactly one feature.
     */
    public static final int NOTICID_SHAKE = 6001;

    /**
     * The float feature follows the same pattern as shake, with id 6002.
     */
    public static final String NOTICID_FLOAT_OPEN = "NOTICID_FLOAT_OPEN" ;
    public static final String NOTICID_FLOAT_CLOSE = "NOTICID_FLOAT_CLOSE" ;
    public static final String NOTICID_FLOAT_HIDEN = "NOTICID_FLOAT_HIDEN" ;
    public static final int NOTICID_FLOAT = 6002;

    /**
     * The wake-up feature takes id 6003, one past float, which keeps the three ids consecutive.
     */
    public static final String NOTICID_WAKEUP_OPEN = "NOTICID_WAKEUP_OPEN" ;
    public static final String NOTICID_WAKEUP_CLOSE = "NOTICID_WAKEUP_CLOSE" ;
    public static final String NOTICID_WAKEUP_HIDEN = "NOTICID_WAKEUP_HIDEN" ;
    public static final int NOTICID_WAKEUP = 6003;

    /**
     * This enum has no fields. ordinal() and values() follow declaration order, so inserting or
     * reordering constants changes both.
     */
    public enum NoticEnum{
        /**
         * Ordinals run FrontNotic 0, FloatNotic 1, ShakeNotic 2, WakeUpNotic 3. The NOTICID groups
         * above cover only shake, float and wake-up, so FrontNotic has no matching string or id in
         * this class.
         */
        FrontNotic,
        FloatNotic,
        ShakeNotic,
        WakeUpNotic
    }

    //自动化保存动作名称
    public static final String File_All = "all";
    public static final String File_Auto = "auto";
    public static final String File_AutoList = "autolist";
    public static final String File_Share = "share";

    //根据控件ID执行动作后，第一层判断的方式
    public static final int LimitView_NOME = 0;//不判断
    public static final int LimitView_TEXT = 1;//判断文字
    public static final int LimitView_RECT = 2;//判断坐标
    public static final int LimitView_NUM = 3;//判断执行次数

    /**
     * The two type strings differ, so either one identifies its source on its own.
     */
    public static final String ZXING_TYPE_AUTO = "ZXING_TYPE_AUTO";
    public static final String ZXING_TYPE_USER = "ZXING_TYPE_USER";

    //保存变量后，有多个变量类型，1.整型2.字符串类型3.浮点型4.布尔类型
    public static final String VibraryType_INT = "int";
    public static final String VibraryType_STRING = "string";
    public static final String VibraryType_FLOAT = "float";
    public static final String VibraryType_BOOLEAN = "boolean";

    //添加动作的group列表
    public enum GroupEnum{
        /**
         * values() returns groups in this order, and AcDialog.choseAction lists them that way, so
         * LOVE is always the first row when it has at least one action.
         */
        LOVE("我的收藏",R.drawable.group_love),
        TOOL("实用工具",R.drawable.group_tool),
        APP("应用程序",R.drawable.group_app),
        SYSTEM("系统设置",R.drawable.group_setting),
        ACTION("动作模拟",R.drawable.group_click),
        TEXT("文字相关",R.drawable.group_text),
        IMG("图片颜色",R.drawable.group_img),
        VIEW("控件操作",R.drawable.group_view),
        AUTO("嵌套动作",R.drawable.group_auto),
        TIME("时间位置",R.drawable.group_time),
        LOGIC("流程控制",R.drawable.group_logic),
        VIBRARY("变量操作",R.drawable.group_variable),
        /**
         * No ActionEnum entry passes GroupEnum.DEV, so AcDialog.actionsOf returns an empty list
         * for it and choseAction drops this group from the picker.
         */
        DEV("远程设备",R.drawable.group_dev),
        TIP("提示动作",R.drawable.group_tip),
        /**
         * The trailing comma before the semicolon is legal Java, and a new group goes before this
         * semicolon. Its position in this list sets where it appears in the picker.
         */
        ;

        /**
         * These fields are not final, so the setters below can replace a group's label or icon
         * after the constructor has run.
         */
        private String groupName;
        private int groupImg;

        /**
         * groupImg takes an R.drawable id, which the compiler checks against generated resource
         * constants, so a missing drawable fails the build rather than failing at run time.
         */
        GroupEnum(String groupName, int groupImg) {
            this.groupName = groupName;
            this.groupImg = groupImg;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * The same rule applies here: setting a group's name or image changes it everywhere in the
         * process, not just for one list.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(int groupImg) {
            this.groupImg = groupImg;
        }
    }

    //添加动作具体列表项
    public enum ActionEnum{
        //我的最爱
        LOVE_ADD(GroupEnum.LOVE,"添加收藏","",R.drawable.add_title,false,false,26,true),

        //自动化
        AUTO_NAME(GroupEnum.AUTO,"自动化XX","",R.drawable.auto_play,false,false,26,false),
        /**
         * AUTO_NAME above also passes false for hasDetail, but AcDialog.choseGroupAction checks
         * for it by identity and still asks for an automation. AUTO_ADD has no such check, so it
         * is added with an empty DetailBean.
         */
        AUTO_ADD(GroupEnum.AUTO,"添加自动化","",R.drawable.add_title,false,false,26,false),

        //动作
        ACTION_CLICK_NORMAL(GroupEnum.ACTION,"点击此位置","点击瞄准点所在坐标",R.drawable.click01,true,false,26,true),
        ACTION_CLICK_PLUS(GroupEnum.ACTION,"点击某个坐标","可自由设置点击坐标",R.drawable.click01,true,false,26,true),
        /**
         * The remark text states a 59-second limit. This enum only stores that text and checks
         * nothing.
         */
        ACTION_LONG_CLICK(GroupEnum.ACTION,"长按某个坐标","可自由设置长按坐标,最长59秒",R.drawable.click02,true,false,26,true),
        ACTION_SWIPE(GroupEnum.ACTION,"滑动","",R.drawable.swipe_to,true,false,26,true),
        ACTION_DRAP(GroupEnum.ACTION,"拖动","",R.drawable.drap_to,true,false,26,true),
        ACTION_VOLUME_ADD(GroupEnum.ACTION,"音量+","",R.drawable.add_volume,true,false,26,false),
        ACTION_VOLUME_DES(GroupEnum.ACTION,"音量-","",R.drawable.cutdown_volume,true,false,26,false),
        ACTION_BACK(GroupEnum.ACTION,"返回键","",R.drawable.key_back,true,false,26,false),
        ACTION_HOME(GroupEnum.ACTION,"Home键","",R.drawable.key_home,true,false,26,false),
        ACTION_RECENT(GroupEnum.ACTION,"任务键","",R.drawable.key_task,true,false,26,false),
        ACTION_POWER(GroupEnum.ACTION,"长按电源","",R.drawable.key_power,true,false,26,false),
        ACTION_NOTIC_DOWN(GroupEnum.ACTION,"下拉通知栏","",R.drawable.notic_down,true,false,26,false),
        ACTION_NOTIC_UP(GroupEnum.ACTION,"关闭通知栏","",R.drawable.notic_up,true,false,26,false),
        ACTION_CLEAR(GroupEnum.ACTION,"清除任务","模拟打开最近任务——然后点击清除",R.drawable.clear,true,false,26,false),
        /**
         * These two entries pass false for isAs, unlike the rest of the ACTION group. AcDialog
         * copies isAs() into every ActionBean it builds.
         */
        ACTION_SCREEN_ON(GroupEnum.ACTION,"点亮屏幕","",R.drawable.screen_ligth,false,false,26,false),
        ACTION_SCREEN_LOCK(GroupEnum.ACTION,"模拟锁屏","",R.drawable.file_lock,false,false,26,false),
        ACTION_CLICK_RECT(GroupEnum.ACTION,"随机点击某个区域","",R.drawable.click_bg_rect,true,false,26,true),
        /**
         * Only this entry and the three path and pinch gestures below pass true for isVip; every
         * other action passes false.
         */
        ACTION_CLICK_POINTS(GroupEnum.ACTION,"同时点击多个点","",R.drawable.click_bg_time,true,true,26,true),
        ACTION_SWIPE_PATH(GroupEnum.ACTION,"根据某个路径滑动","如：依次从A点——B点——C点滑动",R.drawable.swipe_path,true,true,26,true),
        ACTION_SWIPE_BIG(GroupEnum.ACTION,"双手放大手势","模拟双指放大手势",R.drawable.swipe_big,true,true,26,true),
        ACTION_SWIPE_SMALL(GroupEnum.ACTION,"双手缩小手势","模拟双指缩小手势",R.drawable.swipe_small,true,true,26,true),

        //app类
        APP_OPEN(GroupEnum.APP,"打开APP","",R.drawable.app_open,false,false,26,true),
        APP_OPEN_NEW(GroupEnum.APP,"打开APP(重启)","",R.drawable.app_open,false,false,26,true),
        APP_CLOSE(GroupEnum.APP,"关闭APP","",R.drawable.app_stop,false,false,26,true),
        APP_UNINSTALL(GroupEnum.APP,"卸载APP","",R.drawable.app_uninstall,false,false,26,true),
        APP_MANAGER(GroupEnum.APP,"进入APP管理界面","",R.drawable.app_manager,false,false,26,true),

        //控件相关
        VIEW_ALL(GroupEnum.VIEW,"查看所有控件","",R.drawable.v_all,true,false,26,true),
        VIEW_CLICK_ID(GroupEnum.VIEW,"点击某个ID","",R.drawable.v_click,true,false,26,true),
        VIEW_LONG_CLICK_ID(GroupEnum.VIEW,"长按某个ID","",R.drawable.v_longclick,true,false,26,true),
        VIEW_CLICK_ALL_ID(GroupEnum.VIEW,"遍历点击某个ID","",R.drawable.v_click_all,true,false,26,true),
        VIEW_INPUT(GroupEnum.VIEW,"控件输入文字","",R.drawable.v_input,true,false,26,true),
        VIEW_CHECKED(GroupEnum.VIEW,"控件开","",R.drawable.v_checked,true,false,26,true),
        VIEW_UNCHECKED(GroupEnum.VIEW,"控件关","",R.drawable.v_uncheck,true,false,26,true),
        VIEW_LISTVIEW(GroupEnum.VIEW,"列表遍历操控","",R.drawable.v_list,true,false,26,true),
        VIEW_FIND_TEXT(GroupEnum.VIEW,"判断控件文字","",R.drawable.v_text,true,false,26,true),
        VIEW_FIND_CHECK(GroupEnum.VIEW,"判断控件状态","",R.drawable.v_state,true,false,26,true),
        VIEW_FIND_PACKNAME(GroupEnum.VIEW,"判断当前包名","",R.drawable.v_packname,true,false,26,true),
        VIEW_FIND_ACTIVITY(GroupEnum.VIEW,"判断当前页面","",R.drawable.v_avtivity,true,false,26,true),
        VIEW_WAIT_ID_CLICK(GroupEnum.VIEW,"等待并点击ID","等待某个ID出现后马上点击，支持超时",R.drawable.v_id,true,false,26,true),
        VIEW_WAIT_ID_IF(GroupEnum.VIEW,"等待ID出现并判断","等待某个ID出现后，再执行多个动作，支持超时",R.drawable.v_id,true,false,26,true),
        VIEW_WAIT_ID_TEXT(GroupEnum.VIEW,"等待ID的内容出现","",R.drawable.v_text,true,false,26,true),
        VIEW_WAIT_PACKNAME(GroupEnum.VIEW,"等待某个APP打开","",R.drawable.v_avtivity,true,false,26,true),
        VIEW_WAIT_ACTIVITY(GroupEnum.VIEW,"等待某个页面出现","",R.drawable.v_avtivity,true,false,26,true),

        //文字相关
        TEXT_CLICK(GroupEnum.TEXT,"点击文字","支持安卓原生文字和OCR识别文字",R.drawable.text_click,true,false,26,true),
        TEXT_CLICK_ALL(GroupEnum.TEXT,"依次点击某个文字","如果某个文字出现多次，则依次点击",R.drawable.text_all,true,false,26,true),
        TEXT_INPUT(GroupEnum.TEXT,"输入文字","",R.drawable.v_input,true,false,26,true),
        TEXT_COPY_TO_VIBRARY(GroupEnum.TEXT,"复制文字到指定变量","",R.drawable.text_copy,true,false,26,true),
        TEXT_INPUT_VIBRARY(GroupEnum.TEXT,"输入指定变量文字","",R.drawable.text_copy,true,false,26,true),
        TEXT_IF(GroupEnum.TEXT,"判断文字","",R.drawable.if_text,true,false,26,true),
        TEXT_WAIT(GroupEnum.TEXT,"等待文字出现","",R.drawable.text_wait,true,false,26,true),
        TEXT_BIGGER(GroupEnum.TEXT,"数字大小比较","",R.drawable.text_big,true,false,26,true),
        TEXT_REGEX(GroupEnum.TEXT,"正则匹配","",R.drawable.text_regex,true,false,26,true),
        TEXT_INPUT_HTTP(GroupEnum.TEXT,"输入HTTP返回结果","",R.drawable.http,true,false,26,true),
        TEXT_INPUT_FROM(GroupEnum.TEXT,"输入文字（表单）","",R.drawable.input_from,true,false,26,true),
        /**
         * Both random-input entries pass false for hasDetail, unlike the other text actions.
         */
        TEXT_INPUT_RANDOM_INT(GroupEnum.TEXT,"输入6位随机数字","",R.drawable.v_input_x,true,false,26,false),
        TEXT_INPUT_RANDOM_STRING(GroupEnum.TEXT,"输入6位随机字母","",R.drawable.v_input_x,true,false,26,false),
        /**
         * Like the long-press remark, these remarks state counting and random rules that this enum
         * only stores as text.
         */
        TEXT_INPUT_LIBRARY(GroupEnum.TEXT,"顺序文本库","重复次数为n，则执行到第n次时，输入第n条内容",R.drawable.library,true,false,26,true),
        TEXT_INPUT_LIBRARY_RANDOM(GroupEnum.TEXT,"随机文本库","随机从文本库里面取一条内容输入",R.drawable.library,true,false,26,true),
        TEXT_INPUT_LIBRARY_USERNAME(GroupEnum.TEXT,"输入文本库(账号密码)","重复次数为n，则执行到第n次时，输入第n组账号密码",R.drawable.input_user,true,false,26,true),

        //图片颜色类
        IMG_CLICK(GroupEnum.IMG,"点击图片","",R.drawable.img_click,true,false,26,true),
        IMG_CLICK_ALL(GroupEnum.IMG,"点击所有图片","",R.drawable.img_all,true,false,26,true),
        IMG_DRAP(GroupEnum.IMG,"拖动某个图片","",R.drawable.drap_to,true,false,26,true),
        IMG_IF(GroupEnum.IMG,"判断图片","",R.drawable.img_if,true,false,26,true),
        IMG_WAIT(GroupEnum.IMG,"等待图片出现","",R.drawable.img_wait,true,false,26,true),
        IMG_COLOR_IF(GroupEnum.IMG,"判断颜色","",R.drawable.color_if,true,false,26,true),
        IMG_COLOR_WAIT(GroupEnum.IMG,"等待颜色出现","",R.drawable.color_if,true,false,26,true),

        //时间、地点
        TIME_LOCAL(GroupEnum.TIME,"判断手机时间","",R.drawable.time_phone_if,true,false,26,true),
        TIME_LOCAL_WAIT(GroupEnum.TIME,"等待手机时间","",R.drawable.time_phone_wait,true,false,26,true),
        TIME_BEIJIN(GroupEnum.TIME,"判断北京时间","",R.drawable.time_beijin_if,true,false,26,true),
        TIME_BEIJIN_WAIT(GroupEnum.TIME,"等待北京时间","",R.drawable.time_beijin_wait,true,false,26,true),

        //逻辑控制
        LOGIC_BRANK(GroupEnum.LOGIC,"空白指令","",R.drawable.empty_action,true,false,26,false),
        LOGIC_DELAY(GroupEnum.LOGIC,"随机延时","",R.drawable.random_time,true,false,26,true),
        LOGIC_PAUSE(GroupEnum.LOGIC,"暂停自动化","",R.drawable.auto_pause,true,false,26,false),
        LOGIC_RESUME(GroupEnum.LOGIC,"恢复自动化","",R.drawable.auto_resume,true,false,26,false),
        LOGIC_STOP(GroupEnum.LOGIC,"停止自动化","",R.drawable.auto_stop,true,false,26,false),
        LOGIC_IF(GroupEnum.LOGIC,"if 语句","",R.drawable.logic_if,true,false,26,true),
        LOGIC_FOR(GroupEnum.LOGIC,"for语句","按顺序执行多个动作n次，支持break",R.drawable.logic_for,true,false,26,true),
        LOGIC_FOR_RANDOM(GroupEnum.LOGIC,"for 语句随机版","随机执行多个动作其中一个",R.drawable.logic_for,true,false,26,true),
        LOGIC_WHILE(GroupEnum.LOGIC,"while 语句 ","",R.drawable.logic_while,true,false,26,true),
        LOGIC_SWITCH(GroupEnum.LOGIC,"switch 语句","",R.drawable.logic_switch,true,false,26,true),
        LOGIC_GOTO(GroupEnum.LOGIC,"goto 语句","",R.drawable.goto_icon,true,false,26,true),

        //手机变量类
        VIBRARY_SET(GroupEnum.VIBRARY,"设置变量","修改变量为某个值",R.drawable.vibrary_set,false,false,26,true),
        VIBRARY_SET_RECT(GroupEnum.VIBRARY,"将区域文字设置到变量","获取区域文字，并设置到变量",R.drawable.vibrary_set,false,false,26,true),
        VIBRARY_SET_HTTP(GroupEnum.VIBRARY,"将网络返回结果设置到变量","获取网络返回结果，并设置到变量",R.drawable.vibrary_set,true,false,26,true),
        VIBRARY_SET_ADD1(GroupEnum.VIBRARY,"变量+1","适用于整型变量",R.drawable.vibrary_set,false,false,26,true),
        VIBRARY_SET_DES1(GroupEnum.VIBRARY,"变量-1","适用于整型变量",R.drawable.vibrary_set,false,false,26,true),
        VIBRARY_SET_FAN(GroupEnum.VIBRARY,"变量取反","适用于布尔变量",R.drawable.vibrary_set,false,false,26,true),
        VIBRARY_JUDGE(GroupEnum.VIBRARY,"两个变量比较","",R.drawable.vibrary_equal,false,false,26,true),
        VIBRARY_ADD(GroupEnum.VIBRARY,"管理我的变量","",R.drawable.add_title,false,false,26,false),

        //实用工具
        TOOL_AUTOLIST(GroupEnum.TOOL,"显示我的设计列表","",R.drawable.list01,false,false,26,false),
        TOOL_SHORTCUT_APP(GroupEnum.TOOL,"屏幕截图","",R.drawable.icon_shortcut_app,false,false,26,false),
        TOOL_SHORTCUT_SYSTEM(GroupEnum.TOOL,"系统截图","需要开启无障碍",R.drawable.icon_shortcut,false,false,26,false),
        TOOL_SHORTCUT_APP_SHARE(GroupEnum.TOOL,"软件截图(分享)","截图完成弹出分享界面",R.drawable.icon_shortcut_app,false,false,26,false),
        TOOL_COPY_RANDOM_RECT(GroupEnum.TOOL,"提取任意区域文字","自由选择区域",R.drawable.text_copy,false,false,26,false),
        TOOL_COPY_RECT(GroupEnum.TOOL,"提取指定区域文字","固定某个区域",R.drawable.text_copy,false,false,26,true),
        TOOL_COPY_FULL(GroupEnum.TOOL,"提取全屏文字","",R.drawable.text_copy,false,false,26,false),
        TOOL_QQ(GroupEnum.TOOL,"指定qq聊天","",R.drawable.set_qq,false,false,26,true),
        TOOL_CALL(GroupEnum.TOOL,"打电话","",R.drawable.kuai_call,false,false,26,true),
        TOOL_MSG(GroupEnum.TOOL,"发信息","",R.drawable.auto_type_msg,false,false,26,true),
        TOOL_SYS_INTENT(GroupEnum.TOOL,"打开Intent","如打开系统设置界面",R.drawable.intent01,false,false,26,true),
        TOOL_URL_SCHEME(GroupEnum.TOOL,"打开URL Scheme","",R.drawable.url_scheme,false,false,26,true),
        TOOL_WEB(GroupEnum.TOOL,"打开网页","",R.drawable.web,false,false,26,true),

        /**
         * The five scanner and payment entries after the blank line are still GroupEnum.TOOL, and
         * none of them has a detail step.
         */
        TOOL_ZXING_RESLOVE(GroupEnum.TOOL,"识别二维码","",R.drawable.tool_zxing,false,false,26,false),
        TOOL_WX_SAO(GroupEnum.TOOL,"微信扫一扫","",R.drawable.wx01,false,false,26,false),
        TOOL_ZFB_SAO(GroupEnum.TOOL,"支付宝扫一扫","",R.drawable.zfb_01,false,false,26,false),
        TOOL_ZFB_SHOU(GroupEnum.TOOL,"支付宝收钱","",R.drawable.zfb_03,false,false,26,false),
        TOOL_ZFB_FU(GroupEnum.TOOL,"支付宝付钱","",R.drawable.zfb_02,false,false,26,false),

        //系统控制类
        SYSTEM_WIFI(GroupEnum.SYSTEM,"wifi控制","",R.drawable.setting_wifi,false,false,26,true),
        SYSTEM_BLUE(GroupEnum.SYSTEM,"蓝牙控制","",R.drawable.setting_blue,false,false,26,true),
        SYSTEM_LIGHT(GroupEnum.SYSTEM,"手电控制","",R.drawable.setting_led,false,false,26,true),
        SYSTEM_NOTC(GroupEnum.SYSTEM,"通知栏","",R.drawable.key_notic,false,false,26,true),
        SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM,"音量大小","",R.drawable.set_volume,false,false,26,true),
        SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM,"屏幕亮度","",R.drawable.screen_ligth,false,false,26,true),
        SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM,"静音模式","",R.drawable.setting_queit,false,false,26,false),
        SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM,"振动模式","",R.drawable.setting_vibrate,false,false,26,false),
        SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM,"标准模式","",R.drawable.setting_standard,false,false,26,false),
        SYSTEM_GOTO_SETTING(GroupEnum.SYSTEM,"进入系统设置","",R.drawable.setting_setting,false,false,26,false),
        SYSTEM_GOTO_WIFI(GroupEnum.SYSTEM,"进入wifi管理页面","",R.drawable.setting_set_wifi,false,false,26,false),
        SYSTEM_GOTO_FLY(GroupEnum.SYSTEM,"进入飞行模式设置","",R.drawable.setting_fly,false,false,26,false),
        SYSTEM_GOTO_DEV(GroupEnum.SYSTEM,"进入开发者模式","",R.drawable.setting_dev,false,false,26,false),
        SYSTEM_GOTO_TF(GroupEnum.SYSTEM,"进入存储管理","",R.drawable.setting_save,false,false,26,false),
        SYSTEM_GOTO_APP(GroupEnum.SYSTEM,"进入应用管理类","",R.drawable.setting_app,false,false,26,false),
        SYSTEM_GOTO_AS(GroupEnum.SYSTEM,"进入无障碍设置","",R.drawable.setting_as,false,false,26,false),

        //提示动作
        TIP_LOG(GroupEnum.TIP,"Log日志","",R.drawable.log,false,false,26,true),
        TIP_TOAST(GroupEnum.TIP,"Toast提示","",R.drawable.tip_tip,false,false,26,true),
        TIP_DIALOG_SURE(GroupEnum.TIP,"对话框","",R.drawable.dialog_sure,false,false,26,true),
        TIP_SPEAK(GroupEnum.TIP,"手机播报","",R.drawable.speak,false,false,26,true),
        TIP_RING(GroupEnum.TIP,"提示铃声","",R.drawable.auto_ring,false,false,26,true),
        TIP_VIBRARY(GroupEnum.TIP,"手机振动","",R.drawable.phone_vibrate,false,false,26,true),
        TIP_LED(GroupEnum.TIP,"手电筒闪烁","",R.drawable.quicker,false,false,26,true),
        TIP_ALARM(GroupEnum.TIP,"手机声光报警","",R.drawable.alarm,false,false,26,true),

        //第三方应用
        TOOL_WX_SHOU(GroupEnum.TIP,"微信收钱","",R.drawable.pay_wx,true,false,26,false),
        TOOL_WX_FU(GroupEnum.TIP,"微信付钱","",R.drawable.wx_fu,true,false,26,false),
        TOOL_MUSIC_PLAY(GroupEnum.TIP,"播放音乐","",R.drawable.music_play,false,false,26,false),
        TOOL_MUSIC_PAUSE(GroupEnum.TIP,"音乐暂停","",R.drawable.music_pause,false,false,26,false),
        TOOL_MUSIC_PRE(GroupEnum.TIP,"播放上一曲","",R.drawable.music_pre,false,false,26,false),
        TOOL_MUSIC_NEXT(GroupEnum.TIP,"播放下一曲","",R.drawable.music_next,false,false,26,false),
        TOOL_VIEW(GroupEnum.TIP,"布局控件查看","",R.drawable.v_all,true,false,26,false),

        // 拓展系统设置
        SYSTEM_GPS(GroupEnum.TIP,"GPS控制","",R.drawable.setting_gps,false,false,26,true),
        SYSTEM_GPRS(GroupEnum.TIP,"移动数据","",R.drawable.setting_gprs,false,false,26,true),
        SYSTEM_FLY(GroupEnum.TIP,"飞行模式","",R.drawable.setting_fly,false,false,26,true),
        SYSTEM_NFC(GroupEnum.TIP,"NFC控制","",R.drawable.setting_nfc,false,false,26,true),

        /**
         * This semicolon ends the constant list. Entries added before it also take part in
         * values() order, which sets row order within a group in AcDialog.
         */
        ;
        /**
         * Arguments in order: group, display name, remark ("" when there is none), drawable, isAs,
         * isVip, AndroidOS, hasDetail. Three of the booleans sit next to each other, so swapping
         * isAs, isVip or hasDetail still compiles and only the behaviour changes. Every entry here
         * passes 26 for AndroidOS.
         */
        ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip,int AndroidOS,boolean hasDetail) {
            this.groupType = groupType;
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.actionImg = actionImg;
            this.isAs = isAs;
            this.isVip = isVip;
            this.AndroidOS = AndroidOS;
            this.hasDetail = hasDetail;
        }

        /**
         * Every field has a setter and none is final, so these values reflect the last setter
         * call, not necessarily the constructor argument.
         */
        private GroupEnum groupType;
        private String actionName;
        private String actionRemark;
        private int actionImg;
        private boolean isAs;
        private boolean isVip;
        private int AndroidOS;
        private boolean hasDetail;

        public GroupEnum getGroupType() {
            return groupType;
        }

        /**
         * Each enum constant is one shared instance, so a setter here changes the value for every
         * reader in the process. The change lasts only until the process ends, when the
         * constructor arguments apply again.
         */
        public void setGroupType(GroupEnum groupType) {
            this.groupType = groupType;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionRemark() {
            return actionRemark;
        }

        public void setActionRemark(String actionRemark) {
            this.actionRemark = actionRemark;
        }

        public int getActionImg() {
            return actionImg;
        }

        public void setActionImg(int actionImg) {
            this.actionImg = actionImg;
        }

        /**
         * This follows JavaBean boolean naming, with the getter isAs() and the setter setAs().
         * AcDialog passes this flag as the fourth ActionBean argument.
         */
        public boolean isAs() {
            return isAs;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        /**
         * AcDialog lists and adds actions without reading this flag, so it has no effect on what
         * the picker shows.
         */
        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getAndroidOS() {
            return AndroidOS;
        }

        public void setAndroidOS(int androidOS) {
            AndroidOS = androidOS;
        }

        /**
         * AcDialog.choseGroupAction reads this flag to decide whether to run the detail step
         * before building the ActionBean.
         */
        public boolean isHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }
    }

    //绑定开始执行列表与限制条件
    public enum BindEnum{
        /**
         * Floating-ball and volume-key binds pass false for showHelp, with no help text and an
         * image id of 0.
         */
        B_FLOAT_CLICK("点击悬浮球","",R.drawable.click01,false,false,21,
                true,
                false,
                "",
                0),
        /**
         * The four swipe directions share the click entry's flags and differ only in label and
         * direction icon.
         */
        B_FLOAT_LEFT("左滑悬浮球","",R.drawable.direct_left,false,false,21,
                true,
                false,
                "",
                0),
        B_FLOAT_RIGHT("右滑悬浮球","",R.drawable.direct_right,false,false,21,
                true,
                false,
                "",
                0),
        B_FLOAT_UP("上滑悬浮球","",R.drawable.direct_up,false,false,21,
                true,
                false,
                "",
                0),
        B_FLOAT_DOWN("下滑悬浮球","",R.drawable.direct_down,false,false,21,
                true,
                false,
                "",
                0),
        /**
         * Short and long presses of the same key pass the same drawable, so only the name tells
         * them apart in a list.
         */
        B_VOLUME_ADD("短按音量+","",R.drawable.add_volume,false,false,21,
                true,
                false,
                "",
                0),
        B_VOLUME_ADD_LONG("长按按音量+","",R.drawable.add_volume,false,false,21,
                true,
                false,
                "",
                0),
        B_VOLUME_DES("短按音量-","",R.drawable.cutdown_volume,false,false,21,
                true,
                false,
                "",
                0),
        B_VOLUME_DES_LONG("长按按音量-","",R.drawable.cutdown_volume,false,false,21,
                true,
                false,
                "",
                0),
        /**
         * Each help text is joined with "\n" at compile time into numbered lines, so adding a step
         * means adding another line in the same form.
         */
        B_AS_BUTTOM("无障碍小人","",R.drawable.as_bt,false,false,21,
                true,
                true,
                "1.需要安卓8.0以上，无障碍正常开启；\n" +
                        "2.手机右下角会出现一个无障碍小人图标；\n" +
                        "3.点击此图标，可以触发已经绑定的动作。",
                R.drawable.bind_as),
        /**
         * Each showHelp entry pairs its text with its own bind_ drawable.
         */
        B_TITLE_SERVICE("快捷图标","",R.drawable.quicker,false,false,21,
                true,
                true,
                "1.下拉通知栏；\n" +
                        "2.找到【快捷图标】；\n" +
                        "3.点击此图标，可以触发已经绑定的动作。",
                R.drawable.bind_notic),
        /**
         * This help text has two numbered steps where the others have three. The "\n" joins follow
         * the same form.
         */
        B_SHORTCUT("长按应用图标","",R.drawable.sbind,false,false,21,
                true,
                true,
                "1.打开手机桌面；\n" +
                        "2.长按应用图标，可以触发已经绑定的动作。",
                R.drawable.bind_app),
        /**
         * The help text refers to a shake-strength setting. This enum stores only that text and
         * holds no strength value.
         */
        B_SHAKE("摇一摇手机","",R.drawable.e_shake,false,false,21,
                true,
                true,
                "1.不同手机灵敏度不一样；\n" +
                        "2.打开绑定——配置——摇一摇力度；\n" +
                        "3.如果无法触发，改小摇一摇力度即可。",
                R.drawable.bind_shake),

        /**
         * The bind list ends here. New triggers go before this semicolon, and values() keeps this
         * order.
         */
        ;

        /**
         * Arguments in order: name, detail, drawable, isAs, isVip, AndroidOS, hasDetail, showHelp,
         * helpText, helpImg. Every entry passes "" for bindDetail, 21 for AndroidOS and true for
         * hasDetail. Entries with showHelp false pass "" and 0 for the help text and image.
         * Android never issues 0 as a resource id, so check showHelp or a nonzero helpImg before
         * loading the image.
         */
        BindEnum(String bindName, String bindDetail, int bindImg, boolean isAs, boolean isVip,int AndroidOS,
                 boolean hasDetail,boolean showHelp,String helpText,int helpImg) {
            this.bindName = bindName;
            this.bindDetail = bindDetail;
            this.bindImg = bindImg;
            this.isAs = isAs;
            this.isVip = isVip;
            this.AndroidOS = AndroidOS;
            this.hasDetail = hasDetail;
            this.showHelp = showHelp;
            this.helpText =helpText;
            this.helpImg = helpImg;
        }

        private String bindName;
        private String bindDetail;
        private int bindImg;
        private boolean isAs;
        private boolean isVip;
        private int AndroidOS;
        private boolean hasDetail;

        /**
         * showHelp, helpText and helpImg go together. The constructor comment gives the "" and 0
         * values used when showHelp is false.
         */
        private boolean showHelp;
        private String helpText;
        private int helpImg;

        public String getBindName() {
            return bindName;
        }

        /**
         * The same rule applies here: a setter changes the bind entry for every reader until the
         * process restarts.
         */
        public void setBindName(String bindName) {
            this.bindName = bindName;
        }

        public String getBindDetail() {
            return bindDetail;
        }

        public void setBindDetail(String bindDetail) {
            this.bindDetail = bindDetail;
        }

        public int getBindImg() {
            return bindImg;
        }

        public void setBindImg(int bindImg) {
            this.bindImg = bindImg;
        }

        public boolean isAs() {
            return isAs;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getAndroidOS() {
            return AndroidOS;
        }

        public void setAndroidOS(int androidOS) {
            AndroidOS = androidOS;
        }

        public boolean isHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }

        /**
         * Reading this before getHelpText or getHelpImg avoids showing empty text or loading
         * resource id 0.
         */
        public boolean isShowHelp() {
            return showHelp;
        }

        public void setShowHelp(boolean showHelp) {
            this.showHelp = showHelp;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public int getHelpImg() {
            return helpImg;
        }

        public void setHelpImg(int helpImg) {
            this.helpImg = helpImg;
        }
    }

    /**
     * This field is mutable and not final. It stays null until some code assigns it, and the whole
     * process shares this one slot, so it holds one id at a time.
     */
    public static String mNowAddAutoID;

    //do_auto的方式
    public static final int DOAUTO_TYPE_START = 101;
    public static final int DOAUTO_TYPE_PAUSE = 102;
    public static final int DOAUTO_TYPE_RESUME = 103;
    public static final int DOAUTO_TYPE_STOP = 104;
}
