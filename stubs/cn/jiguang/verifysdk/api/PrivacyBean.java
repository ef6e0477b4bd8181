// Plain stand-in for JVerification's PrivacyBean (no real sign-in service): one agreement shown on the login page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name, url, separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }

    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getSeparator() { return separator; }
}
