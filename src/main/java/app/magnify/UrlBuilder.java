package app.magnify;

/**
 * 构建网络链接
 */
public final class UrlBuilder {
    public static final UrlBuilder instance = new UrlBuilder();

    /**
     * 构建 url
     * @param path  接口路径，拼接在域名与包名之间
     * @return 域名 + path + "/" + 包名
     */
    public final String buildUrl(String path) {
        return "http://api.example" + path + "/com.show.high.magnifier";
    }
}
