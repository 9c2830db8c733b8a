/*
 * Stand-in for the shop's server: the api.php calls about goods, comments, the cart, orders and
 * returns (methods goods, comment, cart, order). Each reply is computed from the request and the
 * Shop's state.
 */
package lanlavia.stub;

import static lanlavia.stub.Shop.arr;
import static lanlavia.stub.Shop.money;
import static lanlavia.stub.Shop.need;
import static lanlavia.stub.Shop.num;
import static lanlavia.stub.Shop.o;
import static lanlavia.stub.Shop.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanlavia.stub.Shop.Comment;
import lanlavia.stub.Shop.Coupon;
import lanlavia.stub.Shop.Fail;
import lanlavia.stub.Shop.Goods;
import lanlavia.stub.Shop.Line;
import lanlavia.stub.Shop.Order;
import lanlavia.stub.Shop.Product;
import lanlavia.stub.Shop.Ret;
import lanlavia.stub.Shop.User;

/**
 * Answers the goods, comment, cart, order and return calls from the Shop's in-memory state: call
 * picks a case by method.func, refuses a bad request by throwing Shop.Fail, and returns null for a
 * name it does not handle so that Shop.call can report it.
 */
final class OrderApi {
	private final Shop s;

	OrderApi(Shop s) {
		this.s = s;
	}

