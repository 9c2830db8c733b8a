/*
 * Stand-in for the shop's server: the in-memory state of the stand-in shop (accounts, catalogue,
 * carts, orders, messages...), seeded from catalogue.json, with the flows that the api.php calls
 * (UserApi, OrderApi) and the server's own pages share. Every method runs under the Shop's lock.
 */
package lanlavia.stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the whole shop in memory: the catalogue is read from catalogue.json, or from the file
 * named by the lanlavia.stub.catalogue property, and a demo account with its orders is seeded on
 * construction, so every run starts from that data and nothing that calls change outlasts the
 * process.
 */
final class Shop {
	static final long DAY = 24 * 3600 * 1000L;
	static final String DATA = "stubs/server/lanlavia/stub/catalogue.json";
	/** The shop's clock: it writes its times in China time (GMT+8), as the app reads them. */
	static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

	final String root;
	final JSONObject data, config;
	final Random rnd = new Random();
	final long today0 = dayStart(System.currentTimeMillis());
	private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	{
		fmt.setTimeZone(CHINA);
	}
	private final UserApi userApi;
	private final OrderApi orderApi;
	private int seq = 1000, orderSeq = 0;

	// catalogue
	final Map<String, String> brands = new LinkedHashMap<>();
	final Map<String, String[]> classes = new LinkedHashMap<>(); // id -> {name, parent id or ""}
	final Map<String, Goods> goods = new LinkedHashMap<>();
	final Map<String, Product> products = new HashMap<>();
	final Map<String, Integer> likes = new LinkedHashMap<>(); // life id -> likes
	final int[] prizesLeft;
	// accounts and the rest of the state
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, User> keys = new HashMap<>();
	final Map<String, Sms> sms = new HashMap<>(); // phone -> last code sent
	final Map<String, String> sessions = new HashMap<>(); // SessionId -> phone, or "oauth:<platform>"
	final Map<String, List<Line>> carts = new HashMap<>(); // owner -> lines
	final Map<String, Order> orders = new LinkedHashMap<>();
	final List<Msg> broadcast = new ArrayList<>();
	final Map<String, Set<String>> read = new HashMap<>(), pushed = new HashMap<>(); // owner -> msg ids
	final Set<String> liked = new HashSet<>(); // owner + "/" + life id
	final Map<String, Integer> searches = new LinkedHashMap<>();
	final List<JSONObject> feedback = new ArrayList<>(), actions = new ArrayList<>();

