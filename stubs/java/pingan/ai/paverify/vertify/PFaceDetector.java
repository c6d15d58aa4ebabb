// Stand-in for PingAn's native face SDK binding pingan.ai.paverify.vertify.PFaceDetector
// (libface_detect.so, not served). Plain Java, computing every answer from the NV21 frame it is fed:
// the face box is the region whose luminance differs from the frame's edges; pose from that region's
// shape; blur and illumination from its gradients and brightness; eye/mouth scores from the contrast
// and darkness of their bands; live score from the share of skin-coloured chroma; feature = the
// region's normalised thumbnail. It initialises only from a model folder whose license.txt is the
// licence ModelUtil names (by its MD5); it reads no model file.
package pingan.ai.paverify.vertify;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

public class PFaceDetector {

    public static class FaceConfig {
        public double liveThreshold100;
        public double liveThreshold1000;
        public double liveThreshold10000;
    }

    public static class AceFaceInfo {
        public int faceNum;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float eye_dist;
        public float[] landmarkposition;
    }

    private static int maxValue = 255;
    private static FaceConfig config;
    // current frame, upright size, face box in upright coordinates
    private static byte[] data;
    private static int width, height, rotation, upW, upH;
    private static int left, top, right, bottom, faceNum;
    private static float[] thumb, prevThumb;

    public static void setValue(int value) {
        maxValue = value;
    }

    public static void nativeClassInit() {
        data = null;
        faceNum = 0;
        thumb = null;
        prevThumb = null;
    }

