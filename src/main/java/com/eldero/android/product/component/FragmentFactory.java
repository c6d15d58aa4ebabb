/*
 * Maps channel and column records to the fragment that shows them, picking the class from string
 * type codes. Channel records switch on their type first and send module channels to
 * createModuleFragment. Column records use createModuleFragment directly. Its last argument
 * decides whether the fragment shows its own toolbar: true for channels and false for columns.
 * Unmatched codes leave the initial plain Fragment in place as the result.
 */
package com.eldero.android.product.component;

import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.JssdkWebViewFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.mine.fragment.MineFragment;
import com.eldero.android.product.shaanxi.service.ServiceFragment;

public class FragmentFactory {

    /**
     * 创建频道fragment
     */
    public static Fragment createFragment(ChannelBean channel) {
        // Default result for any type not handled below, including a column channel whose
        // channeltype is not "1".
        Fragment fragment = new Fragment();
        String type = channel.getType();
        // Search flag: stays 0 when issearch is null or empty, otherwise it is parsed, e.g. "1"
        // gives 1. A non-numeric value throws NumberFormatException.
        int search = 0;
        if (channel.getIssearch() != null && !"".equals(channel.getIssearch())) {
            search = Integer.parseInt(channel.getIssearch());
        }
        switch (type) {
            //栏目
            case "0":
                if ("1".equals(channel.getChanneltype())) {
                    fragment = ColumnScrollFragment.newInstance(channel.getId(), false, true);
                }
                break;
            //模块
            case "1":
                fragment = createModuleFragment(channel.getId(), channel.getName(), channel.getColtype(), channel.getCommontype(), search, channel.getBannerid(), channel.getInventtype(), channel.getLightappurl(), true);
                break;
            //我的
            case "2":
                fragment = new MineFragment();
                break;
            //自定义首页
            case "3":
                fragment = HomeFragment.newInstance(channel.getId());
                // The name check runs after HomeFragment is built. A custom-home channel named 服务
                // therefore gets a ServiceFragment instead, and the HomeFragment is discarded.
                if ("服务".equals(channel.getName())) {
                    fragment = ServiceFragment.newInstance(channel.getId());
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    private static Fragment createModuleFragment(String id, String name, String colType, String commonType, int search, String bannerid, String inventtype, String lightappurl, boolean isShowToolbar) {
        Fragment fragment = new Fragment();
        // Column type "2" is a list: common type "2" gets the banner list built with bannerid, and
        // any other common type gets the plain list, which receives commonType itself. Type "3"
        // opens lightappurl in a web view fragment.
        switch (colType) {
            case "2":    //列表
                switch (commonType) {
                    case "2":
                        fragment = InfoListBannerNewFragment.newInstance(id, bannerid, search, isShowToolbar);
                        break;
                    default:
                        fragment = InfoListNewFragment.newInstanceWithToolbar(id, commonType, search, isShowToolbar);
                        break;
                }
                break;
            case "3":
                fragment = JssdkWebViewFragment.newInstance(lightappurl, "", "", "1");
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * 创建栏目fragment
     */
    public static Fragment createFragment(ResourceBean resourceBean) {
        // Passes isShowToolbar as false, unlike channels, and takes the search flag directly as an
        // int with no parsing.
        return createModuleFragment(resourceBean.getResourceId(), resourceBean.getResourceName(), resourceBean.getResourceType(), resourceBean.getCommonType(), resourceBean.getIssearch(), resourceBean.getBannerid(), resourceBean.getInventtype(), resourceBean.getLightappurl(), false);
    }
}
