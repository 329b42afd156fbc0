package com.garvotec.eggplant.common;

/**
 * 常量
 * Constants
 */
public class Constants {

    //绑定数据
    public static final String BIND_DATA = "BIND_DATA";
    //是否第一次安装
    public static final String APP_IS_FIRST_INSTALL = "APP_IS_FRIST_INSTALL";

    //跳转绑定手机提示类型
    public static final String BIND_PHONE_TIPS = "BIND_PHONE_TIPS";
}