	/** The reply to method.func, or null when it is not one of these. */
	Object call(String mf, Map<String, String> q, String key, User u) throws JSONException {
		long now = System.currentTimeMillis();
		switch (mf) {
		// ------------------------------------------------ goods
		case "goods.list_category": {
			List<JSONObject> list = new ArrayList<>();
			for (Map.Entry<String, String[]> c : s.classes.entrySet())
				if (c.getValue()[1].isEmpty()) {
					List<JSONObject> subs = new ArrayList<>();
					for (Map.Entry<String, String[]> d : s.classes.entrySet())
						if (d.getValue()[1].equals(c.getKey()))
							subs.add(o("classId", d.getKey(), "className", d.getValue()[0]));
					list.add(o("classId", c.getKey(), "className", c.getValue()[0], "imageUrl", s.img("class", c.getKey(), 200, 200),
							"SubClassArray", arr(subs)));
				}
			return ok("ClassArray", arr(list));
		}
		case "goods.list_goods": {
			String cls = q.getOrDefault("ClassId", "").trim();
			if (!s.classes.containsKey(cls))
				throw new Fail(1, "分类不存在");
			return goodsList(cls, "", num(q, "sequencing", 5), num(q, "pageNum", 1), num(q, "pageCount", 16));
		}
		case "goods.search": {
			String word = q.getOrDefault("Keyword", "").trim();
			if (!word.isEmpty())
				s.searches.merge(word, 1, Integer::sum);
			return goodsList(q.getOrDefault("ClassId", "").trim(), word, num(q, "sequencing", 5), num(q, "PageNum", 1), num(q, "PageAmount", 16));
		}
		case "goods.get_goods_detail":
			return detail(s.goods(q.get("GoodsId")), u);
		case "goods.get_goods_detail_html":
			return s.goodsHtml(s.goods(q.get("GoodsId")));
		// ------------------------------------------------ comments
		case "comment.list_comments": {
			Goods g = s.goods(q.get("GoodsId"));
			List<JSONObject> list = new ArrayList<>();
			for (Comment c : g.comments)
				list.add(0, o("UserName", c.user, "Date", c.date, "Content", c.content, "RateLevel", c.rate, "TagsString", c.tags));
			return ok("AverageRate", g.rate(), "CommentCount", list.size(), "CommentArray", arr(page(list, num(q, "pageNum", 1), num(q, "pageCount", 20))));
		}
		case "comment.get_comment": {
			List<JSONObject> list = new ArrayList<>();
			for (Comment c : need(u).comments) {
				Goods g = s.goods.get(c.goodsId);
				list.add(0, o("CommentId", c.id, "GoodsId", c.goodsId, "Content", c.content, "Date", c.date, "ItemImageUrl", s.goodsImg(g),
						"ItemName", g.name, "Rate", c.rate));
			}
			return ok("CommentArray", arr(list));
		}
		case "comment.delete_comment": {
			JSONArray ids = new JSONArray(q.getOrDefault("CommentIdArray", ""));
			int n = 0;
			for (int i = 0; i < ids.length(); i++)
				for (Iterator<Comment> it = need(u).comments.iterator(); it.hasNext();) {
					Comment c = it.next();
					if (c.id.equals(ids.getString(i))) {
						it.remove();
						s.goods.get(c.goodsId).comments.remove(c);
						n++;
					}
				}
			if (n == 0)
				throw new Fail(1, "评价不存在");
			return ok();
		}
		case "comment.add_comment": {
			Order o = s.order(need(u), q.get("OrderId"));
			if (o.state != 3 || o.commented)
				throw new Fail(1, "订单不能评价");
			JSONArray a = new JSONArray(q.getOrDefault("CommentArray", ""));
			List<Comment> added = new ArrayList<>();
			for (int i = 0; i < a.length(); i++) {
				JSONObject j = a.getJSONObject(i);
				Line line = null;
				for (Line l : o.lines)
					if (l.p.goods.id.equals(j.optString("GoodsId")))
						line = l;
				if (line == null)
					throw new Fail(1, "商品不在订单中");
				Comment c = new Comment();
				c.id = s.id();
				c.goodsId = line.p.goods.id;
				c.user = Shop.mask(u.name);
				c.date = s.date(now);
				c.content = j.optString("Content");
				c.rate = Math.max(1, Math.min(5, j.optInt("Rate", 5)));
				c.tags = line.p.tags();
				added.add(c);
			}
			if (added.isEmpty())
				throw new Fail(1, "没有评价内容");
			for (Comment c : added) {
				s.goods.get(c.goodsId).comments.add(c);
				u.comments.add(c);
			}
			o.commented = true;
			u.points += s.config.getInt("commentPoints");
			return ok();
		}
		// ------------------------------------------------ cart
		case "cart.add_goods_cart": {
			JSONObject item = new JSONObject(q.getOrDefault("CartItem", ""));
			Goods g = s.goods(item.optString("GoodsId"));
			Product p = s.product(g, item.optString("ProductId"));
			int n = item.optInt("Amount");
			if (n < 1)
				throw new Fail(3, "数量错误");
			List<Line> cart = cart(key, u);
			Line line = line(cart, p);
			int total = n + (line == null ? 0 : line.amount);
			if (total > p.stock)
				throw new Fail(1, "库存不足");
			if (line == null)
				cart.add(new Line(p, n, g.unit()));
			else
				line.amount = total;
			return ok("Amount", String.valueOf(count(cart)));
		}
		case "cart.get_cart_goods2": {
			Map<String, List<JSONObject>> byBrand = new LinkedHashMap<>();
			List<JSONObject> gone = new ArrayList<>();
			for (Line l : cart(key, u))
				(l.p.stock == 0 ? gone : byBrand.computeIfAbsent(l.p.goods.brand, b -> new ArrayList<>())).add(cartItem(l, -1));
			List<JSONObject> brands = new ArrayList<>();
			for (Map.Entry<String, List<JSONObject>> e : byBrand.entrySet())
				brands.add(o("brand_id", e.getKey(), "brand_name", s.brands.get(e.getKey()), "GoodsArray", arr(e.getValue())));
			return ok("CartItemArray", arr(brands), "DelItemArray", arr(gone));
		}
		case "cart.get_cart_goods": {
			List<JSONObject> list = new ArrayList<>();
			for (Line l : cart(key, u))
				list.add(cartItem(l, l.p.stock == 0 ? 0 : 1));
			return ok("CartItemArray", arr(list));
		}
		case "cart.get_cart_number":
			return ok("Amount", String.valueOf(count(cart(key, u))));
		case "cart.update_cart": {
			Line line = line(cart(key, u), s.product(s.goods(q.get("GoodsId")), q.get("ProductId")));
			int n = num(q, "Amount", 0);
			if (line == null)
				throw new Fail(4, "商品不在购物车中");
			if (n < 1)
				throw new Fail(3, "数量错误");
			if (n > line.p.stock)
				throw new Fail(1, "库存不足");
			line.amount = n;
			return ok("Amount", String.valueOf(count(cart(key, u))));
		}
		case "cart.delete_cart_goods": {
			List<Line> cart = cart(key, u);
			Line line = line(cart, s.product(s.goods(q.get("GoodsId")), q.get("ProductId")));
			if (line == null)
				throw new Fail(1, "商品不在购物车中");
			cart.remove(line);
			return ok("Amount", String.valueOf(count(cart)));
		}
		// ------------------------------------------------ orders
		case "order.get_goods_total": {
			List<Line> lines = s.lines(q.getOrDefault("ObjectsArray", ""));
			double total = Shop.goodsTotal(lines), discount = s.discount(total);
			List<JSONObject> lack = new ArrayList<>();
			for (Line l : lines)
				if (l.p.stock < l.amount)
					lack.add(o("GoodsId", l.p.goods.id, "ProductId", l.p.id, "GoodsName", l.p.goods.name));
			JSONObject r = ok("Price", total, "couponUseMode", 0, "Discount", discount, "Integral", String.valueOf(u == null ? 0 : u.points),
					"Promotion", discount > 0 ? s.config.getJSONObject("promotion").getString("text") : "");
			if (!lack.isEmpty())
				r.put("GoodsArray", arr(lack));
			return r;
		}
		case "order.list_shipping": {
			List<Line> lines = s.lines(q.getOrDefault("GoodsArray", ""));
			return ok("deliverPrices", arr(s.freight(s.address(need(u), q.get("ReceiverInfoId")), Shop.goodsTotal(lines), -1)));
		}
		case "order.add_order": {
			need(u);
			List<Line> lines = s.lines(q.getOrDefault("GoodsArray", ""));
			String couponId = q.getOrDefault("CouponId", "").trim(), bonusId = q.getOrDefault("Bonus", "").trim();
			Coupon coupon = couponId.isEmpty() || couponId.equals("null") ? null : s.coupon(u, couponId, 0);
			Coupon bonus = bonusId.isEmpty() ? null : s.coupon(u, bonusId, 1);
			Order o = s.placeOrder(u, lines, q.get("ReceiverInfoId"), q.getOrDefault("deliverMethodId", ""), num(q, "PayMeasure", -1), coupon,
					bonus, Math.max(0, num(q, "Integral", 0)), q.get("Remark"));
			if ("1".equals(q.get("DirectPay"))) { // the order was made from the cart: its lines leave the cart
				List<Line> cart = cart(key, u);
				for (Line l : lines)
					cart.remove(line(cart, l.p));
			}
			return ok("orderId", o.id, "TotalPrice", o.total, "PayId", o.pay, "ShippingId", Integer.parseInt(o.deliverId));
		}
		case "order.add_unpay_order2": {
			Order o = s.order(need(u), q.get("OrderId"));
			if (o.state != 1)
				throw new Fail(1, "订单不是待付款状态");
			if ("1".equals(q.get("payCode")))
				return ok("orderId", o.id, "PayParam", s.root + "pay?orderId=" + o.id);
			JSONObject p = o("partner", "2088000000000000", "seller_id", "pay@lanlavia.example", "out_trade_no", o.id, "service",
					"mobile.securitypay.pay", "subject", o.lines.get(0).p.goods.name + (o.lines.size() > 1 ? "等" : ""), "body",
					"订单" + o.id, "total_fee", o.total, "notify_url", s.root + "notify.php");
			p.put("sign_type", "RSA");
			p.put("sign", ShopServer.sign("out_trade_no=" + o.id + "&total_fee=" + o.total));
			return ok("orderId", o.id, "PayParam", p);
		}
		case "order.get_order_list": {
			int kind = num(q, "OrderKind", -1);
			List<JSONObject> list = new ArrayList<>();
			for (Order o : s.orders(need(u)))
				if (kind == -1 || o.state == kind)
					list.add(o("OrderId", o.id, "TotalPrice", o.total, "PayId", o.pay, "OrderKind", o.state, "isComment", canComment(o) ? 0 : 1,
							"Date", s.date(o.date), "ItemArray", arr(items(o))));
			return ok("orderCount", list.size(), "orderInfoArray", arr(page(list, num(q, "pageNum", 1), num(q, "pageCount", 10))));
		}
		case "order.get_order_info": {
			Order o = s.order(need(u), q.get("orderId"));
			JSONObject r = o.receiver;
			return ok("orderInfoItem", o("ReceiverID", o.receiverId, "status", o.state, "payMeasure", o.pay, "orderId", o.id, "deliverMeasure",
					o.deliverName, "isComment", canComment(o) ? 0 : 1, "date", s.date(o.date), "orderRemark", o.remark, "ReceiverName",
					r.optString("Name"), "ReceiverTel", r.optString("Tel"), "ReceiverAddress", r.optString("Province") + "省" + r.optString("City")
							+ "市" + r.optString("District") + "区" + r.optString("Address"), "TotalPrice", o.total, "Freight", o.freight, "ItemArray",
					arr(items(o))));
		}
		case "order.get_order_count": {
			int[] n = new int[6];
			for (Order o : s.orders(need(u)))
				n[o.state]++;
			return ok("Result", o("AmountInValid", n[0], "AmountUnpayed", n[1], "AmountPayed", n[2], "AmountFinished", n[3], "AmountReturned",
					n[4], "AmountShipped", n[5], "AmountAll", n[0] + n[1] + n[2] + n[3] + n[4] + n[5]));
		}
		case "order.confirm_order_received":
			s.receive(s.order(need(u), q.get("OrderID")));
			return ok();
		case "order.cancel_order":
			s.cancel(s.order(need(u), q.get("OrderID")));
			return ok();
		case "order.get_order_deliver": {
			Order o = s.order(need(u), q.get("orderId"));
			List<JSONObject> list = new ArrayList<>();
			for (String[] t : o.track)
				list.add(0, o("date", t[0], "content", t[1]));
			JSONObject d = o("contentArray", arr(list));
			if (!o.waybill.isEmpty()) {
				d.put("deliverCompany", o.company);
				d.put("deliverId", o.waybill);
			}
			return ok("orderDeliverArray", d);
		}
		// ------------------------------------------------ returns and exchanges
		case "goods.order_list": {
			List<JSONObject> open = new ArrayList<>(), changed = new ArrayList<>();
			for (Order o : s.orders(need(u))) {
				int free = 0;
				for (Line l : o.lines)
					free += free(o, l);
				if (o.state == 3 && free > 0)
					open.add(o("OrderId", o.id));
				if (!o.retStatus.isEmpty())
					changed.add(o("OrderId", o.id, "Status", o.retStatus, "Date", s.date(o.retDate)));
			}
			return ok("OrderToChangeArray", arr(open), "OrderChangedArray", arr(changed));
		}
		case "goods.return_detail": {
			Order o = s.order(need(u), q.get("OrderId"));
			List<JSONObject> list = new ArrayList<>();
			for (Line l : o.lines) {
				List<JSONObject> rets = new ArrayList<>();
				for (Ret r : o.returns)
					if (r.line == l)
						rets.add(o("Id", r.id, "Order_id", o.id, "Count", r.count, "Return_money", r.change ? 0 : money(l.price * r.count), "Reason",
								r.reason, "Is_change", r.change ? 1 : 0, "Tags", (r.change ? r.target : l.p).tags(), "Status",
								r.submitted ? o.retStatus : "待提交"));
				list.add(o("GoodId", l.p.goods.id, "Price", Shop.str(l.price), "GoodName", l.p.goods.name, "ProductId", l.p.id,
						"Free_number", free(o, l), "Amount", l.amount, "Tags", l.p.tags(), "Return_goods", arr(rets)));
			}
			return ok("Order_detail", arr(list));
		}
		case "goods.return_good":
		case "goods.change_good": {
			Order o = s.order(need(u), q.get("OrderId"));
			Product p = s.product(s.goods(q.get("GoodsId")), q.get("ProductId"));
			Line line = null;
			for (Line l : o.lines)
				if (l.p == p)
					line = l;
			int n = num(q, "Number", 0);
			if (o.state != 3 || line == null || n < 1 || n > free(o, line))
				throw new Fail(1, "不能申请退换货");
			Ret r = new Ret();
			r.id = s.id();
			r.line = line;
			r.count = n;
			r.reason = q.getOrDefault("Reason", "");
			r.change = mf.equals("goods.change_good");
			if (r.change) {
				r.target = s.product(p.goods, q.get("TargetProductId"));
				if (r.target.stock < n)
					throw new Fail(1, "换货规格库存不足");
			}
			o.returns.add(r);
			return ok("Id", r.id);
		}
		case "goods.cancel_goods": {
			Order o = s.order(need(u), q.get("OrderId"));
			if (!o.returns.removeIf(r -> r.id.equals(q.get("Id"))))
				throw new Fail(1, "申请不存在");
			if (o.returns.stream().noneMatch(r -> r.submitted))
				o.retStatus = "";
			return ok();
		}
		case "goods.order_form_submit": {
			Order o = s.order(need(u), q.get("OrderId"));
			int n = 0, returned = 0, amount = 0;
			for (Ret r : o.returns) {
				if (!r.submitted)
					n++;
				r.submitted = true;
				if (!r.change)
					returned += r.count;
			}
			if (n == 0)
				throw new Fail(1, "没有待提交的申请");
			for (Line l : o.lines)
				amount += l.amount;
			o.retStatus = "审核中";
			o.retDate = now;
			if (returned == amount)
				o.state = 4;
			return ok();
		}
		default:
			return null;
		}
	}

