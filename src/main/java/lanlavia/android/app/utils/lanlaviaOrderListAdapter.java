package lanlavia.android.app.utils;

/**
 * 订单列表适配器：订单列表和收藏页只声明了这个类型的字段，列表由 OrderExpansionView 和
 * MyFavoritesListAdapter 生成
 */
public class lanlaviaOrderListAdapter {
}
