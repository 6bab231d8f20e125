package game.happy.sdk;

/**
 * The game's own ads. Returning true means the game showed the ad and takes over from the 233 ads.
 */
public interface AdAdapter {
    boolean showBannerAd();

    boolean showInterAd(InterCallback interCallback);
}