	// ------------------------------------------------ goods

	private JSONObject goodsItem(Goods g) {
		return o("GoodsId", g.id, "GoodsName", g.name, "Price", g.price, "MarketPrice", g.market, "OnSalePrice", g.sale, "orgImageUrl",
				s.img("goods", g.id, 640, 640), "imageUrl", s.goodsImg(g));
	}

	/** Goods of a class (a top class takes in its sub-classes) matching a word, sorted as asked, one page. */
	private JSONObject goodsList(String cls, String word, int sequencing, int page, int size) {
		List<Goods> list = new ArrayList<>();
		for (Goods g : s.goods.values()) {
			String[] c = s.classes.get(g.cls);
			boolean inClass = cls.isEmpty() || cls.equals("null") || g.cls.equals(cls) || c[1].equals(cls);
			boolean hit = word.isEmpty() || g.name.contains(word) || s.brands.get(g.brand).contains(word) || c[0].contains(word)
					|| !c[1].isEmpty() && s.classes.get(c[1])[0].contains(word);
			if (inClass && hit)
				list.add(g);
		}
		Comparator<Goods> by;
		switch (sequencing / 2) {
		case 0:
			by = Comparator.comparingDouble(Goods::unit);
			break;
		case 1:
			by = Comparator.comparingInt(g -> g.sold);
			break;
		case 3:
			by = Comparator.comparingInt(g -> g.comments.size());
			break;
		default:
			by = Comparator.comparingInt(g -> g.order);
		}
		list.sort(sequencing % 2 == 1 ? by.reversed() : by);
		List<JSONObject> items = new ArrayList<>();
		for (Goods g : list)
			items.add(goodsItem(g));
		return ok("GoodsCount", items.size(), "ItemArray", arr(page(items, page, size)));
	}

