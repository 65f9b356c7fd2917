package com.obnerel.commonsurport.componet.update;

/**
 * 插件配置
 */
public class UpdateBean {
    /** 推荐列表开关，0 为关闭 */
    public int adlistswitch;
}
