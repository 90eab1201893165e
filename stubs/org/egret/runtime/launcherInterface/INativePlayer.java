/*
 * Stand-in for the Egret Native engine's player interface (outside code that cannot be had here):
 * only the nested callback type that the game screen registers.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /**
     * Receives the messages the game sends under the name it was registered with.
     */
    interface INativeInterface {
        void callback(String message);
    }
}