	private JSONObject detail(Goods g, User u) throws JSONException {
		List<String> images = new ArrayList<>(), large = new ArrayList<>();
		for (int i = 1; i <= 3; i++) {
			images.add(s.img("goods", g.id + "-" + i, 300, 300));
			large.add(s.img("goods", g.id + "-" + i, 640, 640));
		}
		List<JSONObject> tags = new ArrayList<>();
		for (Product p : g.products)
			tags.add(o("ProductId", p.id, "price", g.unit(), "isInStock", p.stock > 0 ? 0 : 1, "ProductNum", p.stock, "AttrArray",
					new JSONArray().put(o("name", "颜色", "value", p.color, "img", s.img("color", p.id, 60, 60)))
							.put(o("name", "尺码", "value", p.size, "img", ""))));
		StringBuilder size = new StringBuilder("<table><tr><th>尺码</th></tr>");
		for (Product p : g.products)
			if (p.color.equals(g.products.get(0).color))
				size.append("<tr><td>").append(p.size).append("</td></tr>");
		return ok("GoodsId", g.id, "ItemName", g.name, "GoodsSn", "LL" + g.id, "Brand", s.brands.get(g.brand), "BrandId", g.brand, "isReal", 1,
				"CommentCount", String.valueOf(g.comments.size()), "GoodsNum", String.valueOf(g.stock()), "Price", g.price, "MarketPrice",
				g.market, "OnSalePrice", g.sale, "RankPrice", g.unit(), "GoodsThumb", s.goodsImg(g), "SellCount", String.valueOf(g.sold),
				"MinNum", "1", "SizeInfo", size.append("</table>").toString(), "WebSiteURL", s.root + "goods/" + g.id + ".html", "isCollect",
				u != null && u.favourites.containsKey(g.id) ? "1" : "0", "Images", arr(images), "OrgImages", arr(large), "Promotion",
				g.promotion, "TagsArray", arr(tags));
	}

