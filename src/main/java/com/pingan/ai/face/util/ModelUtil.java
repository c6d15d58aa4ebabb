/*
 * Copies the license and model files from the app's assets into its private files directory, so
 * that native code can open them by path. A file that is missing is copied. A file that is present
 * is hashed with MD5 and compared with an expected digest, and it is replaced on a mismatch. The
 * directory path is returned, or null if an exception escapes the checks. computeRotation turns a
 * lens-facing value and a rotation in degrees into a code from 0 to 3.
 */
package com.pingan.ai.face.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * class：ModelUtil <br>
 * description: 模型文件工具类
 */
public class ModelUtil {
    //判断文件是否存在
    public static boolean fileExists(String strFile) {
        // Any exception from the File calls yields false. For example, a null path makes the File
        // constructor throw NullPointerException, which is caught here.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    //准备模型文件
    public static String prepareModelFiles(Context context) {
        // Every asset is placed directly in this directory, and this path is the method's result.
        String dstPath = context.getFilesDir().getAbsolutePath();
        try {
            // Each asset follows the same steps: copy it if absent, otherwise compare its digest.
            // On a mismatch, delete the file first, because copyAsset writes only when the target
            // does not exist. Without the delete, the old file would stay in place.
            if (!fileExists(dstPath + File.separator + "license.txt")) {
                copyAsset(context, "license.txt", dstPath, "license.txt");
            } else {
                File file = new File(dstPath + File.separator + "license.txt");
                String md5 = computeMd5(file);
                // computeMd5 returns lowercase 32-digit hex. If it returns null, calling equals
                // throws NullPointerException, which ends in the catch below and makes the method
                // return null.
                if (!md5.equals("ec60d4305b43308e9ad8f7ed7cbf9c0e")) {
                    file.delete();
                    copyAsset(context, "license.txt", dstPath, "license.txt");
                }
            }

            // The remaining assets repeat the same check. They share one try block, so an
            // exception while handling one file skips all the files after it.
            if (!fileExists(dstPath + File.separator + "face_detect_lmk_nx.dat")) {
                copyAsset(context, "face_detect_lmk_nx.dat", dstPath, "face_detect_lmk_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "face_detect_lmk_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("5bebf1b33b91d803bd0ea5ce50fb0a84")) {
                    file.delete();
                    copyAsset(context, "face_detect_lmk_nx.dat", dstPath, "face_detect_lmk_nx.dat");
                }
            }

            if (!fileExists(dstPath + File.separator + "head_pose_nx.dat")) {
                copyAsset(context, "head_pose_nx.dat", dstPath, "head_pose_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "head_pose_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("152727e4e5d8f75f8611db0ce85dd597")) {
                    file.delete();
                    copyAsset(context, "head_pose_nx.dat", dstPath, "head_pose_nx.dat");
                }
            }

            if (!fileExists(dstPath + File.separator + "live_nx.dat")) {
                copyAsset(context, "live_nx.dat", dstPath, "live_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "live_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("9b7c2bd4a5779cb0be72894ec51f4cdf")) {
                    file.delete();
                    copyAsset(context, "live_nx.dat", dstPath, "live_nx.dat");
                }
            }
            
            if (!fileExists(dstPath + File.separator + "eye_close_nx.dat")) {
                copyAsset(context, "eye_close_nx.dat", dstPath, "eye_close_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "eye_close_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("0c63d8d5fa2442a938d628e1920c4a01")) {
                    file.delete();
                    copyAsset(context, "eye_close_nx.dat", dstPath, "eye_close_nx.dat");
                }
            }

            if (!fileExists(dstPath + File.separator + "detect_nx.dat")) {
                copyAsset(context, "detect_nx.dat", dstPath, "detect_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "detect_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("dc079b4ea96552a5f03329d2c4dfd8cc")) {
                    file.delete();
                    copyAsset(context, "detect_nx.dat", dstPath, "detect_nx.dat");
                }
            }
            
            if (!fileExists(dstPath + File.separator + "landmark_nx.dat")) {
                copyAsset(context, "landmark_nx.dat", dstPath, "landmark_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "landmark_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("664a3ceb8904fda0b339cbbc1dcffc51")) {
                    file.delete();
                    copyAsset(context, "landmark_nx.dat", dstPath, "landmark_nx.dat");
                }
            }
            
            if (!fileExists(dstPath + File.separator + "reg_nx.dat")) {
                copyAsset(context, "reg_nx.dat", dstPath, "reg_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "reg_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("2a7d2db55b734bb88c5852e6e140ac3f")) {
                    file.delete();
                    copyAsset(context, "reg_nx.dat", dstPath, "reg_nx.dat");
                }
            }
            
            if (!fileExists(dstPath + File.separator + "mouth_nx.dat")) {
                copyAsset(context, "mouth_nx.dat", dstPath, "mouth_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "mouth_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("0b98725840a4b058608509b077248de6")) {
                    file.delete();
                    copyAsset(context, "mouth_nx.dat", dstPath, "mouth_nx.dat");
                }
            }
            
            if (!fileExists(dstPath + File.separator + "occ_eye_nx.dat")) {
                copyAsset(context, "occ_eye_nx.dat", dstPath, "occ_eye_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "occ_eye_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("bf9ef506597bf48fa123cb37014ff4e3")) {
                    file.delete();
                    copyAsset(context, "occ_eye_nx.dat", dstPath, "occ_eye_nx.dat");
                }
            }
            
            if (!fileExists(dstPath + File.separator + "occ_mouth_nx.dat")) {
                copyAsset(context, "occ_mouth_nx.dat", dstPath, "occ_mouth_nx.dat");
            } else {
                File file = new File(dstPath + File.separator + "occ_mouth_nx.dat");
                String md5 = computeMd5(file);
                if (!md5.equals("3baab15b0c389bd51964ee49184668f2")) {
                    file.delete();
                    copyAsset(context, "occ_mouth_nx.dat", dstPath, "occ_mouth_nx.dat");
                }
            }
            
        } catch (Exception e) {
            // Copy failures are caught inside copyAsset and do not reach here, so a failed copy
            // can still end with the path being returned.
            return null;
        }

        return dstPath;
    }

    //模型文件所在目录，即prepareModelFiles准备好的目录
    public static String getModelPath(Context context) {
        // Each call runs the whole preparation again, including hashing every file already
        // present.
        return prepareModelFiles(context);
    }

    public static void copyAsset(Context context, String srcPath, String dstPath, String dstName) {
        String filepath = dstPath + "/" + dstName;
        File file = new File(dstPath);
        // mkdir creates only the last directory level, not any missing parents.
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            // An existing target is never overwritten. To replace a file, callers delete it first.
            boolean exists = new File(filepath).exists();
            if (!exists) {
                InputStream ins = context.getResources().getAssets().open(srcPath);
                FileOutputStream fos = new FileOutputStream(filepath);
                byte[] buffer = new byte[7168];
                int count = 0;
                // The loop ends when read returns 0 or -1. Each chunk of up to 7168 bytes is
                // written with its exact count.
                while ((count = ins.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                ins.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String computeMd5(File file) {
        // Returns null for a path that is missing or is a directory.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is fed to the digest in chunks of up to 1024 bytes until read returns -1.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 keeps the 16-byte digest non-negative. Without it, a digest with the top bit
        // set would format with a leading minus sign.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // 补齐前导0，得到32位的MD5字符串
        return String.format("%032x", bigInt);
    }

    /**
     * With lensFacing 1, 90 maps to 2, 270 to 0 and 180 to 1. With any other lensFacing, 90 maps
     * to 0, 270 to 2 and 180 to 1. Any other orientation, including 0, maps to 3 in both cases.
     */
    public static int computeRotation(int lensFacing, int orientation) {
        if (lensFacing == 1) {
            switch (orientation) {
                case 90:
                    return 2;
                case 270:
                    return 0;
                case 180:
                    return 1;
                default:
                    return 3;
            }
        } else {
            switch (orientation) {
                case 90:
                    return 0;
                case 270:
                    return 2;
                case 180:
                    return 1;
                default:
                    return 3;
            }
        }
    }
}
