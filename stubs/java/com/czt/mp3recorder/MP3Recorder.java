// Stand-in for AndroidMP3Recorder (com.czt.mp3recorder.MP3Recorder), which no registry serves:
// records the microphone through AudioRecord into the given file, from start() until stop().
// The file holds the raw samples (PCM, 16 bit, mono, 16 kHz); there is no MP3 encoder here.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 16000;
    private final File recordFile;
    private volatile boolean recording;
    private Thread thread;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = 4096;
        }
        OutputStream out = new FileOutputStream(recordFile);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            out.close();
            throw new IOException("AudioRecord not initialized");
        }
        audioRecord.startRecording();
        recording = true;
        byte[] buffer = new byte[bufferSize];
        thread = new Thread(() -> {
            long startTime = System.currentTimeMillis();
            long written = 0;
            try {
                while (recording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    // never ahead of the clock: 2 bytes a sample
                    long ahead = written * 1000 / (SAMPLE_RATE * 2) - (System.currentTimeMillis() - startTime);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            } finally {
                audioRecord.stop();
                audioRecord.release();
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "MP3Recorder");
        thread.start();
    }

    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }
}
