package com.eldero.android.widget.audio;

import android.media.MediaPlayer;

/**
 * 全局唯一的音频播放器（调用方直接使用 mediaPlayer，播放完 reset 后复用）
 */
public class AudioPlayer {
    private static AudioPlayer instance;

    public MediaPlayer mediaPlayer = new MediaPlayer();

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }
}
