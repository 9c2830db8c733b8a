/*
 * Callback for rows whose child views report clicks, giving row, parent, position and which.
 */
package myaddress;

import android.view.View;

public interface ListItemClickHelp {  //自定义Listview 需要的Item里面有多个控件可以点击的监听事件的接口
        void  onClick(View item,View widget,int position,int which);
}
