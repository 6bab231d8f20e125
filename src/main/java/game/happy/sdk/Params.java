/*
 * Holds the per-game settings handed to MainApplication: a label name for LabelUtil, channel and
 * app id values, the support email, and the 233 ad key and placement ids. The one constructor
 * assigns every field, so the field initializers are always replaced. Setters allow changes after
 * construction, and SDKHelper reads the values through the getters each time it uses them.
 */
package game.happy.sdk;

/**
 * 必填参数
 */
public class Params {
    /**
     * An empty or null name makes MainApplication skip LabelUtil initialization.
     */
    private String labelName = "";//免二值获取参数名称

    private String tdChannel = "233";//数眼渠道

    private String tdAppId = "";

    /**
     * Shown in the contact dialog of SDKHelper.showBtnUI for type 0.
     */
    private String keFuEmail = "@qq.com";//客服邮箱

    /**
     * Passed to MetaAdApi init by MainApplication.initSDK.
     */
    private String ad233AppKey = "";

    /**
     * SDKHelper treats a placement id as usable only when it is greater than 0, so 0 or a negative
     * value disables that placement.
     */
    private int ad233InterId = 0;

    private int ad233RewardId = 0;

    private int ad233BannerId = 0;

    private int ad233RewardId2 = 0;

    /**
     * Arguments are stored as given, with no checks; a null keFuEmail would appear as "null" in
     * the contact dialog. Many parameters share a type, so argument order matters.
     */
    public Params(String labelName, String tdChannel, String tdAppId, String keFuEmail, String ad233AppKey, int ad233InterId, int ad233RewardId, int ad233BannerId, int ad233RewardId2) {
        this.labelName = labelName;
        this.tdChannel = tdChannel;
        this.tdAppId = tdAppId;
        this.keFuEmail = keFuEmail;
        this.ad233AppKey = ad233AppKey;
        this.ad233InterId = ad233InterId;
        this.ad233RewardId = ad233RewardId;
        this.ad233BannerId = ad233BannerId;
        this.ad233RewardId2 = ad233RewardId2;
    }

    public String getAd233AppKey() {
        return ad233AppKey;
    }

    public void setAd233AppKey(String ad233AppKey) {
        this.ad233AppKey = ad233AppKey;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getTdChannel() {
        return tdChannel;
    }

    public void setTdChannel(String tdChannel) {
        this.tdChannel = tdChannel;
    }

    public String getTdAppId() {
        return tdAppId;
    }

    public void setTdAppId(String tdAppId) {
        this.tdAppId = tdAppId;
    }

    public String getKeFuEmail() {
        return keFuEmail;
    }

    public void setKeFuEmail(String keFuEmail) {
        this.keFuEmail = keFuEmail;
    }

    public int getAd233InterId() {
        return ad233InterId;
    }

    public void setAd233InterId(int ad233InterId) {
        this.ad233InterId = ad233InterId;
    }

    public int getAd233RewardId() {
        return ad233RewardId;
    }

    public void setAd233RewardId(int ad233RewardId) {
        this.ad233RewardId = ad233RewardId;
    }

    public int getAd233RewardId2() {
        return ad233RewardId2;
    }

    public void setAd233RewardId2(int ad233RewardId2) {
        this.ad233RewardId2 = ad233RewardId2;
    }

    public int getAd233BannerId() {
        return ad233BannerId;
    }

    public void setAd233BannerId(int ad233BannerId) {
        this.ad233BannerId = ad233BannerId;
    }
}
