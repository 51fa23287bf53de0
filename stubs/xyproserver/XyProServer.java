// Small working replacement for the app's own server (xypro/api/...): reads the 3DES request envelope, checks its sign, keeps each registered device as <dev_id>.json in a data folder.
package xyproserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syvolin.shaketool.Utils.AesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class XyProServer {
    private static HttpServer server;

    /** Arguments: [port (8765)] [data folder (a new temp folder)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("xypro").toFile();
        start(port, dir);
        System.out.println("Serving http://127.0.0.1:" + port + "/ with data in " + dir);
    }

    /** Listens on 127.0.0.1:port (0 = a free port); returns the port. */
    public static synchronized int start(int port, final File dir) throws IOException {
        dir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                if (!ex.getRequestURI().getPath().equals("/xypro/api/user/regist")) {
                    answer(ex, 404, -1, "unknown path", null);
                    return;
                }
                JsonObject data;
                try {
                    JsonObject post = new Gson().fromJson(decrypt(read(ex.getRequestBody())), JsonObject.class);
                    JsonObject head = post.getAsJsonObject("head");
                    String sign = AesUtil.getSign(head.get("cmd").getAsInt(), head.get("noncestr").getAsString(), head.get("timestamp").getAsString());
                    if (!sign.equals(head.get("sign").getAsString())) {
                        answer(ex, 200, 0, "wrong sign", null);
                        return;
                    }
                    data = post.getAsJsonObject("body").getAsJsonObject("data");
                    if (!data.get("dev_id").getAsString().matches("[\\w-]+")) throw new IllegalArgumentException();
                } catch (Exception e) {
                    answer(ex, 200, -1, "unreadable request", null);
                    return;
                }
                File file = new File(dir, data.get("dev_id").getAsString() + ".json");
                Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
                answer(ex, 200, 1, "registered", data);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesUtil.KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange ex, int status, int errcode, String errmsg, JsonObject data) throws IOException {
        JsonObject res = new JsonObject();
        res.addProperty("errcode", errcode);
        res.addProperty("errmsg", errmsg);
        res.add("data", data);
        byte[] bytes = res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
