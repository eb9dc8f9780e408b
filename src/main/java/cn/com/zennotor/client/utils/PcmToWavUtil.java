package cn.com.zennotor.client.utils;

import android.media.AudioFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps raw PCM recorded by AudioRecord in a WAV file (44-byte RIFF header, then the samples).
 */
public class PcmToWavUtil {

    private final int sampleRate;
    private final int channels;
    private final int bitsPerSample;

    /**
     * The same values the recorder used, e.g. 8000, CHANNEL_IN_MONO, ENCODING_PCM_16BIT.
     */
    public PcmToWavUtil(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        this.bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    /**
     * Writes outFilename as a WAV of the PCM in inFilename. Errors are logged and leave the file
     * as far as it got.
     */
    public void pcmToWav(String inFilename, String outFilename) {
        FileInputStream in = null;
        FileOutputStream out = null;
        byte[] buffer = new byte[4096];
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            long audioLength = in.getChannel().size();
            out.write(header(audioLength));
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("PcmToWavUtil", "pcm to wav failed: " + e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The RIFF/WAVE header for audioLength bytes of PCM; numbers are little-endian.
     */
    private byte[] header(long audioLength) {
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        int blockAlign = channels * bitsPerSample / 8;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, audioLength + 36);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, blockAlign);
        putShort(h, 34, bitsPerSample);
        putAscii(h, 36, "data");
        putInt(h, 40, audioLength);
        return h;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, long v) {
        b[at] = (byte) (v & 0xff);
        b[at + 1] = (byte) ((v >> 8) & 0xff);
        b[at + 2] = (byte) ((v >> 16) & 0xff);
        b[at + 3] = (byte) ((v >> 24) & 0xff);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) (v & 0xff);
        b[at + 1] = (byte) ((v >> 8) & 0xff);
    }
}
