package lanlavia.android.data.utils;

/**
 * 分享相关的常量（商品选择框只声明了这个类型的字段）
 */
public class SnsConstant {

}
