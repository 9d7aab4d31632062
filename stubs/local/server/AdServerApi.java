// Stands in for the ad servers the app's ad code talks to, which can't be had: the FAD server
// (native ads per position code, statistics posts, the ads' images and the apps their links
// download) and the xmads tracking server. Answers are computed from the request; posts are kept
// in memory. Registered with LocalServer, under fad/ and xmad/ of its base URL.
package local.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import local.ads.AdFill;

public final class AdServerApi {
    /** The statistics and tracking posts received, oldest first. */
    public static final List<String> POSTS = new CopyOnWriteArrayList<>();

    public static void register() {
        LocalServer.routeRaw("fad/api/ad", AdServerApi::ads);
        LocalServer.routeRaw("fad/api/Total", e -> post(e, "{\"Code\":0,\"Msg\":\"ok\"}"));
        LocalServer.routeRaw("xmad/data", e -> post(e, "ok"));
        LocalServer.routeRaw("fad/img/", AdServerApi::image);
        LocalServer.routeRaw("fad/download/", AdServerApi::download);
    }

    /**
     * GET ?PositionCode=X: one ad for X ({"Code":0,"Data":[{Title, Description, ImageUrl,
     * LinkUrl}]}), none for a position listed in local.ads.nofill, Code 1001 without a code.
     */
    private static void ads(HttpExchange e) throws IOException {
        String query = String.valueOf(e.getRequestURI().getQuery());
        String pos = query.startsWith("PositionCode=") ? query.substring(13).split("&")[0] : "";
        String base = LocalServer.start();
        String answer;
        if (pos.isEmpty()) {
            answer = "{\"Code\":1001,\"Msg\":\"PositionCode missing\"}";
        } else if (!AdFill.has(pos)) {
            answer = "{\"Code\":0,\"Msg\":\"no ad\",\"Data\":[]}";
        } else {
            answer = LocalServer.GSON.toJson(LocalServer.json("Code", 0, "Msg", "", "Data", Arrays.asList(LocalServer.json(
                    "Title", AdFill.title(pos), "Description", AdFill.text(pos),
                    "ImageUrl", base + "fad/img/" + pos + ".png", "LinkUrl", base + "fad/download/" + pos + ".apk"))));
        }
        reply(e, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void post(HttpExchange e, String answer) throws IOException {
        POSTS.add(e.getRequestURI().getPath() + " " + new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        reply(e, 200, "text/plain; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** A placeholder: a 64 x 64 square in one colour. */
    static void image(HttpExchange e) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, 0x4A90D9);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        reply(e, 200, "image/png", png.toByteArray());
    }

    /** The file a link downloads: 200 KiB made from its name, from the Range start if asked. */
    private static void download(HttpExchange e) throws IOException {
        byte[] name = e.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[200 * 1024];
        for (int i = 0; i < file.length; i++) file[i] = name[i % name.length];
        String range = e.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6).split("-")[0]) : 0;
        e.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        reply(e, from > 0 ? 206 : 200, "application/vnd.android.package-archive", Arrays.copyOfRange(file, from, file.length));
    }

    private static void reply(HttpExchange e, int status, String type, byte[] body) throws IOException {
        LocalServer.write(e, status, type, body);
    }

    private AdServerApi() {
    }
}
