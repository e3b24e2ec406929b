/*
 * Resumes or holds playback after a seek: a pending pause is applied first, then a set ready flag
 * clears both flags and starts the player, and without it stopRequested is set instead.
 */
package com.lansosdk.box;

import com.lansosdk.videoplayer.OnLSOPlayerSeekCompleteListener;
import com.lansosdk.videoplayer.VideoPlayer;

final class PlayerSeekListener implements OnLSOPlayerSeekCompleteListener {

        private PlayerFacade owner;

        PlayerSeekListener(PlayerFacade facade) {
            this.owner = facade;
        }

        @Override
        public final void onSeekComplete(VideoPlayer player) {
            if (this.owner.pausedFlag.get()) {
                this.owner.player.pause();
            }
            if (this.owner.readyFlag.get()) {
                this.owner.readyFlag.set(false);
                this.owner.pausedFlag.set(false);
                this.owner.player.start();
            } else {
                this.owner.stopRequested = true;
            }

        }
    }