	private static <T> List<T> page(List<T> list, int page, int size) {
		int from = Math.max(0, (page - 1) * Math.max(1, size));
		return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + Math.max(1, size)));
	}

	// ------------------------------------------------ cart and orders

	private List<Line> cart(String key, User u) {
		return s.carts.computeIfAbsent(Shop.owner(key, u), k -> new ArrayList<>());
	}

	private static Line line(List<Line> cart, Product p) {
		for (Line l : cart)
			if (l.p == p)
				return l;
		return null;
	}

	private static int count(List<Line> cart) {
		int n = 0;
		for (Line l : cart)
			n += l.amount;
		return n;
	}

	/** A cart line at today's price; status -1 leaves the Status field out (get_cart_goods2). */
	private JSONObject cartItem(Line l, int status) {
		l.price = l.p.goods.unit();
		JSONObject j = o("GoodsId", l.p.goods.id, "GoodName", l.p.goods.name, "ProductId", l.p.id, "Amount", l.amount, "goods_price", l.price,
				"String", l.p.tags(), "imageUrl", s.goodsImg(l.p.goods), "Stock", l.p.stock);
		if (status >= 0)
			Shop.put(j, "Status", status);
		return j;
	}


	private static boolean canComment(Order o) {
		return o.state == 3 && !o.commented;
	}

	private List<JSONObject> items(Order o) {
		List<JSONObject> list = new ArrayList<>();
		for (Line l : o.lines)
			list.add(o("GoodsId", l.p.goods.id, "Name", l.p.goods.name, "Amount", l.amount, "ImageUrl", s.goodsImg(l.p.goods), "Price", l.price,
					"detail", l.p.tags(), "ProductId", l.p.id));
		return list;
	}

	/** How many of a line can still be returned or exchanged. */
	private static int free(Order o, Line l) {
		int n = l.amount;
		for (Ret r : o.returns)
			if (r.line == l)
				n -= r.count;
		return n;
	}
}
