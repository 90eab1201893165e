package update;

/**
 * Told by the update screen when the game can start.
 */
public interface UpdateListener {

    /**
     * @param arcadePath the unzipped game folder, or empty to use the game in the assets
     * @param initData   the config the update check kept
     */
    void startGame(String arcadePath, String initData);
}