	Shop(String root, ShopServer server) {
		this.root = root;
		try {
			data = new JSONObject(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8));
			config = data.getJSONObject("config");
			load();
			prizesLeft = new int[data.getJSONObject("lottery").getJSONArray("prizes").length()];
			for (int i = 0; i < prizesLeft.length; i++)
				prizesLeft[i] = data.getJSONObject("lottery").getJSONArray("prizes").getJSONObject(i).getInt("total");
			userApi = new UserApi(this);
			orderApi = new OrderApi(this);
			seed();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in shop server: cannot load " + DATA, e);
		}
	}

	/** The data file, from the project root (where surefire runs). */
	private static File dataFile() throws Exception {
		String prop = System.getProperty("lanlavia.stub.catalogue");
		if (prop != null)
			return new File(prop);
		return new File(DATA);
	}

	// ---------------------------------------------------------------- model

	static final class Goods {
		String id, name, brand, cls, detail;
		double price, market, sale;
		int sold, order;
		JSONArray promotion;
		final List<Product> products = new ArrayList<>();
		final List<Comment> comments = new ArrayList<>();

		double unit() {
			return sale > 0 ? sale : price;
		}

		int stock() {
			int n = 0;
			for (Product p : products)
				n += p.stock;
			return n;
		}

		double rate() {
			double sum = 0;
			for (Comment c : comments)
				sum += c.rate;
			return comments.isEmpty() ? 5 : money(sum / comments.size());
		}
	}

	static final class Product {
		String id, color, size;
		int stock;
		Goods goods;

		String tags() {
			return color + " " + size;
		}
	}

	static final class Comment {
		String id, goodsId, user, date, content, tags;
		int rate;
	}

	static final class Sms {
		String code;
		long at;
	}

	static final class User {
		String name, password, tel, inviteNum, invitedBy = "", signed = "", drawDay = "", defaultAddress = "";
		int sex, points, accountKind, drawsToday, draws;
		boolean push = true;
		final List<Coupon> coupons = new ArrayList<>();
		final LinkedHashMap<String, JSONObject> addresses = new LinkedHashMap<>();
		final LinkedHashMap<String, Long> favourites = new LinkedHashMap<>();
		final List<Msg> messages = new ArrayList<>();
		final List<Comment> comments = new ArrayList<>();
		final Set<String> bonusTaken = new HashSet<>(), codesUsed = new HashSet<>();
	}

	static final class Coupon {
		String id, name;
		int kind; // 0 coupon for the brands listed, 1 red packet for the whole shop
		double value, range;
		JSONArray brands;
		long start, end;
		boolean used;

		int status(long now) { // 0 not started, 1 expired, 2 usable, 3 used
			return used ? 3 : now < start ? 0 : now > end ? 1 : 2;
		}
	}

	static final class Msg {
		String id, title, content, type, attench;
		long send, end;
	}

	static final class Line {
		Product p;
		int amount;
		double price;

		Line(Product p, int amount, double price) {
			this.p = p;
			this.amount = amount;
			this.price = price;
		}
	}

	static final class Order {
		String id, receiverId, deliverId, deliverName, remark, company = "", waybill = "", retStatus = "";
		User user;
		int state, pay, points; // state: 0 canceled, 1 unpaid, 2 paid, 3 finished, 4 returned, 5 shipped
		double goodsTotal, discount, freight, total;
		Coupon coupon, bonus;
		JSONObject receiver;
		long date, retDate;
		boolean commented, pushed;
		final List<Line> lines = new ArrayList<>();
		final List<String[]> track = new ArrayList<>(); // {date, text}
		final List<Ret> returns = new ArrayList<>();
	}

	static final class Ret {
		String id, reason;
		Line line;
		int count;
		boolean change, submitted;
		Product target;
	}

	/** A refused call: the reply is {"ResultCode":code,"Msg":msg}. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	// ---------------------------------------------------------------- helpers

	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2)
				o.put((String) kv[i], kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	static JSONObject ok(Object... kv) {
		JSONObject o = o(kv);
		put(o, "ResultCode", 0);
		return o;
	}

	static void put(JSONObject o, String k, Object v) {
		try {
			o.put(k, v);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static JSONArray arr(Collection<?> c) {
		JSONArray a = new JSONArray();
		for (Object x : c)
			a.put(x);
		return a;
	}

	static double money(double d) {
		return Math.round(d * 100) / 100.0;
	}

	/** A sum of money as text: "259", "59.9". */
	static String str(double d) {
		d = money(d);
		return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
	}

	static long dayStart(long t) {
		Calendar c = Calendar.getInstance(CHINA);
		c.setTimeInMillis(t);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static int num(Map<String, String> q, String k, int def) {
		try {
			return Integer.parseInt(q.getOrDefault(k, "").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	String date(long t) {
		return fmt.format(new Date(t));
	}

	String day(long t) {
		return date(t).substring(0, 10);
	}

	String img(String kind, String id, int w, int h) {
		return root + "img/" + kind + "/" + id + "_" + w + "x" + h + ".png";
	}

	String goodsImg(Goods g) {
		return img("goods", g.id, 300, 300);
	}

	String id() {
		return String.valueOf(++seq);
	}

	String newKey(User u) {
		String k = Long.toHexString(rnd.nextLong() | Long.MIN_VALUE) + Long.toHexString(rnd.nextLong() | Long.MIN_VALUE);
		keys.put(k, u);
		return k;
	}

	/** Whose cart, messages and likes: the account behind a key, or the bare key of a guest. */
	static String owner(String key, User u) {
		return u != null ? "u:" + u.name : "k:" + (key == null ? "" : key);
	}

	static User need(User u) {
		if (u == null)
			throw new Fail(2, "请先登录");
		return u;
	}

	static String mask(String name) {
		return name.length() < 7 ? name.charAt(0) + "***" : name.substring(0, 3) + "****" + name.substring(name.length() - 4);
	}

	// ---------------------------------------------------------------- catalogue

	private void load() throws JSONException {
		JSONArray a = data.getJSONArray("brands");
		for (int i = 0; i < a.length(); i++)
			brands.put(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name"));
		a = data.getJSONArray("categories");
		for (int i = 0; i < a.length(); i++) {
			JSONObject c = a.getJSONObject(i);
			classes.put(c.getString("id"), new String[] { c.getString("name"), "" });
			JSONArray ch = c.getJSONArray("children");
			for (int j = 0; j < ch.length(); j++)
				classes.put(ch.getJSONObject(j).getString("id"), new String[] { ch.getJSONObject(j).getString("name"), c.getString("id") });
		}
		a = data.getJSONArray("goods");
		for (int i = 0; i < a.length(); i++) {
			JSONObject j = a.getJSONObject(i);
			Goods g = new Goods();
			g.id = j.getString("id");
			g.name = j.getString("name");
			g.brand = j.getString("brand");
			g.cls = j.getString("cls");
			g.detail = j.getString("detail");
			g.price = j.getDouble("price");
			g.market = j.getDouble("market");
			g.sale = j.getDouble("sale");
			g.sold = j.getInt("sold");
			g.order = i;
			g.promotion = j.optJSONArray("promotion") == null ? new JSONArray() : j.getJSONArray("promotion");
			JSONArray colors = j.getJSONArray("colors"), sizes = j.getJSONArray("sizes");
			JSONArray out = j.optJSONArray("out") == null ? new JSONArray() : j.getJSONArray("out");
			for (int c = 0; c < colors.length(); c++)
				for (int s = 0; s < sizes.length(); s++) {
					Product p = new Product();
					p.goods = g;
					p.id = g.id + String.format("%02d", c * sizes.length() + s + 1);
					p.color = colors.getString(c);
					p.size = sizes.getString(s);
					p.stock = j.getInt("stock");
					for (int k = 0; k < out.length(); k++)
						if (out.getString(k).equals(p.tags()))
							p.stock = 0;
					g.products.add(p);
					products.put(p.id, p);
				}
			JSONArray cs = j.getJSONArray("comments");
			for (int k = 0; k < cs.length(); k++) {
				JSONObject cj = cs.getJSONObject(k);
				Comment c = new Comment();
				c.id = id();
				c.goodsId = g.id;
				c.user = cj.getString("user");
				c.date = cj.getString("date");
				c.content = cj.getString("content");
				c.rate = cj.getInt("rate");
				c.tags = cj.getString("tags");
				g.comments.add(c);
			}
			goods.put(g.id, g);
		}
		a = data.getJSONArray("life");
		for (int i = 0; i < a.length(); i++)
			likes.put(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getInt("likes"));
		a = data.getJSONArray("messages");
		for (int i = 0; i < a.length(); i++)
			broadcast.add(message(a.getJSONObject(i), i));
	}

	Msg message(JSONObject j, int age) throws JSONException {
		Msg m = new Msg();
		m.id = id();
		m.title = j.getString("title");
		m.content = j.getString("content");
		m.type = String.valueOf(j.getInt("type"));
		m.attench = j.getString("attench");
		m.send = System.currentTimeMillis() - (age + 1) * 3600 * 1000L;
		m.end = today0 + j.getInt("days") * DAY - 1000;
		return m;
	}

	Goods goods(String id) {
		Goods g = goods.get(id == null ? "" : id.trim());
		if (g == null)
			throw new Fail(1, "商品不存在");
		return g;
	}

	/** The product of a goods, by id, or by its tags ("颜色 尺码") when the id is unknown. */
	Product product(Goods g, String productId) {
		for (Product p : g.products)
			if (p.id.equals(productId) || p.tags().equals(productId))
				return p;
		throw new Fail(1, "商品规格不存在");
	}

	/** Lines from a JSON array of {GoodsId, ProductId, Amount}, at today's prices. */
	List<Line> lines(String json) throws JSONException {
		JSONArray a = new JSONArray(json);
		List<Line> lines = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			JSONObject j = a.getJSONObject(i);
			Goods g = goods(j.optString("GoodsId"));
			int n = j.optInt("Amount");
			if (n < 1)
				throw new Fail(1, "数量错误");
			lines.add(new Line(product(g, j.optString("ProductId")), n, g.unit()));
		}
		if (lines.isEmpty())
			throw new Fail(1, "没有商品");
		return lines;
	}

	static double goodsTotal(List<Line> lines) {
		double t = 0;
		for (Line l : lines)
			t += l.price * l.amount;
		return money(t);
	}

	/** The shop-wide promotion ("满300减30") the goods total earns. */
	double discount(double goodsTotal) throws JSONException {
		JSONObject p = config.getJSONObject("promotion");
		return goodsTotal >= p.getDouble("over") ? p.getDouble("minus") : 0;
	}

	/**
	 * Delivery choices and their prices for a pay method, to an address, for a goods total. The
	 * noCashProvinces get no cash on delivery.
	 */
	List<JSONObject> freight(JSONObject receiver, double goodsTotal, int pay) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray a = config.getJSONArray("freight"), remote = config.getJSONArray("remoteProvinces"),
				noCash = config.getJSONArray("noCashProvinces");
		double extra = 0;
		boolean cash = true;
		for (int i = 0; i < remote.length(); i++)
			if (receiver.optString("Province").startsWith(remote.getString(i)))
				extra = config.getDouble("remoteExtra");
		for (int i = 0; i < noCash.length(); i++)
			if (receiver.optString("Province").startsWith(noCash.getString(i)))
				cash = false;
		for (int i = 0; i < a.length(); i++) {
			JSONObject f = a.getJSONObject(i);
			if (pay >= 0 && f.getInt("pay") != pay || f.getInt("pay") == 1 && !cash)
				continue;
			boolean free = f.getDouble("freeOver") > 0 && goodsTotal >= f.getDouble("freeOver");
			list.add(o("deliverMethodId", f.getString("id"), "deliverMethodName", f.getString("name"), "PayMethod", f.getInt("pay"),
					"Price", free ? 0 : money(f.getDouble("price") + extra)));
		}
		return list;
	}

	// ---------------------------------------------------------------- accounts

	User createUser(String name, String password) {
		User u = new User();
		u.name = name;
		u.tel = name;
		u.password = password;
		u.inviteNum = Integer.toString(users.size() * 7919 + 104729, 36).toUpperCase();
		users.put(name, u);
		return u;
	}

	/** "Sends" an SMS code to a phone: a new code each time, replacing the last. */
	String sendSms(String phone) {
		Sms s = new Sms();
		s.code = String.format("%06d", rnd.nextInt(1000000));
		s.at = System.currentTimeMillis();
		sms.put(phone, s);
		return s.code;
	}

	boolean smsMatches(String phone, String code) {
		Sms s = phone == null ? null : sms.get(phone);
		return s != null && code != null && s.code.equals(code.trim()) && System.currentTimeMillis() - s.at <= 10 * 60 * 1000L;
	}

	Coupon addCoupon(User u, String name, int kind, double value, double range, JSONArray brands, int days) {
		Coupon c = new Coupon();
		c.id = id();
		c.name = name;
		c.kind = kind;
		c.value = value;
		c.range = range;
		c.brands = brands;
		c.start = today0;
		c.end = today0 + days * DAY - 1000;
		u.coupons.add(c);
		return c;
	}

	/** Adds the coupon that a code stands for; 1 for an unknown code or one the user already used. */
	int addCouponCode(User u, String code) throws JSONException {
		JSONArray a = data.getJSONArray("couponCodes");
		for (int i = 0; i < a.length(); i++) {
			JSONObject c = a.getJSONObject(i);
			if (c.getString("code").equalsIgnoreCase(code.trim())) {
				if (!u.codesUsed.add(c.getString("code")))
					return 1;
				addCoupon(u, c.getString("name"), c.getInt("kind"), c.getDouble("value"), c.getDouble("rangeStart"), c.getJSONArray("brands"),
						c.getInt("days"));
				return 0;
			}
		}
		return 1;
	}

	Coupon coupon(User u, String id, int kind) {
		for (Coupon c : u.coupons)
			if (c.id.equals(id) && c.kind == kind)
				return c;
		throw new Fail(1, kind == 0 ? "优惠券不存在" : "红包不存在");
	}

	JSONObject address(User u, String id) {
		JSONObject a = u.addresses.get(id == null ? "" : id);
		if (a == null)
			throw new Fail(1, "收货地址不存在");
		return a;
	}

	// ---------------------------------------------------------------- orders

	/** An account's orders, newest first. */
	List<Order> orders(User u) {
		List<Order> list = new ArrayList<>();
		for (Order o : orders.values())
			if (o.user == u)
				list.add(0, o);
		return list;
	}

	Order order(User u, String id) {
		Order o = orders.get(id == null ? "" : id);
		if (o == null || o.user != u)
			throw new Fail(1, "订单不存在");
		return o;
	}

	Order placeOrder(User u, List<Line> lines, String receiverId, String deliverId, int pay, Coupon coupon, Coupon bonus, int points,
			String remark) throws JSONException {
		JSONObject receiver = address(u, receiverId);
		StringBuilder lack = new StringBuilder();
		Map<Product, Integer> need = new HashMap<>();
		for (Line l : lines)
			need.merge(l.p, l.amount, Integer::sum);
		for (Map.Entry<Product, Integer> e : need.entrySet())
			if (e.getKey().stock < e.getValue())
				lack.append(e.getKey().goods.name).append(' ');
		if (lack.length() > 0)
			throw new Fail(1, "库存不足: " + lack.toString().trim());
		double total = goodsTotal(lines), freight = -1;
		String deliverName = "";
		for (JSONObject f : freight(receiver, total, pay))
			if (f.getString("deliverMethodId").equals(deliverId)) {
				freight = f.getDouble("Price");
				deliverName = f.getString("deliverMethodName");
			}
		if (freight < 0)
			throw new Fail(1, "配送方式不可用");
		long now = System.currentTimeMillis();
		if (coupon != null) {
			double brandTotal = 0;
			for (Line l : lines)
				for (int i = 0; i < coupon.brands.length(); i++)
					if (coupon.brands.getString(i).equals(l.p.goods.brand))
						brandTotal += l.price * l.amount;
			if (coupon.status(now) != 2 || brandTotal < coupon.range)
				throw new Fail(1, "优惠券不可用");
		}
		if (bonus != null && (bonus.status(now) != 2 || total < bonus.range))
			throw new Fail(1, "红包不可用");
		if (coupon != null && bonus != null && "2".equals(config.getString("bonusCoupon")))
			throw new Fail(1, "优惠券与红包不能同时使用");
		if (points < 0 || points > u.points)
			throw new Fail(1, "积分不足");
		Order o = new Order();
		o.id = String.format("%tY%<tm%<td%05d", new Date(now), ++orderSeq);
		o.user = u;
		o.lines.addAll(lines);
		o.receiverId = receiverId;
		o.receiver = new JSONObject(receiver.toString());
		o.deliverId = deliverId;
		o.deliverName = deliverName;
		o.pay = pay;
		o.coupon = coupon;
		o.bonus = bonus;
		o.points = points;
		o.remark = remark == null ? "" : remark;
		o.goodsTotal = total;
		o.discount = coupon != null ? 0 : discount(total);
		o.freight = freight;
		o.total = Math.max(0.01, money(total + freight - points / 100.0 - o.discount - (coupon != null ? coupon.value : 0)
				- (bonus != null ? bonus.value : 0)));
		o.date = now;
		o.state = pay == 1 ? 2 : 1; // cash on delivery waits for shipping, online pay for the payment
		for (Line l : lines) {
			l.p.stock -= l.amount;
			l.p.goods.sold += l.amount;
		}
		if (coupon != null)
			coupon.used = true;
		if (bonus != null)
			bonus.used = true;
		u.points -= points;
		o.track.add(new String[] { date(now), "您的订单已提交" });
		orders.put(o.id, o);
		return o;
	}

	void markPaid(Order o) {
		if (o.state != 1)
			throw new Fail(1, "订单不是待付款状态");
		o.state = 2;
		o.user.points += (int) o.total;
		o.track.add(new String[] { date(System.currentTimeMillis()), "订单已付款，等待发货" });
	}

	void ship(Order o) {
		if (o.state != 2)
			throw new Fail(1, "订单不是待发货状态");
		o.state = 5;
		o.company = "顺丰速运";
		// The courier is always the same, and the waybill number is built from the order id's hash
		// and its line count, so it names no real shipment.
		o.waybill = String.format("SF%010d", Math.abs(o.id.hashCode()) % 1000000000L * 10 + o.lines.size());
		long now = System.currentTimeMillis();
		o.track.add(new String[] { date(now), "您的订单已出库" });
		o.track.add(new String[] { date(now), o.company + "已揽件，运单号 " + o.waybill });
	}

	void receive(Order o) {
		if (o.state != 5)
			throw new Fail(1, "订单不是已发货状态");
		o.state = 3;
		o.track.add(new String[] { date(System.currentTimeMillis()), "已签收，感谢您的购买" });
	}

	void cancel(Order o) {
		if (!(o.state == 1 || o.state == 2 && o.pay == 1))
			throw new Fail(1, "订单不能取消");
		o.state = 0;
		for (Line l : o.lines) {
			l.p.stock += l.amount;
			l.p.goods.sold -= l.amount;
		}
		if (o.coupon != null)
			o.coupon.used = false;
		if (o.bonus != null)
			o.bonus.used = false;
		o.user.points += o.points;
		o.track.add(new String[] { date(System.currentTimeMillis()), "订单已取消" });
	}

	// ---------------------------------------------------------------- seed

	private void seed() throws JSONException {
		JSONObject d = data.getJSONObject("demo");
		User u = createUser(ShopServer.DEMO_USER, ShopServer.DEMO_PASSWORD);
		u.sex = d.getInt("sex");
		JSONObject a = new JSONObject(d.getJSONObject("address").toString());
		u.defaultAddress = id();
		u.addresses.put(u.defaultAddress, a);
		JSONArray codes = d.getJSONArray("couponCodes");
		for (int i = 0; i < codes.length(); i++)
			addCouponCode(u, codes.getString(i));
		JSONArray favs = d.getJSONArray("favourites");
		for (int i = 0; i < favs.length(); i++)
			u.favourites.put(favs.getString(i), System.currentTimeMillis() - (i + 1) * DAY);
		JSONArray os = d.getJSONArray("orders");
		for (int i = 0; i < os.length(); i++) {
			JSONObject j = os.getJSONObject(i);
			Goods g = goods(j.getString("goods"));
			List<Line> lines = new ArrayList<>();
			lines.add(new Line(product(g, j.getString("tags")), j.getInt("amount"), g.unit()));
			Order o = placeOrder(u, lines, u.defaultAddress, "1", 0, null, null, 0, "");
			String then = j.getString("then");
			if (!then.isEmpty()) {
				markPaid(o);
				ship(o);
			}
			if (then.equals("receive"))
				receive(o);
		}
		u.points = d.getInt("points");
	}

	// ---------------------------------------------------------------- dispatch

	/** Answers one api.php call: a JSONObject, or the HTML text of goods.get_goods_detail_html. */
	Object call(Map<String, String> q) {
		String m = q.getOrDefault("method", ""), f = q.getOrDefault("func", ""), key = q.getOrDefault("Key", "");
		User u = keys.get(key);
		try {
			Object r = userApi.call(m + "." + f, q, key, u);
			if (r == null)
				r = orderApi.call(m + "." + f, q, key, u);
			if (r == null) {
				System.err.println("stand-in shop server: no such call " + q);
				r = o("ResultCode", 1, "Msg", "未知接口: " + m + "." + f);
			}
			return r;
		} catch (Fail e) {
			return o("ResultCode", e.code, "Msg", e.getMessage());
		} catch (JSONException | RuntimeException e) {
			System.err.println("stand-in shop server: refused " + q + ": " + e);
			return o("ResultCode", 1, "Msg", "参数错误: " + e.getMessage());
		}
	}

	// ---------------------------------------------------------------- pages

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>"
				+ body + "</body></html>";
	}

	String goodsHtml(Goods g) {
		StringBuilder b = new StringBuilder(g.detail);
		for (int i = 1; i <= 3; i++)
			b.append("<p><img src=\"").append(img("detail", g.id + "-" + i, 640, 640)).append("\" width=\"100%\"/></p>");
		b.append("<p>品牌：").append(brands.get(g.brand)).append("　库存：").append(g.stock()).append("　已售：").append(g.sold).append("</p>");
		return html(g.name, b.toString());
	}

	String brandPage(String brand) {
		StringBuilder b = new StringBuilder("<ul>");
		for (Goods g : goods.values())
			if (g.brand.equals(brand))
				b.append("<li><a href=\"handudetail:").append(g.id).append("\">").append(g.name).append(" ¥").append(str(g.unit())).append("</a></li>");
		return html(brands.getOrDefault(brand, "品牌" + brand), b.append("</ul>").toString());
	}

	/** The server's other pages; null for an unknown path. */
	String page(String path, Map<String, String> q) throws JSONException {
		// Unlike the QQ and Weibo sign-in pages, this asks the user for nothing: every visit for
		// platform N signs in as the one account oauthN_user, created on the first visit, and the
		// script jumps straight to the callback with a new key.
		if (path.equals("/oauth")) { // the third party's login page: it answers with the callback the app's WebView expects
			int platform = num(q, "PlatformId", 0);
			String name = "oauth" + platform + "_user";
			User u = users.get(name);
			if (u == null) {
				u = createUser(name, null);
				u.accountKind = platform + 1;
			}
			String callback = "http://url/?Key?" + newKey(u), sid = "S" + id();
			sessions.put(sid, "oauth:" + platform);
			return html(platform == 0 ? "QQ授权登录" : "微博授权登录", "<p><a id=\"callback\" href=\"" + callback + "\">授权并登录</a></p>"
					+ "<p><a id=\"bind\" href=\"http://url/?sessionId?" + sid + "\">绑定已有账号</a></p>"
					+ "<script>location.replace('" + callback + "');</script>");
		}
		// No money is taken on this page; the order stays unpaid until /notify.php reports
		// TRADE_SUCCESS or TRADE_FINISHED for it.
		if (path.equals("/pay")) { // the web pay page (add_unpay_order2 with payCode 1): payment is confirmed by /notify.php
			Order o = orders.get(q.getOrDefault("orderId", ""));
			if (o == null)
				return null;
			return html("订单支付", "<p>订单号：" + o.id + "</p><p>应付金额：¥" + str(o.total) + "</p><p>"
					+ (o.state == 1 ? "等待支付，支付结果以支付平台通知为准" : "订单无需支付") + "</p>");
		}
		if (path.equals("/notify.php")) { // the pay gateway's asynchronous notice
			Order o = orders.get(q.getOrDefault("out_trade_no", ""));
			String st = q.getOrDefault("trade_status", "");
			if (o == null || o.state != 1 || !(st.equals("TRADE_SUCCESS") || st.equals("TRADE_FINISHED"))
					|| q.containsKey("total_fee") && Math.abs(Double.parseDouble(q.get("total_fee")) - o.total) > 0.001)
				return "fail";
			markPaid(o);
			return "success";
		}
		if (path.equals("/admin.php")) { // the back office: ship an order, or add a tracking line
			Order o = orders.get(q.getOrDefault("orderId", ""));
			if (o == null)
				return "fail";
			try {
				if (q.getOrDefault("func", "").equals("ship"))
					ship(o);
				else if (q.getOrDefault("func", "").equals("track") && !o.waybill.isEmpty())
					o.track.add(new String[] { date(System.currentTimeMillis()), q.getOrDefault("info", "") });
				else
					return "fail";
			} catch (Fail e) {
				return "fail";
			}
			return "success";
		}
		if (path.startsWith("/goods/") && path.endsWith(".html")) {
			Goods g = goods.get(path.substring(7, path.length() - 5));
			return g == null ? null : goodsHtml(g);
		}
		if (path.startsWith("/life/") && path.endsWith(".html")) {
			JSONArray a = data.getJSONArray("life");
			for (int i = 0; i < a.length(); i++)
				if (path.equals("/life/" + a.getJSONObject(i).getString("id") + ".html"))
					return html(a.getJSONObject(i).getString("title"), "<p>" + a.getJSONObject(i).getString("desc") + "</p><p><img src=\""
							+ img("life", a.getJSONObject(i).getString("id"), 640, 400) + "\" width=\"100%\"/></p>");
			return null;
		}
		if (path.startsWith("/page/"))
			return html(path.substring(6), "<p>" + path.substring(6) + "</p>");
		return null;
	}
}
