/*
 * Fills the router's table with the ten home-group routes, each mapping a path to the activity it
 * opens. For every route, the map key is repeated as the path argument, and every path starts with
 * /home/ to match the group name home. Editing one copy without the other leaves a route the map
 * knows under a different path than its metadata reports. Because each entry is written with put,
 * a repeated key silently replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sz.game.ui.activity.AboutActivity;
import com.sz.game.ui.activity.AgreementActivity;
import com.sz.game.ui.activity.ConfirmOrderActivity;
import com.sz.game.ui.activity.GoodsDetailActivity;
import com.sz.game.ui.activity.LoginActivity;
import com.sz.game.ui.activity.MainActivity;
import com.sz.game.ui.activity.MessageActivity;
import com.sz.game.ui.activity.SettingActivity;
import com.sz.game.ui.activity.VerifiedActivity;
import com.sz.game.ui.activity.VerifiedSuccessActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means the route declares no typed parameters. Seven of the ten routes
    // use null, and all ten pass the same last two numeric arguments.
    atlas.put("/home/activity_about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/home/activity_about", "home", null, -1, -2147483648));
    atlas.put("/home/activity_agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/home/activity_agreement", "home", null, -1, -2147483648));
    // This route declares four parameter keys, the most of any route here, all with the same type
    // code 8. A caller's extras should use these exact key names.
    atlas.put("/home/activity_confirm_order", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/home/activity_confirm_order", "home", new java.util.HashMap<String, Integer>(){{put("gameType", 8); put("amount", 8); put("gameName", 8); put("productId", 8); }}, -1, -2147483648));
    atlas.put("/home/activity_goods_detail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/home/activity_goods_detail", "home", new java.util.HashMap<String, Integer>(){{put("goods_id", 8); }}, -1, -2147483648));
    // The path key lets the login screen receive a route path from whoever opens it.
    atlas.put("/home/activity_login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/home/activity_login", "home", new java.util.HashMap<String, Integer>(){{put("path", 8); }}, -1, -2147483648));
    atlas.put("/home/activity_message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/home/activity_message", "home", null, -1, -2147483648));
    atlas.put("/home/activity_setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/home/activity_setting", "home", null, -1, -2147483648));
    atlas.put("/home/activity_verified", RouteMeta.build(RouteType.ACTIVITY, VerifiedActivity.class, "/home/activity_verified", "home", null, -1, -2147483648));
    atlas.put("/home/activity_verified_success", RouteMeta.build(RouteType.ACTIVITY, VerifiedSuccessActivity.class, "/home/activity_verified_success", "home", null, -1, -2147483648));
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", null, -1, -2147483648));
  }
}
