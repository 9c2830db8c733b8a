/*
 * Stand-in for the shop's server (api.php?method=..&func=..), which can't be had here.
 * A small working replacement on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port.
 * Its state lives in memory (lanlavia.stub.Shop) and is seeded from catalogue.json beside this file.
 * Besides api.php it serves: placeholder PNG images (/img/...), web pages named in its data (/page/,
 * /life/, /goods/), the third-party login page (/oauth), the web pay page (/pay), the pay gateway's
 * notify callback (/notify.php), the back office's shipping action (/admin.php?func=ship&orderId=..)
 * and the zipped index pages (/html/N.zip). It never sends an ETag header.
 */
package lanlavia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;


public class ShopServer {

	/** The seeded account: its name is its phone number, as accounts made by registration are. */
	public static final String DEMO_USER = "13800138000";
	public static final String DEMO_PASSWORD = "lanlavia123";

	/**
	 * Private half of the RSA 1024 key pair whose public half (X.509, base64) is the key in
	 * app.utils.Rsa, the one Rsa.encryptByPublic uses ("RSA/ECB/PKCS1Padding", base64 text).
	 * The server decrypts the passwords it receives with it and signs pay parameters.
	 */
	static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALhfrRnXIRJsLz5+kUwYtpS6LmuyZAubn9REJiMtE2frXt/X/k9nfoHwPZyS3U1BP1dJbiBfw0sL+tAFDif2tbTaTh97n/LFBH6KbKrYS0HOjSdY6E9J5N0s+dNihUi80BKK4P8RWvtrxxtNGyIlfrEkzGkullkFYeDIWZGXe9xjAgMBAAECgYABgg/aE+nFwlexzK9Iy2aFqJIdq7BokJCCaY/HHpCrLXjDTCsgh0cxLiBttT3HRPCUmrFrP5sTyZX+VhPvft0hMXiLGbSrmaDVpL0QDF5GCdpLLQMSGOqgIzA0FKeUIg/6pGcdc6QuMzm5/lrt37GkZiB0C81c0BbyhbQxQfturQJBANN/u6hYlU3eRcHuP3ZglAA9nzvrFMSsQNgBeOluV5eZzIKZFuwtrFPgAg2Q4fm+eKC1qVeD0r8SlcSA0M4Izq0CQQDfKtvnWjzL9Bx5MthtbQsdZ6w3NAf73rj0A/Z8ThSuJBWdlw+HpIrrKKGtOJIeOeZwEGlfNEdRwAer1YpxgAlPAkEAnjs3I1i6wxojKFbdpevVbmSr6AEVdZrFnJVlZ4cFA0euaJquOp5lCg9SmeGmHtmwl9OxUOcv2YHHCM+y6CJQtQJAF8yNSP3Rj/qHctFeTUUcs1UUA4sT8uNMnBE0HwuAnxWQDI9Ig7GjcvKRU1S+GGUaUwcdBZ8gn/I3nzaVngcGdwJATEFt6ViOPOanplucuhVv7KKu0CO5F93JzgDxcfKwFzUlv5z2kdSmW2YBnq0XQG5JclK/YLww7y1qlZ/kU11scw==";

	private final HttpServer http;
	private final ExecutorService pool;
	final Shop shop;

	private ShopServer(HttpServer http, ExecutorService pool) {
		this.http = http;
		this.pool = pool;
		this.shop = new Shop("http://127.0.0.1:" + http.getAddress().getPort() + "/", this);
	}

	/** Binds 127.0.0.1 on a free port and returns the running server. */
	public static ShopServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "shop-stub");
			t.setDaemon(true);
			return t;
		});
		ShopServer server;
		try {
			server = new ShopServer(http, pool);
		} catch (RuntimeException e) {
			http.stop(0);
			pool.shutdownNow();
			throw e;
		}
		http.createContext("/", server::handle);
		http.setExecutor(pool);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String apiBase() {
		return root() + "api.php?";
	}

	public String root() {
		return shop.root;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS code the server "sent" to that phone, null if none. */
	public String smsCode(String phone) {
		synchronized (shop) {
			Shop.Sms s = shop.sms.get(phone);
			return s == null ? null : s.code;
		}
	}

	/** A valid login Key for an account (logs it in server-side); null for an unknown account. */
	public String keyOf(String userName) {
		synchronized (shop) {
			Shop.User u = shop.users.get(userName);
			return u == null ? null : shop.newKey(u);
		}
	}

	// ---------------------------------------------------------------- transport

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.equals("/api.php")) {
				Object reply;
				synchronized (shop) {
					reply = shop.call(q);
				}
				if (reply instanceof String)
					send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/") || path.matches(".*\\.(png|jpe?g|gif)")) {
				send(ex, 200, "image/png", png(path));
			} else if (path.startsWith("/html/") && path.endsWith(".zip")) {
				send(ex, 200, "application/zip", zip(path));
			} else {
				String page;
				synchronized (shop) {
					page = shop.page(path, q);
				}
				if (page == null)
					send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** Splits a raw query; a name without '=' (a null value in URLEncodedUtils) maps to "". */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw == null)
			return q;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty())
				continue;
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			q.put(decode(k), decode(v));
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// ---------------------------------------------------------------- images and files

	private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})");

	/** A small solid placeholder whose colour follows the path; "_WxH" in the name sets its size. */
	static byte[] png(String path) throws IOException {
		int w = 120, h = 120;
		Matcher m = SIZE.matcher(path);
		if (m.find()) {
			w = Math.max(1, Math.min(1280, Integer.parseInt(m.group(1))));
			h = Math.max(1, Math.min(1280, Integer.parseInt(m.group(2))));
		}
		int hash = path.hashCode();
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x80 | (hash & 0x7f), 0x80 | ((hash >> 8) & 0x7f), 0x80 | ((hash >> 16) & 0x7f)));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.drawRect(w / 8, h / 8, w - w / 4, h - h / 4);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The zipped index page of a brand (index.get_index names it). */
	private byte[] zip(String path) throws IOException {
		String brand = path.substring("/html/".length(), path.length() - ".zip".length());
		String html;
		synchronized (shop) {
			html = shop.brandPage(brand);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			z.putNextEntry(new ZipEntry("index.html"));
			z.write(html.getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- RSA

	private static PrivateKey privateKey() throws Exception {
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
	}

	/** Decrypts a password as Rsa.encryptByPublic sends it (base64 or hex of RSA/PKCS#1); null if it isn't one. */
	static String decrypt(String text) {
		if (text == null)
			return null;
		String s = text.replaceAll("\\s", "");
		byte[] bytes = null;
		try {
			bytes = s.matches("[0-9a-fA-F]{256}") ? hex(s) : Base64.getMimeDecoder().decode(s.replace('-', '+').replace('_', '/'));
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, privateKey());
			return new String(c.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	/** SHA1withRSA signature (base64) of pay parameters, as a pay gateway's "sign". */
	static String sign(String content) {
		try {
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initSign(privateKey());
			s.update(content.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(s.sign());
		} catch (Exception e) {
			return "";
		}
	}

	/** A throwaway run: java -cp test-classes:android-all.jar lanlavia.stub.ShopServer */
	public static void main(String[] args) throws Exception {
		ShopServer s = start();
		System.out.println(s.apiBase() + " demo " + DEMO_USER + "/" + DEMO_PASSWORD + " Key=" + s.keyOf(DEMO_USER));
		Thread.currentThread().join();
	}
}
