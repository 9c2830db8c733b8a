/*
 * Stand-in for the shop's server: the api.php calls about accounts, content and the user's own
 * things (methods user, app, statistics, index, life, topic, push, luck_draw_update, bonus,
 * consignee, collection). Each reply is computed from the request and the Shop's state.
 */
package lanlavia.stub;

import static lanlavia.stub.Shop.DAY;
import static lanlavia.stub.Shop.arr;
import static lanlavia.stub.Shop.need;
import static lanlavia.stub.Shop.num;
import static lanlavia.stub.Shop.o;
import static lanlavia.stub.Shop.ok;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanlavia.stub.Shop.Coupon;
import lanlavia.stub.Shop.Fail;
import lanlavia.stub.Shop.Goods;
import lanlavia.stub.Shop.Msg;
import lanlavia.stub.Shop.Order;
import lanlavia.stub.Shop.User;

final class UserApi {
	private final Shop s;

	UserApi(Shop s) {
		this.s = s;
	}

	/** The reply to method.func, or null when it is not one of these. */
	Object call(String mf, Map<String, String> q, String key, User u) throws JSONException {
		long now = System.currentTimeMillis();
		switch (mf) {
		// ------------------------------------------------ accounts
		case "user.login": {
			User a = s.users.get(q.getOrDefault("UserName", "").trim());
			String pw = ShopServer.decrypt(q.get("PassWord"));
			if (a == null || a.password == null || !a.password.equals(pw))
				return o("ResultCode", 1, "Msg", a == null ? "账号不存在" : "密码错误");
			return ok("Key", s.newKey(a));
		}
		case "user.get_valid_code": {
			String tel = q.getOrDefault("Tel", "").trim();
			if (!tel.matches("1\\d{10}"))
				throw new Fail(1, "手机号错误");
			s.sendSms(tel);
			String sid = "S" + s.id();
			s.sessions.put(sid, tel);
			return ok("SessionId", sid);
		}
		case "user.check_user_name": { // free: a session for registering; taken: refused (get_valid_code sends the codes)
			User a = s.users.get(q.getOrDefault("UserName", "").trim());
			if (a != null) {
				return o("ResultCode", 1, "Msg", "账号已存在");
			}
			String sid = "S" + s.id();
			s.sessions.put(sid, q.getOrDefault("UserName", "").trim());
			return ok("SessionId", sid);
		}
		case "user.check_code": {
			String phone = s.sessions.get(q.getOrDefault("SessionId", "")), code = q.getOrDefault("Code", "");
			if (phone == null) // the reset flow holds no session: any phone the code was sent to
				for (String p : s.sms.keySet())
					if (s.smsMatches(p, code))
						phone = p;
			return s.smsMatches(phone, code) ? ok() : o("ResultCode", 1, "Msg", "验证码错误");
		}
		case "user.reg": {
			String tel = q.getOrDefault("Tel", "").trim(), pw = ShopServer.decrypt(q.get("PassWord"));
			String sessionPhone = s.sessions.get(q.getOrDefault("SessionId", ""));
			if (s.users.containsKey(tel))
				throw new Fail(2, "账号已存在");
			if (!tel.equals(sessionPhone) && sessionPhone != null || !s.smsMatches(tel, q.get("Code")))
				throw new Fail(1, "验证码错误");
			if (pw == null || pw.length() < 6 || pw.length() > 24)
				throw new Fail(1, "密码不符合规则");
			s.sms.remove(tel);
			return ok("Key", s.newKey(s.createUser(tel, pw)));
		}
		case "user.reset_password": {
			User a = s.users.get(q.getOrDefault("UserName", "").trim());
			if (a == null)
				throw new Fail(2, "账号不存在");
			if (!s.smsMatches(a.tel, q.get("Code")))
				throw new Fail(3, "验证码错误");
			String pw = ShopServer.decrypt(q.get("Password"));
			if (!rule(pw))
				throw new Fail(1, "新密码不符合规则");
			s.sms.remove(a.tel);
			a.password = pw;
			return ok();
		}
		case "user.edit_password": {
			need(u);
			String old = ShopServer.decrypt(q.get("OldPW")), pw = ShopServer.decrypt(q.get("NewPW"));
			if (u.password == null || !u.password.equals(old))
				throw new Fail(3, "当前登录密码错误");
			if (!rule(pw))
				throw new Fail(1, "新密码不符合规则");
			u.password = pw;
			return ok();
		}
		case "user.edit_sex": {
			int sex = num(q, "Sex", -1);
			if (sex < 0 || sex > 2)
				throw new Fail(1, "性别错误");
			need(u).sex = sex;
			return ok();
		}
		case "user.get_user_info": {
			need(u);
			JSONArray levels = s.config.getJSONArray("vipLevels");
			int level = 0;
			while (level + 1 < levels.length() && u.points >= levels.getJSONObject(level + 1).getInt("score"))
				level++;
			int next = levels.getJSONObject(Math.min(level + 1, levels.length() - 1)).getInt("score");
			return ok("UserName", u.name, "VipLevel", level, "VipName", levels.getJSONObject(level).getString("name"), "AccountKind",
					u.accountKind, "PreviousScore", levels.getJSONObject(level).getInt("score"), "NextScore", next, "PayPoints", u.points,
					"Avatar", s.img("avatar", u.name, 120, 120), "Sex", u.sex);
		}
		case "user.get_user_pic2": {
			List<JSONObject> pics = new ArrayList<>();
			for (int i = 1; i <= 2; i++)
				pics.add(o("AdImg", s.img("userpic", String.valueOf(i), 640, 320)));
			return ok("UserPics", arr(pics));
		}
		case "user.user_sign": {
			need(u);
			if (u.signed.equals(s.day(now)))
				return o("ResultCode", 1, "Msg", "今天已签到");
			u.signed = s.day(now);
			u.points += s.config.getInt("signPoints");
			return ok("Msg", "签到成功，获得" + s.config.getInt("signPoints") + "积分");
		}
		case "user.user_config": {
			String p = q.getOrDefault("isPush", "");
			if (!p.equals("0") && !p.equals("1"))
				throw new Fail(1, "参数错误");
			need(u).push = p.equals("1");
			return ok();
		}
		case "user.get_oauth_url": {
			List<JSONObject> list = new ArrayList<>();
			for (int p = 0; p < 2; p++)
				list.add(o("PlatformId", p, "URL", s.root + "oauth?PlatformId=" + p));
			return ok("resultCode", 0, "URLArray", arr(list));
		}
		case "user.binding": {
			String session = s.sessions.get(q.getOrDefault("SessionId", ""));
			User a = s.users.get(q.getOrDefault("UserName", "").trim());
			if (session == null || !session.startsWith("oauth:") || a == null || a.password == null
					|| !a.password.equals(q.get("Password")))
				return o("resultCode", 1, "ResultCode", 1, "Msg", "绑定失败");
			s.sessions.remove(q.get("SessionId"));
			a.accountKind = num(q, "AccountKind", Integer.parseInt(session.substring(6)) + 1);
			return ok("resultCode", 0, "Key", s.newKey(a));
		}
		case "user.get_invite_num":
			if ("1".equals(q.get("Is_guest")))
				need(null);
			return ok("inviteNum", need(u).inviteNum);
		case "user.valid_invite_num": {
			need(u);
			User by = null;
			for (User a : s.users.values())
				if (a.inviteNum.equalsIgnoreCase(q.getOrDefault("inviteNum", "").trim()))
					by = a;
			if (by == null || by == u || !u.invitedBy.isEmpty())
				throw new Fail(1, "邀请码无效");
			u.invitedBy = by.name;
			u.points += s.config.getInt("invitePoints");
			by.points += s.config.getInt("invitePoints");
			return ok();
		}
		// ------------------------------------------------ messages and push
		case "user.msg_list": {
			String owner = Shop.owner(key, u);
			List<JSONObject> list = new ArrayList<>();
			for (Msg m : messages(u)) {
				boolean isRead = s.read.getOrDefault(owner, new HashSet<>()).contains(m.id);
				list.add(o("msgId", m.id, "title", m.title, "sendTime", s.date(m.send), "isRead", isRead ? "1" : "0", "type", m.type, "img",
						s.img("msg", m.id, 120, 120), "content", m.content, "endTime", s.date(m.end), "isExpired", m.end < now ? 1 : 0,
						"attench", attench(m)));
			}
			return ok("msgList", arr(list));
		}
		case "user.read_msg": {
			for (Msg m : messages(u))
				if (m.id.equals(q.get("msgId"))) {
					s.read.computeIfAbsent(Shop.owner(key, u), k -> new HashSet<>()).add(m.id);
					return ok();
				}
			throw new Fail(1, "消息不存在");
		}
		case "push.push_send": { // the newest message not yet read nor pushed to this key
			String k = "0".equals(key) ? "" : key;
			User a = s.keys.get(k);
			String owner = Shop.owner(k, a);
			for (Msg m : messages(a))
				if ((a == null || a.push) && m.end >= now && !s.read.getOrDefault(owner, new HashSet<>()).contains(m.id)
						&& s.pushed.computeIfAbsent(owner, x -> new HashSet<>()).add(m.id))
					return ok("Type", Integer.parseInt(m.type), "ID", Integer.parseInt(m.id), "Title", m.title, "Attench", attench(m));
			return ok("Type", 0);
		}
		case "user.express_info": {
			List<JSONObject> list = new ArrayList<>();
			for (Order o : s.orders(need(u)))
				if (!o.waybill.isEmpty())
					list.add(o("OrderSn", o.id, "ExpSn", o.waybill, "UpdateTime", o.track.get(o.track.size() - 1)[0], "GoodsImg",
							s.goodsImg(o.lines.get(0).p.goods), "ExpStatus", o.track.get(o.track.size() - 1)[1]));
			return ok("ExpList", arr(list));
		}
		case "push.express_push": { // shipped orders not reported to this account before
			List<JSONObject> list = new ArrayList<>();
			if (u != null)
				for (Order o : s.orders(u))
					if (o.state == 5 && !o.pushed) {
						o.pushed = true;
						list.add(o("OrderSn", o.id, "OrderPrice", Shop.str(o.total)));
					}
			return ok("orderList", arr(list));
		}
		// ------------------------------------------------ app
		case "app.get_global_config":
			return ok("phoneNumber", s.config.getString("phoneNumber"), "bonusCoupon", s.config.getString("bonusCoupon"));
		case "app.get_hot_keywords": {
			List<String> words = new ArrayList<>();
			s.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> words.add(e.getKey()));
			JSONArray conf = s.config.getJSONArray("keywords");
			for (int i = 0; i < conf.length(); i++)
				if (!words.contains(conf.getString(i)))
					words.add(conf.getString(i));
			List<JSONObject> list = new ArrayList<>();
			for (String w : words.subList(0, Math.min(12, words.size())))
				list.add(o("keywords", w));
			return ok("KeywordsArray", arr(list));
		}
		case "app.get_version_info":
			return ok("VersionCode", s.config.getInt("versionCode"), "Url", s.root + "download/lanlavia-" + q.getOrDefault("platformId", "")
					+ ".apk", "Description", s.config.getString("versionDesc"));
		case "app.feed_back": {
			if (q.getOrDefault("Content", "").trim().isEmpty())
				throw new Fail(1, "反馈内容为空");
			s.feedback.add(o("user", u == null ? "" : u.name, "Content", q.get("Content"), "Contact", q.getOrDefault("Contact", ""),
					"MobileVersion", q.getOrDefault("MobileVersion", ""), "date", s.date(now)));
			return ok();
		}
		case "statistics.add_action":
			s.actions.add(o("action", q.getOrDefault("action", ""), "user", u == null ? "" : u.name, "Other_id", q.getOrDefault("Other_id", ""),
					"info", q.getOrDefault("info", ""), "platform_id", q.getOrDefault("platform_id", "")));
			return ok();
		// ------------------------------------------------ home, life, topics
		case "index.get_new_index3":
			return home(true);
		case "index.get_new_index":
			return home(false);
		case "index.get_micro_life": {
			List<JSONObject> list = new ArrayList<>();
			JSONArray a = s.data.getJSONArray("life");
			for (int i = 0; i < a.length(); i++)
				list.add(ad(s.img("life", a.getJSONObject(i).getString("id"), 640, 400), s.root + "life/" + a.getJSONObject(i).getString("id")
						+ ".html", a.getJSONObject(i).getString("title")));
			return ok("LifeList", arr(list));
		}
		case "index.get_index": {
			String brand = q.getOrDefault("BrandId", "");
			if (!brand.matches("\\d+"))
				throw new Fail(1, "品牌错误");
			return ok("Url", s.root + "html/" + brand + ".zip", "Date", s.date(s.today0));
		}
		case "life.get_life_list": {
			List<JSONObject> list = new ArrayList<>();
			JSONArray a = s.data.getJSONArray("life");
			for (int i = 0; i < a.length(); i++) {
				JSONObject l = a.getJSONObject(i);
				String id = l.getString("id"), url = s.root + "life/" + id + ".html";
				list.add(o("life_id", id, "title", l.getString("title"), "desc", l.getString("desc"), "like_num", s.likes.get(id), "share_img",
						s.img("life", id, 200, 200), "share_url", url, "add_time", l.getString("date"), "img", s.img("life", id, 640, 400), "url",
						url));
			}
			return ok("life_list", arr(list));
		}
		case "life.like_life": {
			String id = q.getOrDefault("life_id", "");
			if (!s.likes.containsKey(id))
				throw new Fail(1, "内容不存在");
			if (!s.liked.add(Shop.owner(key, need(u)) + "/" + id))
				throw new Fail(1, "已经赞过了");
			s.likes.put(id, s.likes.get(id) + 1);
			return ok("life_num", s.likes.get(id));
		}
		case "topic.get_new_topic": {
			JSONObject t = topic(q.getOrDefault("TopicId", ""));
			StringBuilder html = new StringBuilder(t.getString("info"));
			html.append("<p><img src=\"").append(s.img("topic", t.getString("id"), 640, 300)).append("\" width=\"100%\"/></p><ul>");
			List<JSONObject> list = new ArrayList<>();
			for (Goods g : topicGoods(t)) {
				html.append("<li><a href=\"handudetail:").append(g.id).append("\">").append(g.name).append(" ¥").append(Shop.str(g.unit())).append("</a></li>");
				list.add(o("GoodId", g.id, "GoodName", g.name, "Price", g.price, "MarketPrice", g.market, "OnSalePrice", g.sale, "isOnSale",
						g.sale > 0 ? 1 : 0, "imageUrl", s.goodsImg(g)));
			}
			return ok("TopicInfo", html.append("</ul>").toString(), "TopicTitle", t.getString("title"), "CornerMark",
					s.img("corner", t.getString("id"), 60, 60), "GoodsArray", arr(list));
		}
		// ------------------------------------------------ lottery
		case "luck_draw_update.is_allow_luck_draw":
			return lottery(u, now);
		case "luck_draw_update.luck_draw_prize":
			return draw(u, now);
		// ------------------------------------------------ coupons and red packets
		case "bonus.list_user_bonus": {
			List<JSONObject> list = new ArrayList<>();
			for (Coupon c : need(u).coupons)
				list.add(o("Status", c.status(now), "CouponId", c.id, "CouponName", c.name, "StartDate", s.date(c.start), "EndDate", s.date(c.end),
						"RangeStart", c.range, "Value", c.value, "BrandId", c.brands, "Kind", c.kind));
			return ok("CouponArray", arr(list));
		}
		case "bonus.add_user_bonus":
			return s.addCouponCode(need(u), q.getOrDefault("Code", "")) == 0 ? ok() : o("ResultCode", 1, "Msg", "优惠码无效或已使用");
		case "bonus.bonus_list": { // is_get 1: still to be claimed (CouponAdapter shows "领取")
			Goods g = s.goods(q.get("goods_id"));
			List<JSONObject> list = new ArrayList<>();
			JSONArray a = s.data.getJSONArray("brandBonus");
			for (int i = 0; i < a.length(); i++) {
				JSONObject b = a.getJSONObject(i);
				if (b.getString("brand").equals(g.brand))
					list.add(o("bonus_id", b.getString("id"), "is_get", u != null && u.bonusTaken.contains(b.getString("id")) ? 0 : 1,
							"bonus_name", b.getString("name"), "end_time", s.date(s.today0 + b.getInt("days") * DAY - 1000), "start_time",
							s.date(s.today0), "bonus_money", String.valueOf(b.getInt("money"))));
			}
			return ok("CouponArray", arr(list));
		}
		case "bonus.add_bonus": {
			need(u);
			JSONArray a = s.data.getJSONArray("brandBonus");
			for (int i = 0; i < a.length(); i++) {
				JSONObject b = a.getJSONObject(i);
				if (b.getString("id").equals(q.get("bonus_id"))) {
					if (!u.bonusTaken.add(b.getString("id")))
						throw new Fail(1, "已经领取过了");
					s.addCoupon(u, b.getString("name"), 0, b.getDouble("money"), b.getDouble("rangeStart"), new JSONArray().put(b.getString("brand")),
							b.getInt("days"));
					return ok();
				}
			}
			throw new Fail(1, "优惠券不存在");
		}
		// ------------------------------------------------ addresses
		case "consignee.get_consignee": {
			List<JSONObject> list = new ArrayList<>();
			for (String id : need(u).addresses.keySet())
				list.add(receiver(u, id));
			return ok("CommentArray", arr(list));
		}
		case "consignee.get_default_consignee":
			if (need(u).defaultAddress.isEmpty())
				throw new Fail(1, "没有收货地址");
			return ok("ReceiverInfo", receiver(u, u.defaultAddress));
		case "consignee.add_consignee": {
			need(u);
			String id = s.id();
			u.addresses.put(id, address(new JSONObject(q.getOrDefault("ReceiverInfo", ""))));
			if (u.defaultAddress.isEmpty())
				u.defaultAddress = id;
			return ok("ReceiverInfoId", id);
		}
		case "consignee.update_consignee": {
			JSONObject j = new JSONObject(q.getOrDefault("ReceiverInfo", ""));
			s.address(need(u), j.optString("ReceiverInfoID"));
			u.addresses.put(j.optString("ReceiverInfoID"), address(j));
			return ok();
		}
		case "consignee.delete_consignee": {
			String id = q.getOrDefault("ReceiverInfoId", "");
			s.address(need(u), id);
			u.addresses.remove(id);
			if (u.defaultAddress.equals(id))
				u.defaultAddress = u.addresses.isEmpty() ? "" : u.addresses.keySet().iterator().next();
			return ok();
		}
		case "consignee.set_default_consignee": {
			String id = q.getOrDefault("ReceiverInfoId", "");
			s.address(need(u), id);
			u.defaultAddress = id;
			return ok();
		}
		// ------------------------------------------------ favourites
		case "collection.list_collections": {
			List<JSONObject> list = new ArrayList<>();
			for (Map.Entry<String, Long> e : need(u).favourites.entrySet()) {
				Goods g = s.goods.get(e.getKey());
				list.add(0, o("ItemID", g.id, "ItemName", g.name, "Price", g.unit(), "imageUrl", s.goodsImg(g), "Date", s.date(e.getValue())));
			}
			return ok("ItemArray", arr(list));
		}
		case "collection.add_collection": {
			Goods g = s.goods.get(q.getOrDefault("GoodsId", ""));
			if (g == null)
				throw new Fail(3, "商品不存在");
			if (need(u).favourites.containsKey(g.id))
				throw new Fail(1, "已经收藏过了");
			u.favourites.put(g.id, now);
			return ok();
		}
		case "collection.del_collection": {
			JSONArray ids = new JSONArray(q.getOrDefault("GoodsIdArray", ""));
			int n = 0;
			for (int i = 0; i < ids.length(); i++)
				if (need(u).favourites.remove(ids.getString(i)) != null)
					n++;
			if (n == 0)
				throw new Fail(1, "收藏不存在");
			return ok();
		}
		default:
			return null;
		}
	}

	/** The password rule that edit_password and reset_password apply (the app's own check). */
	private static boolean rule(String pw) {
		return pw != null && pw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z\\W]{8,24}$");
	}


	/** The messages a key sees, newest first: the shop's broadcasts and the account's own. */
	private List<Msg> messages(User u) {
		List<Msg> list = new ArrayList<>(s.broadcast);
		if (u != null)
			list.addAll(u.messages);
		list.sort((a, b) -> Long.compare(b.send, a.send));
		return list;
	}

	private String attench(Msg m) {
		return m.type.equals("1") && !m.attench.startsWith("http:") ? s.root + m.attench : m.attench;
	}

	private JSONObject receiver(User u, String id) throws JSONException {
		JSONObject r = new JSONObject(u.addresses.get(id).toString());
		r.put("ReceiverInfoId", id);
		r.put("Default", id.equals(u.defaultAddress) ? 1 : 0);
		return r;
	}

	private static JSONObject address(JSONObject j) {
		JSONObject a = new JSONObject();
		for (String k : new String[] { "Name", "Tel", "PostNum", "Province", "City", "District", "Address" })
			Shop.put(a, k, j.optString(k).trim());
		if (a.optString("Name").isEmpty() || a.optString("Tel").isEmpty() || a.optString("Address").isEmpty())
			throw new Fail(1, "收货人、电话和地址不能为空");
		return a;
	}

	private JSONObject topic(String id) throws JSONException {
		JSONArray a = s.data.getJSONArray("topics");
		for (int i = 0; i < a.length(); i++)
			if (a.getJSONObject(i).getString("id").equals(id.trim()))
				return a.getJSONObject(i);
		throw new Fail(1, "专题不存在");
	}

	private List<Goods> topicGoods(JSONObject t) throws JSONException {
		List<Goods> list = new ArrayList<>();
		for (int i = 0; i < t.getJSONArray("goods").length(); i++)
			list.add(s.goods(t.getJSONArray("goods").getString(i)));
		return list;
	}

	private static JSONObject ad(String img, String link, String title) {
		return o("AdImg", img, "AdLink", link, "Title", title);
	}

	/** The home page: topics in the carousel, categories, sign-in and lottery, best sellers, newest goods. */
	private JSONObject home(boolean v2) throws JSONException {
		JSONArray topics = s.data.getJSONArray("topics");
		List<JSONObject> ad1 = new ArrayList<>(), ad2 = new ArrayList<>(), ad3 = new ArrayList<>(), ad4 = new ArrayList<>(),
				ad5 = new ArrayList<>(), topicList = new ArrayList<>();
		int best = 0, bestSold = -1; // the topic whose goods sell best leads the home page
		for (int i = 0; i < topics.length(); i++) {
			JSONObject t = topics.getJSONObject(i);
			int sold = 0;
			for (Goods g : topicGoods(t))
				sold += g.sold;
			if (sold > bestSold) {
				best = i;
				bestSold = sold;
			}
			ad1.add(ad(s.img("ad", "topic" + t.getString("id"), 640, 300), "handuactivity:" + t.getString("id"), t.getString("title")));
			List<JSONObject> goods = new ArrayList<>();
			for (Goods g : topicGoods(t))
				goods.add(o("GoodsId", g.id, "GoodsImg", s.goodsImg(g), "GoodsName", g.name, "GoodsPrice", Shop.str(g.unit()),
						"OrgGoodsImg", s.img("goods", g.id, 640, 640)));
			topicList.add(o("TopicImg", s.img("topic", t.getString("id"), 640, 300), "TopicLink", "handuactivity:" + t.getString("id"),
					"Title", t.getString("title"), "TopicGoodsList", arr(goods)));
		}
		List<String> subs = new ArrayList<>();
		for (Map.Entry<String, String[]> c : s.classes.entrySet())
			if (c.getValue()[1].isEmpty())
				ad2.add(ad(s.img("ad", "class" + c.getKey(), 640, 120), "handuclass:" + c.getKey(), c.getValue()[0]));
			else
				subs.add(c.getKey());
		ad3.add(ad(s.img("ad", "sign", 320, 200), "handusign:", "每日签到"));
		ad3.add(ad(s.img("ad", "lottery", 320, 200), "handurock", s.data.getJSONObject("lottery").getString("name")));
		List<Goods> bySold = new ArrayList<>(s.goods.values()), byNew = new ArrayList<>(s.goods.values());
		bySold.sort((a, b) -> b.sold - a.sold);
		byNew.sort((a, b) -> b.order - a.order);
		for (Goods g : bySold.subList(0, 3))
			ad3.add(ad(s.img("ad", "goods" + g.id, 320, 200), "handudetail:" + g.id, g.name));
		for (Goods g : byNew.subList(0, 4))
			ad4.add(ad(s.img("ad", "goods" + g.id, 320, 200), "handudetail:" + g.id, g.name));
		for (String c : subs.subList(0, 4))
			ad5.add(ad(s.img("ad", "class" + c, 320, 200), "handuclass:" + c, s.classes.get(c)[0]));
		JSONObject bg = ad("", s.config.getString("background"), "");
		if (!v2)
			return ok("IndexAd1", arr(ad1), "IndexAd2", arr(ad2), "IndexAd3", arr(ad3), "IndexAd4", new JSONArray().put(bg), "TopicList",
					arr(topicList));
		return ok("IndexAd1", arr(ad1), "IndexAd2", arr(ad2), "IndexAd3", arr(ad3), "IndexAd4", arr(ad4), "IndexAd5", arr(ad5), "IndexAd6",
				new JSONArray().put(bg), "TopicList", topicList.get(best));
	}

	// ------------------------------------------------ lottery

	private int left(User u, long now) throws JSONException {
		if (u == null)
			return 0;
		if (!u.drawDay.equals(s.day(now))) {
			u.drawDay = s.day(now);
			u.drawsToday = 0;
		}
		return Math.max(0, s.data.getJSONObject("lottery").getInt("perDay") - u.drawsToday);
	}

	/** 0 not started, 1 running, 2 over (its time is up or its prizes are gone). */
	private int status(long now) throws JSONException {
		int prizes = 0;
		for (int n : s.prizesLeft)
			prizes += n;
		long end = s.today0 + s.data.getJSONObject("lottery").getInt("days") * DAY - 1000;
		return now < s.today0 ? 0 : now > end || prizes == 0 ? 2 : 1;
	}

	private JSONObject lottery(User u, long now) throws JSONException {
		JSONObject l = s.data.getJSONObject("lottery"), next = l.getJSONObject("next");
		long end = s.today0 + l.getInt("days") * DAY - 1000;
		List<JSONObject> prizes = new ArrayList<>();
		JSONArray a = l.getJSONArray("prizes");
		for (int i = 0; i < a.length(); i++)
			prizes.add(o("Prize_Name", a.getJSONObject(i).getString("name"), "Prize_Total", s.prizesLeft[i], "Prize_Type",
					a.getJSONObject(i).getInt("type")));
		List<JSONObject> nextPrizes = new ArrayList<>();
		for (int i = 0; i < a.length(); i++)
			nextPrizes.add(o("Prize_Name", a.getJSONObject(i).getString("name"), "Prize_Total", a.getJSONObject(i).getInt("total"),
					"Prize_Type", a.getJSONObject(i).getInt("type")));
		return ok("Status", status(now), "NextEvent", 1, "CurrentTime_Left", left(u, now), "CurrentEventName", l.getString("name"),
				"CurrentEventDescription", l.getString("desc"), "CurrentEvent_Image", s.img("lottery", "current", 640, 400), "CurrentBeginTime",
				s.date(s.today0), "CurrentEndTime", s.date(end), "CurrentEvent_Prizes", arr(prizes), "NextEventName", next.getString("name"),
				"NextEventDescription", next.getString("desc"), "NextEvent_Image", s.img("lottery", "next", 640, 400), "NextBeginTime",
				s.date(end + 1000), "NextEndTime", s.date(end + next.getInt("days") * DAY), "NextEvent_Prizes", arr(nextPrizes));
	}

	/** A draw: odd-numbered draws of an account win the next prize still in stock. Time_Left counts this draw too. */
	private JSONObject draw(User u, long now) throws JSONException {
		if (status(now) != 1)
			return ok("Result", -1, "Time_Left", left(u, now) + 1);
		if (left(u, now) == 0)
			return ok("Result", 0, "Time_Left", 1);
		u.drawsToday++;
		u.draws++;
		JSONArray a = s.data.getJSONObject("lottery").getJSONArray("prizes");
		if (u.draws % 2 == 1)
			for (int k = 0; k < a.length(); k++) {
				int i = (u.draws / 2 + k) % a.length();
				if (s.prizesLeft[i] == 0)
					continue;
				s.prizesLeft[i]--;
				JSONObject p = a.getJSONObject(i);
				JSONArray brands = p.getInt("type") == 0 ? new JSONArray() : arr(s.brands.keySet());
				s.addCoupon(u, p.getString("name"), p.getInt("type") == 0 ? 1 : 0, p.getDouble("value"), p.getDouble("rangeStart"), brands, 30);
				return ok("Result", 2, "Time_Left", left(u, now) + 1, "Prize_Describe", p.getString("name"), "Prize_Type", p.getInt("type"));
			}
		return ok("Result", 1, "Time_Left", left(u, now) + 1);
	}
}