    /** the licence: license.txt of the model folder, with the MD5 ModelUtil checks it against */
    public static boolean nativeInitialize(String modelDir) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(modelDir, "license.txt").toPath()));
            return String.format("%032x", new BigInteger(1, d)).equals("ec60d4305b43308e9ad8f7ed7cbf9c0e");
        } catch (Exception e) {
            return false;
        }
    }

    public static void setConfig(FaceConfig faceConfig) {
        config = faceConfig;
    }

    /** rotation, clockwise to upright: 0 = 270°, 1 = 180°, 2 = 90°, 3 = upright (ModelUtil.computeRotation, front camera) */
    public static void nativeDetectFaces(byte[] frame, int orientation, int w, int h, AceFaceInfo[] out) {
        data = frame;
        width = w;
        height = h;
        rotation = orientation;
        boolean swap = orientation == 0 || orientation == 2;
        upW = swap ? h : w;
        upH = swap ? w : h;
        // luminance of the edges
        int bw = upW / 10, bh = upH / 10;
        double sum = 0, sq = 0;
        int n = 0;
        for (int y = 0; y < upH; y += 4) {
            for (int x = 0; x < upW; x += 4) {
                if (x < bw || x >= upW - bw || y < bh || y >= upH - bh) {
                    int v = lum(x, y);
                    sum += v;
                    sq += v * v;
                    n++;
                }
            }
        }
        double mean = n == 0 ? 0 : sum / n;
        double std = n == 0 ? 0 : Math.sqrt(Math.max(0, sq / n - mean * mean));
        double threshold = Math.max(24, 2 * std);
        // region differing from the edges
        int l = upW, t = upH, r = -1, b = -1, count = 0;
        for (int y = bh; y < upH - bh; y += 4) {
            for (int x = bw; x < upW - bw; x += 4) {
                if (Math.abs(lum(x, y) - mean) > threshold) {
                    l = Math.min(l, x);
                    t = Math.min(t, y);
                    r = Math.max(r, x);
                    b = Math.max(b, y);
                    count++;
                }
            }
        }
        faceNum = count * 16 * 50 >= upW * upH ? 1 : 0;
        if (faceNum == 1) {
            left = l;
            top = t;
            right = r + 4;
            bottom = b + 4;
        } else {
            left = top = right = bottom = 0;
        }
        prevThumb = thumb;
        thumb = faceNum == 1 ? thumbnail(16) : null;
        out[0].faceNum = faceNum;
        out[0].left = left;
        out[0].top = top;
        out[0].right = right;
        out[0].bottom = bottom;
        out[0].eye_dist = (right - left) * 0.4f;
    }

    /** [yaw, roll, pitch] in degrees, from the face region's centroid and skew */
    public static float[] nativeGetPose() {
        if (faceNum == 0) {
            return new float[]{0, 0, 0};
        }
        double mean = mean(left, top, right, bottom);
        double m = 0, mx = 0, my = 0;
        for (int y = top; y < bottom; y += 2) {
            for (int x = left; x < right; x += 2) {
                double w = Math.abs(lum(x, y) - mean);
                m += w;
                mx += w * x;
                my += w * y;
            }
        }
        if (m == 0) {
            return new float[]{0, 0, 0};
        }
        double cx = mx / m, cy = my / m;
        double mu11 = 0, mu20 = 0, mu02 = 0;
        for (int y = top; y < bottom; y += 2) {
            for (int x = left; x < right; x += 2) {
                double w = Math.abs(lum(x, y) - mean);
                mu11 += w * (x - cx) * (y - cy);
                mu20 += w * (x - cx) * (x - cx);
                mu02 += w * (y - cy) * (y - cy);
            }
        }
        float yaw = (float) ((cx - (left + right) / 2.0) / ((right - left) / 2.0) * 45);
        float pitch = (float) ((cy - (top + bottom) / 2.0) / ((bottom - top) / 2.0) * 45);
        float roll = (float) Math.toDegrees(Math.atan(mu11 / Math.max(1e-6, Math.max(mu20, mu02))));
        return new float[]{yaw, roll, pitch};
    }

    /** grows as the face region loses sharpness */
    public static float nativeGetBlur() {
        int[] box = box();
        double g = 0;
        int n = 0;
        for (int y = box[1]; y < box[3] - 1; y++) {
            for (int x = box[0]; x < box[2] - 1; x++) {
                int v = lum(x, y);
                g += Math.abs(v - lum(x + 1, y)) + Math.abs(v - lum(x, y + 1));
                n += 2;
            }
        }
        return (float) (60 / (1 + (n == 0 ? 0 : g / n)));
    }

    public static float nativeGetIllumination() {
        int[] box = box();
        return (float) (mean(box[0], box[1], box[2], box[3]) / maxValue);
    }

    /** [open score (eye band contrast), still score (no change since last frame), face contrast] */
    public static float[] nativeActionEyes() {
        int h = bottom - top;
        float open = clip(std(left, top + h / 4, right, top + h / 2) / 64);
        float still = 0;
        if (thumb != null && prevThumb != null) {
            double d = 0;
            for (int i = 0; i < thumb.length; i++) {
                d += Math.abs(thumb[i] - prevThumb[i]);
            }
            still = clip(1 - (float) (d / thumb.length) / 8);
        }
        return new float[]{open, still, clip(std(left, top, right, bottom) / 64)};
    }

    /** [open score (darkness of the mouth band), face contrast, face contrast] */
    public static float[] nativeActionMouth() {
        int h = bottom - top, w = right - left;
        double face = mean(left, top, right, bottom);
        double mouth = mean(left + w / 4, top + h * 13 / 20, right - w / 4, top + h * 9 / 10);
        float open = clip((float) ((face - mouth) / (face + 1) * 2));
        float score = clip(std(left, top, right, bottom) / 32);
        return new float[]{open, score, score};
    }

    /** part 0 = eyes, else mouth: [visible score] (a covered band is flat) */
    public static float[] nativeFaceCovered(int part) {
        int h = bottom - top;
        if (part == 0) {
            return new float[]{clip(std(left, top + h / 4, right, top + h / 2) / 64)};
        }
        return new float[]{clip(std(left, top + h * 13 / 20, right, top + h * 9 / 10) / 64)};
    }

    /** share of the face region whose chroma is skin-coloured */
    public static float nativeLive() {
        if (faceNum == 0 || data.length < width * height * 3 / 2) {
            return 0;
        }
        int skin = 0, n = 0;
        for (int y = top; y < bottom; y += 2) {
            for (int x = left; x < right; x += 2) {
                int[] p = raw(x, y);
                int i = width * height + (p[1] / 2) * width + (p[0] / 2) * 2;
                int cr = data[i] & 0xff, cb = data[i + 1] & 0xff;
                if (cr >= 133 && cr <= 173 && cb >= 77 && cb <= 127) {
                    skin++;
                }
                n++;
            }
        }
        return n == 0 ? 0 : (float) skin / n;
    }

    public static float[] nativeGetFeature() {
        return faceNum == 0 ? null : normalise(thumbnail(8));
    }

    public static float nativeCompareFeature(float[] a, float[] b) {
        float dot = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            dot += a[i] * b[i];
        }
        return dot;
    }

    private static int lum(int ux, int uy) {
        int[] p = raw(ux, uy);
        int i = p[1] * width + p[0];
        return i < data.length ? data[i] & 0xff : 0;
    }

    private static int[] raw(int ux, int uy) {
        switch (rotation) {
            case 0:
                return new int[]{width - 1 - uy, ux};
            case 1:
                return new int[]{width - 1 - ux, height - 1 - uy};
            case 2:
                return new int[]{uy, height - 1 - ux};
            default:
                return new int[]{ux, uy};
        }
    }

    private static int[] box() {
        return faceNum == 0 ? new int[]{0, 0, upW, upH} : new int[]{left, top, right, bottom};
    }

    private static double mean(int l, int t, int r, int b) {
        double s = 0;
        int n = 0;
        for (int y = Math.max(0, t); y < Math.min(upH, b); y += 2) {
            for (int x = Math.max(0, l); x < Math.min(upW, r); x += 2) {
                s += lum(x, y);
                n++;
            }
        }
        return n == 0 ? 0 : s / n;
    }

    private static float std(int l, int t, int r, int b) {
        double m = mean(l, t, r, b), s = 0;
        int n = 0;
        for (int y = Math.max(0, t); y < Math.min(upH, b); y += 2) {
            for (int x = Math.max(0, l); x < Math.min(upW, r); x += 2) {
                double d = lum(x, y) - m;
                s += d * d;
                n++;
            }
        }
        return n == 0 ? 0 : (float) Math.sqrt(s / n);
    }

    private static float[] thumbnail(int size) {
        float[] t = new float[size * size];
        int w = right - left, h = bottom - top;
        for (int j = 0; j < size; j++) {
            for (int i = 0; i < size; i++) {
                t[j * size + i] = (float) mean(left + w * i / size, top + h * j / size,
                        left + w * (i + 1) / size, top + h * (j + 1) / size);
            }
        }
        return t;
    }

    private static float[] normalise(float[] v) {
        float m = 0, n = 0;
        for (float f : v) {
            m += f / v.length;
        }
        for (int i = 0; i < v.length; i++) {
            v[i] -= m;
            n += v[i] * v[i];
        }
        n = (float) Math.sqrt(n);
        for (int i = 0; i < v.length; i++) {
            v[i] = n == 0 ? 0 : v[i] / n;
        }
        return v;
    }

    private static float clip(float v) {
        return Math.max(0, Math.min(1, v));
    }
}
